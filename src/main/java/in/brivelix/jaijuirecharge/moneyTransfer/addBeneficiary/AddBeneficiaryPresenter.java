/*
 * Runs an add-beneficiary screen. It checks the fields the view supplies, builds JSON requests,
 * encrypts them and passes them with key data to freshly created model objects. Each model gets
 * this presenter as its listener, so replies return through the IAddBenifModel, IGetBanks and IOTP
 * callbacks. Those callbacks decrypt, log and parse the body with Gson or org.json, then hand
 * results or messages to the view. The add methods do not validate; validation reports only
 * through onValidated. The view and the log writer are the only state shared across calls, and
 * exceptions are printed without telling the view.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.addBeneficiary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.AddBenifResponsePojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankDetailsPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.BankNamesPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.MessageResponsePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.moneyTransfer.AddDeleteSenderBenifModel;
import in.brivelix.jaijuirecharge.moneyTransfer.IAddBenifModel;
import in.brivelix.jaijuirecharge.moneyTransfer.IGetBanks;
import in.brivelix.jaijuirecharge.moneyTransfer.IOTP;
import in.brivelix.jaijuirecharge.moneyTransfer.MoneyTransferModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBeneficiaryPresenter implements IAddBenefPresenter, IAddBenifModel, IGetBanks, IOTP {
    /**
     * Screen that supplies field text and receives every result; it is set once in the constructor
     * and used by all requests and callbacks.
     */
    IAddBenifView view;
    /**
     * One writer shared by all methods to log request plaintext and decrypted replies under
     * separate tags.
     */
    LogWriter logWriter = new LogWriter();

    public AddBeneficiaryPresenter(IAddBenifView view) {
        this.view = view;
    }

    @Override
    public void validateBeneficiary() {
        // Reports success only; on failure validateFields has already shown the first field error.
        if (validateFields())
            view.onValidated();
    }

    @Override
    public void validateSender() {
       // The sender name is checked first, so a blank name stops here and the beneficiary fields
       // are neither checked nor flagged.
       if (isSenderNameValid()) {
           if (validateFields())
               view.onValidated();
       }
    }


    @Override
    public void addSenderAndBeneficiary() {
        // Key data is read fresh for each request and passed alongside the encrypted body, not
        // inside it.
        KeyDataReader keyDataReader = new KeyDataReader();
        String keyData = keyDataReader.getKeyData();
        String plainData = "";
        String encrypted = "";
        Cryptography_Android cryption = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Name",view.getSenderName());
            jsonObject.put("MobileNo",view.getMobileNo());
            jsonObject.put("BeneficiaryName",view.getBeneficiaryName());
            // Beneficiary type and account type are fixed values and are not taken from the view.
            jsonObject.put("BeneficiaryType", "IMPS");
            jsonObject.put("AccountNo",view.getAccountNo());
            jsonObject.put("AccountType","Savings");
            jsonObject.put("IFSC",view.getIfsc());
            jsonObject.put("BankName",view.getBankName());
            plainData = jsonObject.toString();
            logWriter.logInfo("request",plainData);
            encrypted = cryption.encrypt(plainData);
            Log.i("encrypted String", encrypted);
            // An empty ciphertext means nothing is sent, and the view gets no message.
            if (!encrypted.equals("")) {
                AddDeleteSenderBenifModel addDeleteSenderBenifModel = new AddDeleteSenderBenifModel();
                // Registering this presenter routes the server's reply back to the add-beneficiary
                // callbacks below.
                addDeleteSenderBenifModel.addBenifPresenter = AddBeneficiaryPresenter.this;
                addDeleteSenderBenifModel.registerSenderBenif(encrypted, keyData);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiaryOtp(String mobileNo, String otp, String senderID, String beneficiaryID, String actionType) {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keyData = keyDataReader.getKeyData();
        String plainData = "";
        String encrypted = "";
        Cryptography_Android cryption = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo",mobileNo);
            jsonObject.put("Otp",otp);
            jsonObject.put("Actiontype",actionType);
            jsonObject.put("SenderID",senderID);
            jsonObject.put("BeneficiaryID",beneficiaryID);
            plainData = jsonObject.toString();
            encrypted = cryption.encrypt(plainData);
            Log.i("encrypted String", encrypted);
            if (!encrypted.equals("")) {
                MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
                // The reply arrives through the IOTP callbacks: onOtpVerified or onOtpRejected.
                moneyTransferModel.otpListener = AddBeneficiaryPresenter.this;
                moneyTransferModel.verifyOtp(encrypted, keyData);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddBenifError(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onAddBenifSuccess(String benifAddedResponse) {
        Cryptography_Android cryption = new Cryptography_Android();
        try {
            // The reply is decrypted before parsing; a decryption or parse exception is only
            // printed and the view is not updated.
            String plainChars = cryption.decrypt(benifAddedResponse);
            logWriter.logInfo("addSenderBenifResponse",plainChars);
            Gson gson = new Gson();
            AddBenifResponsePojo addBenifResponsePojo = gson.fromJson(
                plainChars,
                new TypeToken<AddBenifResponsePojo>() {
                }.getType()
            );
            // Three outcomes: a missing message field gives the no-response text, and the exact,
            // case-sensitive value SUCCESS passes the parsed reply to the view. Any other value,
            // e.g. Success, gives the wrong-response text.
            if (addBenifResponsePojo.getMessage() == null)
                view.showMessage(AllMessages.errorNoServerResponse);
            else if (addBenifResponsePojo.getMessage().equals("SUCCESS")) {
                view.onBeneficiaryAdded(addBenifResponsePojo);
            }
            else
                view.showMessage(AllMessages.errorWrongResponse);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAddBenifRejected(String errorMsg) {
        Cryptography_Android cryption = new Cryptography_Android();
        try {
            // The decrypted rejection body is shown to the user as it stands, with no parsing.
            String plainChars = cryption.decrypt(errorMsg);
            logWriter.logInfo("addSenderBenifFailResponse",plainChars);
            view.showMessage(plainChars);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addBeneficiary() {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keyData = keyDataReader.getKeyData();
        String plainData = "";
        String encrypted = "";
        Cryptography_Android cryption = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();
        try {
            // Same payload as addSenderAndBeneficiary except that the name goes under SenderName,
            // and the request goes to addBenif.
            jsonObject.put("SenderName",view.getSenderName());
            jsonObject.put("MobileNo",view.getMobileNo());
            jsonObject.put("BeneficiaryName",view.getBeneficiaryName());
            jsonObject.put("BeneficiaryType", "IMPS");
            jsonObject.put("AccountNo",view.getAccountNo());
            jsonObject.put("AccountType","Savings");
            jsonObject.put("IFSC",view.getIfsc());
            jsonObject.put("BankName",view.getBankName());
            plainData = jsonObject.toString();
            logWriter.logInfo("request",plainData);
            encrypted = cryption.encrypt(plainData);
            Log.i("encrypted String", encrypted);
            if (!encrypted.equals("")) {
                AddDeleteSenderBenifModel addDeleteSenderBenifModel = new AddDeleteSenderBenifModel();
                addDeleteSenderBenifModel.addBenifPresenter = AddBeneficiaryPresenter.this;
                // Replies come back through the same add-beneficiary callbacks used by
                // addSenderAndBeneficiary.
                addDeleteSenderBenifModel.addBenif(encrypted, keyData);
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestOtp(String senderMobile, String senderID, String senderGUID) {
    }

    @Override
    public void onOtpVerified(String response) {
        Cryptography_Android cryption = new Cryptography_Android();

        try {
            String plainChars = cryption.decrypt(response);
            logWriter.logInfo("getVerifyOTPResponse",plainChars);
            Gson gson = new Gson();
            MessageResponsePojo msgpojo = gson.fromJson(
                    plainChars,
                    new TypeToken<MessageResponsePojo>() {
                    }.getType()
            );
            // Only the exact text Verified counts; any other message goes through onAddBenifError
            // with the generic error text. A reply with no message throws into the catch below.
            if (msgpojo.getMessage().equals("Verified"))
                view.onOtpVerified();
            else {
                onAddBenifError(AllMessages.errorGeneric);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOtpRejected(String errorMsg) {
        Cryptography_Android cryption = new Cryptography_Android();
        String plainChars = null;
        try {
            plainChars = cryption.decrypt(errorMsg);
            logWriter.logInfo("getVerifyOTPFailResponse",plainChars);
            view.showMessage(plainChars);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadBanks() {
        KeyDataReader keyDataReader = new KeyDataReader();
        // Unlike the other requests, no body is built or encrypted; only key data is sent.
        String keyData = keyDataReader.getKeyData();
        MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
        // Results come back through this presenter's IGetBanks callbacks.
        moneyTransferModel.banksListener = AddBeneficiaryPresenter.this;
        moneyTransferModel.fetchBankNames(keyData);
    }

    @Override
    public void onBankDetailsRejected(String errorMsg) {
        Cryptography_Android cryption = new Cryptography_Android();
        String plainChars;
        try {
            plainChars = cryption.decrypt(errorMsg);
            logWriter.logInfo("getBanksDetailsFail",plainChars);
            // Failure text reaches the view through the same path as add errors.
            onAddBenifError(plainChars);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBankNamesLoaded(String bankJson) {
        Cryptography_Android cryption = new Cryptography_Android();
        try {
            String plainChars = cryption.decrypt(bankJson);
            logWriter.logInfo("getBanksNames",plainChars);
            Gson gson = new Gson();
            // The decrypted body must be a JSON array of bank-name objects; an object or malformed
            // text throws, and showBankNames is not called.
            ArrayList<BankNamesPojo> accountList = gson.fromJson(
                    plainChars,
                    new TypeToken<ArrayList<BankNamesPojo>>() {
                    }.getType()
            );
            view.showBankNames(accountList);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBankDetailsLoaded(String detailsJson) {
        Cryptography_Android cryption = new Cryptography_Android();
        try {
            String plainChars = cryption.decrypt(detailsJson);
            logWriter.logInfo("getBanksDetails",plainChars);
            // Both BankBranchDetails and Response must be present, or getString throws and nothing
            // is shown.
            JSONObject jsonObject = new JSONObject(plainChars);
            String bankDetailsObj = jsonObject.getString("BankBranchDetails");
            String resultStatus = jsonObject.getString("Response");
            // Any status other than the exact SUCCESS is dropped silently; the details string is
            // parsed into a list only on success.
            if (resultStatus.equals("SUCCESS")) {
                Gson gson = new Gson();
                ArrayList<BankDetailsPojo> bankList = gson.fromJson(
                        bankDetailsObj,
                        new TypeToken<ArrayList<BankDetailsPojo>>() {
                        }.getType()
                );
                view.showBankDetails(bankList);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isSenderNameValid() {
        // Relies on the view returning non-null text; only zero length fails, so a name of spaces
        // passes.
        if (view.getSenderName().length() <= 0) {
            view.showSenderNameError();
            return false;
        }
        return true;
    }

    /**
     * Checks beneficiary name, account number, then IFSC, stopping at the first empty one so the
     * view shows one error at a time. Whitespace-only values pass, and the bank name is not
     * checked.
     */
    public boolean validateFields() {
        if (view.getBeneficiaryName().isEmpty()) {
            view.showBeneficiaryNameError();
            return false;
        }
        if (view.getAccountNo().isEmpty()) {
            view.showAccountNoError();
            return false;
        }
        if (view.getIfsc().length() <= 0) {
            view.showIfscError();
            return false;
        }
        return true;
    }
}
