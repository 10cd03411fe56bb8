package in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.BalanceRequestAsync;
import in.brivelix.jaijuirecharge.AsyncTasks.BalanceReverseAsync;

/**
 * Keeps the input checks and request dispatch out of the activity. showMessage and
 * showSuccessMessage forward to the view's dialogs.
 */
public class BalanceReversePresenterImpl implements IBalanceReversePresenter {
    IBalanceReverseView view;

    public BalanceReversePresenterImpl(IBalanceReverseView view) {
        this.view = view;
    }

    @Override
    public void showMessage(String message) {
        view.showFailure(message);
    }

    @Override
    public void showSuccessMessage(String message) {
        view.showSuccessMessage(message);
    }

    @Override
    public void reverseBalance() {
        BalanceReverseAsync task = new BalanceReverseAsync();
        task.presenter = this;
        // The argument order is positional for BalanceReverseAsync. "RE" and "0" are fixed values,
        // and getBalance is the selected member's balance.
        task.execute(view.getRetailerId(), UserInfo.userId, view.getAmount(), "RE", "0", view.getBalance(), view.getPin(), view.getReference());
    }

    @Override
    public void requestBalance() {
        BalanceRequestAsync task = new BalanceRequestAsync();
        task.presenter = this;
        // Sends the downline id, the amount and the fixed value "2", in that order.
        task.execute(view.getDownlineId(), view.getAmount(), "2");
    }

    @Override
    public void submitPin() {

        // validate Input
        if (view.getPin().isEmpty()) {
            view.showPinError();
        } else {
            if (view.getRole().equals(UserInfo.role)) {
                // The dialog is dismissed before either request starts.
                view.dismissPinDialog();
                view.requestBalance();
            } else {
                view.dismissPinDialog();
                view.reverseBalance();
            }
        }

    }

    @Override
    public void validateInput() {
        // Checks run in order, member, then amount, then pin dialog. Only the first failure is
        // shown. The member must be picked from the list, not only typed. The amount is checked
        // only for emptiness, not for being numeric.
        if (view.getMemberId().isEmpty() || view.getRetailerId() == null) {
            view.showMemberIdError();
        } else if (view.getAmount().isEmpty()) {
            view.showAmountError();
        } else {
            view.showPinDialog();
        }

    }
}
