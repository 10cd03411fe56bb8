/*
 * Checks the transfer form and then the pin through its view, and only after both pass does it
 * start the background transfer task. It keeps no form state itself: every value is read from the
 * view at the moment of the call. The results go back to the view, since showDialogMessage and
 * showSuccessMessage forward to showFailure and showSuccessMessage.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg;

import android.util.Log;

import in.brivelix.jaijuirecharge.AsyncTasks.BalanceTransferAsync;

public class BalanceTransferPresenterImpl implements IBalanceTransferPresenter {
    IBalanceTransferView view;

    public BalanceTransferPresenterImpl(IBalanceTransferView view){
        this.view=view;
    }
    @Override
    public void validateTransferForm() {
        // Only the first failing check is reported. The pin dialog opens only when both fields are
        // filled and the member was picked from the list, not only typed.
        if(view.getMemberIdText().isEmpty() || view.getSelectedMemberId() == null)
            view.showMemberIdError();
        else if(view.getAmount().isEmpty())
            view.showAmountError();
        else
            view.showPinDialog();
    }
    @Override
    public void validatePinData() {
        if(view.getPin().isEmpty()){
            Log.i("validatePinData", "demo");
            view.showPinError();
        }
        else{
            // The dialog closes before submitting, so a failed transfer needs the pin dialog to be
            // opened again.
            view.dismissPinDialog();
            view.submitTransfer();
        }
    }
    @Override
    public void submitTransfer() {
        BalanceTransferAsync transferAsync = new BalanceTransferAsync();
        transferAsync.presenter = this;
        // Passes, in this order, the UserInfo user id, the picked member id, the trimmed amount,
        // two fixed values, the opening balance text, the remarks and the pin.
        transferAsync.execute(view.getRetailerId(),view.getSelectedMemberId(),view.getAmount(),"T","0",view.getBalanceText(),view.getRemarks(),view.getPin());
    }

    @Override
    public void showDialogMessage(String message) {
        view.showFailure(message);
    }

    @Override
    public void showSuccessMessage(String message) {
        view.showSuccessMessage(message);
    }
}
