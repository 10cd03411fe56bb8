/*
 * Screen contract for adding a beneficiary. Getters supply raw field text for validation and
 * request payloads, and the show methods report field errors, messages and bank lists. The on
 * methods signal that validation passed, the OTP was verified or the beneficiary was added.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary;

import in.brivelix.jaijuirecharge.Json.moneyTransfer.AddBenifResponsePojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankDetailsPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankNamesPojo;

import java.util.ArrayList;

public interface IAddBenifView {
    void showSenderNameError();
    String getSenderName();
    String getMobileNo();
    String getBeneficiaryName();
    String getAccountNo();
    String getIfsc();
    String getBankName();
    void showBeneficiaryNameError();
    void showAccountNoError();
    void showIfscError();
    void showMessage(String message);
    void showBankNames(ArrayList<BankNamesPojo> keyValuePojos);
    void showBankDetails(ArrayList<BankDetailsPojo> bankDetailsPojoArrayList);
    void onValidated();
    void onOtpVerified();
    void onBeneficiaryAdded(AddBenifResponsePojo senderAdded);
}
