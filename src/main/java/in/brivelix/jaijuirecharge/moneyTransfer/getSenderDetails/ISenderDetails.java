/*
 * Callbacks for the sender lookup: the parsed result, failure text, or an error alert.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

public interface ISenderDetails
{

    void showErrorAlert(String error);
    void onSenderDetailsResponse(String s);
    void onSenderDetailsFailure(String s);
}
