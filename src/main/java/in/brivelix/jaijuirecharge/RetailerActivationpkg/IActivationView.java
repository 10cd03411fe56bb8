/*
 * The form contract the presenter works against: the getters return the current field values, the
 * show methods flag one invalid input, and submitActivation asks for confirmation before anything
 * is sent.
 */
package in.brivelix.jaijuirecharge.RetailerActivationpkg;

public interface IActivationView {
    String getEmail();

    void showEmailError();

    String getPinCode();

    String getCity();

    String getDistrict();

    String getUserName();

    String getFullName();

    String getMobile();

    void showMobileError();

    String getFirmAddress();

    String getDob();

    void showFirmAddressError();

    void showUsernameError();

    void submitActivation();

    void showRoleError();

    String getSelectedRoleId();

    String getLoginId();

    String getSelectedRoleName();

    void showFailure(String responceMessage);

    void showSuccess(String responceMessage);
}
