/*
 * Validates the balance-request form through the view and, if every check passes, starts
 * BalanceRequestAsync with the field values. The task reports back through showMessage or
 * showSuccessMessage, which hide progress and forward the text to the view. reverseBalance,
 * validateInput and submitPin, required by IBalanceReversePresenter, do nothing here.
 */
package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceRequestpkg;

import in.brivelix.jaijuirecharge.AsyncTasks.BalanceRequestAsync;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg.IBalanceReversePresenter;

public class BalanceRequestPresenterImpl implements IBalanceRequestPresenter, IBalanceReversePresenter  {
    public BalanceRequestPresenterImpl(IBalanceRequestView view) {
        this.view = view;
    }

    IBalanceRequestView view;
    @Override
    public void validateForm() {
        // Every check runs rather than stopping at the first failure, so all errors are shown at
        // once. For example, an empty amount in Cash mode with no remark flags both, and focus
        // ends on remark because its requestFocus comes last.
        boolean valid = true;
        if (view.getAmount().isEmpty()){
            view.showAmountError();
            valid = false;
        }
        if (view.getPaymentMode().isEmpty()){
            view.showMessage();
            valid = false;
        }
        // Modes are matched as literal text, ignoring case; any other mode, such as credit, needs
        // only amount and mode.
        if (view.getPaymentMode().equalsIgnoreCase("Cash")){
            if (view.getRemark().isEmpty()){
                view.showRemarkError();
                valid = false;
            }
        }
        if (view.getPaymentMode().equalsIgnoreCase("Bank Transfer")){
            if (view.getBankName().isEmpty()){
                view.showBankNameError();
                valid = false;
            }
            if (view.getRemark().isEmpty()){
                view.showRemarkError();
                valid = false;
            }
        }
        if (view.getPaymentMode().equalsIgnoreCase("Cash Deposit in Bank")){
            if (view.getBankName().isEmpty()){
                view.showBankNameError();
                valid = false;
            }
            if (view.getUtrNumber().isEmpty()){
                view.showUtrError();
                valid = false;
            }
            if (view.getRemark().isEmpty()){
                view.showRemarkError();
                valid = false;
            }

        }

        if (valid) {
            requestBalance();
        }
    }

    @Override
    public void showMessage(String msg) {
        view.hideProgress();
        view.showFailure(msg);
    }

    @Override
    public void showSuccessMessage(String message) {
        view.hideProgress();
        view.showSuccess(message);
    }

    @Override
    public void reverseBalance() {

    }

    @Override
    public void validateInput() {

    }

    @Override
    public void requestBalance() {
        // Sends six values in this order: parent id, amount, mode, remark, bank name, UTR.
        BalanceRequestAsync balanceRequestAsync = new BalanceRequestAsync();
        balanceRequestAsync.presenter = this;
        balanceRequestAsync. execute(view.getParentId(),view.getAmount(),view.getPaymentMode(),
                view.getRemark(),view.getBankName(),view.getUtrNumber());
    }

    @Override
    public void submitPin() {

    }
}
