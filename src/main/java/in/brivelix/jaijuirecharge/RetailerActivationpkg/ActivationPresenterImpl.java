/*
 * Checks the activation form through the view and sends an activation request after the user
 * confirms. validateInput stops at the first failing field and asks the view to show that error;
 * if every check passes it calls view.submitActivation, which asks the user to confirm. Confirming
 * comes back into submitActivation here, which builds an ActivationAsync task from the view's
 * current values. showSuccess and showFailure pass a message straight to the view.
 */
package in.brivelix.jaijuirecharge.RetailerActivationpkg;

import android.util.Log;
import android.util.Patterns;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.ActivationAsync;

public class ActivationPresenterImpl implements IActivationPresenter {

    IActivationView view;

    public ActivationPresenterImpl(IActivationView view) {
        this.view = view;
    }

    @Override
    public void showFailure(String responceMessage) {
        view.showFailure(responceMessage);
    }

    /**
     * Null gives false. Otherwise the whole string must match Android's EMAIL_ADDRESS pattern
     * (matches, not find), so a trailing space makes it fail.
     */
    public boolean isValidEmail(String target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    @Override
    public void showSuccess(String responceMessage) {
        view.showSuccess(responceMessage);
    }

    @Override
    public void submitActivation() {
        ActivationAsync activationAsync = new ActivationAsync();
        activationAsync.presenter = this;
        String strParentId;
        // UserInfo.userType must be non-null here, or equalsIgnoreCase throws. An Admin always
        // sends "1" as parent id; any other user sends their own userId.
        if (UserInfo.userType.equalsIgnoreCase("Admin")) {
            strParentId = "1";
        } else {
            strParentId = UserInfo.userId;
            Log.i("strParentId",strParentId);
        }


        // The execute arguments are positional, so their order must stay in step with what
        // ActivationAsync reads.
        activationAsync.execute(view.getSelectedRoleId(), view.getLoginId(), view.getFullName(), view.getMobile(),
                view.getFirmAddress(), view.getEmail(), view.getPinCode(), view.getCity(), view.getDistrict(),
                strParentId, "[1,2,3,4,14,]", view.getUserName(),view.getDob(),"1234");
    }

    @Override
    public void validateInput() {
        // Only the first failing check reports. With an empty username and a short mobile, only
        // the username error shows. A mobile of 10 or more characters of any kind passes.
        if (view.getUserName().isEmpty()) {
            view.showUsernameError();
        } else if (view.getMobile().isEmpty() || view.getMobile().length()<10) {
            view.showMobileError();
        } else if (view.getFirmAddress().isEmpty()) {
            view.showFirmAddressError();
        } else if (view.getSelectedRoleName().isEmpty() ) {
            view.showRoleError();
        }else if (isValidEmail(view.getEmail()) == false) {
            view.showEmailError();
        }else {
            view.submitActivation();
        }

    }


}
