/*
 * A dialog confirm listener that empties the ElectricityBill consumer-number field and then closes
 * the dialog.
 */
package in.brivelix.jaijuirecharge.Recharge.ElectricityPay;

import cn.pedant.SweetAlert.SweetAlertDialog;

class ClearConsumerNumberListener implements SweetAlertDialog.OnSweetClickListener {

    /**
     * Must be assigned before the click, because onClick reaches the views through its binding.
     */
    ElectricityBill electricityBill;

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        electricityBill.binding.txtConsumerNumber.setText("");
        sDialog.dismiss();
    }
}
