/*
 * Contract for the report screen's presenter: the view calls loadReport, verifyOtp and
 * requestRefund, and the server replies come back through the on...Response and onRefundFailure
 * methods.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.report;

public interface ITxReportPresenter {
    void loadReport();
    void onVerifyOtpResponse(String dataValue);
    void verifyOtp(String moneyTransactionId,String OTP);
    void requestRefund(String senderNumber, String transactionID, Integer moneyTransferID);
    void showError(String errorMessage);
    void onReportResponse(String result);
    void onRefundFailure(String result);
    void onRefundResponse(String result);

}
