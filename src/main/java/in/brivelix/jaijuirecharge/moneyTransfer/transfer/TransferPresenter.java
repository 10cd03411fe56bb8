/*
 * Turns the view's transfer and IFSC inputs into encrypted JSON requests and turns the encrypted
 * replies back into view calls. Each request reads key data from KeyDataReader, builds a
 * JSONObject, encrypts it with Cryptography_Android and, only when the result is non-empty, passes
 * it to MoneyTransferModel or WebserviceMode2 with this presenter as listener. Those objects
 * answer through the ITransfer and IGeDefaultIFSC callbacks, which decrypt, log and forward to the
 * view. The only state held is the view reference and a LogWriter.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.transfer;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.model.IGeDefaultIFSC;
import in.brivelix.jaijuirecharge.model.WebserviceMode2;
import in.brivelix.jaijuirecharge.moneyTransfer.ITransfer;
import in.brivelix.jaijuirecharge.moneyTransfer.MoneyTransferModel;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferPresenter implements ITransferPresenter, ITransfer, IGeDefaultIFSC {


    LogWriter logWriter = new LogWriter();
    ITransferView view;

    /**
     * Every callback reports to this view, and both request methods read from it.
     */
    public TransferPresenter(ITransferView view) {
        this.view = view;
    }

    @Override
    public void transfer() {
        // Key data is read fresh for each request and sent alongside the encrypted body.
        KeyDataReader reader = new KeyDataReader();
        String keyData = reader.getKeyData();
        Cryptography_Android cryptography_android = new Cryptography_Android();
        JSONObject json = new JSONObject();
        try {
            // All values come from the view getters at call time, so an IFSC entered in the dialog
            // is included.
            json.put("BeneficiaryID", view.getBeneficiaryId());
            json.put("BeneficiaryName", view.getBeneficiaryName());
            json.put("Mobile", view.getSenderNumber());
            json.put("AccountNo", view.getAccountNo());
            json.put("BankName", view.getBankName());
            json.put("IFSCCode", view.getIfsc());
            json.put("Amount", view.getAmount());
            json.put("TransferType", view.getTransferType());
            // AccountType is always "Savings", and the IP address comes from UserInfo rather than
            // the view.
            json.put("AccountType", "Savings");
            json.put("IPAddress", UserInfo.ipAddress);

            String transferReq = json.toString();
            logWriter.logInfo("Transfer request", transferReq);
            String encryptedParam = cryptography_android.encrypt(transferReq);
            logWriter.logInfo("encrypted String", encryptedParam);
            // An empty encryption result sends nothing, and the view gets no callback.
            if (!encryptedParam.equals("")) {
                MoneyTransferModel transferModel = new MoneyTransferModel();
                transferModel.transferListener = this;
                transferModel.submitTransfer(encryptedParam, keyData);
            }
        } catch (JSONException e) {
            // Exceptions are only printed; the view is not told.
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTransferRejected(String s) {
        // Rejection payloads are encrypted, and the decrypted text goes to showError. If decrypt
        // throws, nothing reaches the view.
        Cryptography_Android androidCrypt = new Cryptography_Android();
        try {
            String plainText = androidCrypt.decrypt(s);
            logWriter.logInfo("getTransferresponseFail", plainText);
            view.showError(plainText);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onTransferError(String s) {
        // Error text is passed on without decrypting.
        view.showError(s);
    }

    @Override
    public void onDefaultIfscFound(String s) {
        // The decrypted text goes straight to onIfscResponse, where only "Found" counts as a
        // match.
        Cryptography_Android androidCrypt = new Cryptography_Android();
        try {
            String plainText = androidCrypt.decrypt(s);
            logWriter.logInfo("ifscResponse", plainText);
            Gson ifscResponse = new Gson();
            view.onIfscResponse(plainText);

        } catch (Exception ex) {

        }
    }

    @Override
    public void onDefaultIfscError(String s) {


        // A failure is only logged, so the view's ifscFound keeps its previous value.
        Cryptography_Android androidCrypt = new Cryptography_Android();
        try {
            String plainText = androidCrypt.decrypt(s);
            logWriter.logInfo("ifscFailResponse", plainText);

        } catch (Exception ex) {

        }

    }

    @Override
    public void requestIfsc(String ifsc) {
        // Follows the same steps as transfer, with a body holding only IFSCCode; the answer
        // arrives in onDefaultIfscFound or onDefaultIfscError.
        KeyDataReader reader = new KeyDataReader();
        String keyData = reader.getKeyData();
        Cryptography_Android cryptography_android = new Cryptography_Android();
        JSONObject json = new JSONObject();
        try {
            json.put("IFSCCode", ifsc);

            String reqparams = json.toString();
            logWriter.logInfo("request", reqparams);

            String encryptedParam = cryptography_android.encrypt(reqparams);
            logWriter.logInfo("encrypted String", encryptedParam);

            if (!encryptedParam.equals("")) {
                WebserviceMode2 webserviceMode = new WebserviceMode2();
                webserviceMode.defaultIfscListener = this;
                webserviceMode.checkDefaultIfsc(encryptedParam, keyData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTransferSuccess(String s) {
        // The success text is decrypted and handed to onTransferResponse, which shows it in the
        // dialog that closes the screen.
        Cryptography_Android androidCrypt = new Cryptography_Android();
        try {
            String plainText = androidCrypt.decrypt(s);
            logWriter.logInfo("getTransferresponse", plainText);
            view.onTransferResponse(plainText);
        } catch (Exception ex) {

        }
    }
}
