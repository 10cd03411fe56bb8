package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Holds the screen so that confirming can reach its presenter.
 */
class GetSenderDetailsFragment$5 implements SweetAlertDialog.OnSweetClickListener {
    GetSenderDetailsFragment fragment;

    GetSenderDetailsFragment$5(GetSenderDetailsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismisses first, then asks the presenter to activate the money service.
        sweetAlertDialog.dismiss();
        this.fragment.presenter.activateMoneyService();
    }
}
