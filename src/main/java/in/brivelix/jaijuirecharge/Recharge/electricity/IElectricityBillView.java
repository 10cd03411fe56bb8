/*
 * Input getters and display callbacks the presenter uses, so the activity does no validation,
 * request building or encryption itself.
 */
package in.brivelix.jaijuirecharge.Recharge.electricity;

public interface IElectricityBillView {
    String getOperatorId();

    String getMpin();

    String getDeviceIdentifier();
    String getConsumerNo();
    String getAmount();

    void showProgress();

    void showBillDetails(ViewBillResponsePojo bill);

    void showError(String msg);

    void showPaymentResponse(String response);

    void onRequestComplete();

    String getServiceId();
    void showAmountError();
    void showConsumerNoError();
}
