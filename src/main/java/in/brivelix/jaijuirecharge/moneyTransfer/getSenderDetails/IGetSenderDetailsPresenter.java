/*
 * Operations the sender-details screen asks of its presenter: request methods that build and send
 * money-service calls, mobile validation, and decrypting callbacks for the service-activation and
 * IsActive replies.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

public interface IGetSenderDetailsPresenter
{

    void resetView();
    void updateVerifyFlag(String encryptedRequest, String keyData);
    void verifyOtp(String mobile, String Otp, String senderId, String benifId, String type);
    void activateMoneyService();
    void checkServiceActive();
    void fetchSenderDetails();
    void showErrorAlert(String error);
    void validateMobile();
    void onIsActiveFailure(String s);
    void onServiceActivityResponse(String s);
    void onIsActiveResponse(String s);
    void onServiceFailResponse(String s);
}
