package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Confirm listener that only dismisses the alert.
 */
class GetSenderDetailsFragment$4 implements SweetAlertDialog.OnSweetClickListener {
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
    }
}
