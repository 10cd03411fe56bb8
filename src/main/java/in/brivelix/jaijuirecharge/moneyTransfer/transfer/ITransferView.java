/*
 * Contract through which the presenter reads the transfer details and reports back. The getters
 * supply request fields, and showError, onTransferResponse and onIfscResponse deliver results.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.transfer;

public interface ITransferView {

    String getBeneficiaryId();

    String getBeneficiaryName();

    String getTransferType();

    String getSenderNumber();

    void showError(String responseStr);

    String getAmount();

    void onTransferResponse(String s);

    String getAccountNo();

    void onIfscResponse(String s);

    String getBankName();

    String getIfsc();
}
