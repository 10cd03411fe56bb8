/*
 * View contract the presenter reads form values from and reports to: the getters return current
 * input as strings, and the show methods raise field errors, alerts or the confirmation dialog.
 */
package in.brivelix.jaijuirecharge.stockRequest;

public interface IStockRequestView {

    public void showBankNameError();

    public String getParentId();
    public String getRemark();
    public String getPayMode();
    public String getUtrNo();
    public String getAmount();

    public void showError(String error);
    public void showSuccess(String success);
    public void hideProgress();
    public String getRequestType();
    public void showConfirmDialog();

    String getParentName();

     public String getBankName();

    void showRemarkError();

    void showAmountError();
}
