/*
 * Drives the stock request. confirmRequest validates the view's fields and asks for confirmation,
 * then submitRequest builds a JSON body from the view's getters, encrypts it and sends it via
 * WebServiceModel with this presenter attached. handleEncryptedResponse and handleResponse each
 * decrypt a reply and pass it to the view as a success or an error. Apart from a LogWriter, the
 * view is the only state it keeps.
 */
package in.brivelix.jaijuirecharge.stockRequest;

import android.util.Log;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.model.WebServiceModel;

import org.json.JSONException;
import org.json.JSONObject;

public class StockRequestPresenter implements IStockRequestPresenter{

    IStockRequestView view;
    LogWriter logWriter = new LogWriter();


    public StockRequestPresenter(IStockRequestView view) {
        this.view = view;
    }


    @Override
    public void hideProgress() {
        view.hideProgress();
    }


    @Override
    public void handleEncryptedResponse(String response) {
        // The raw reply is logged before decryption; if decrypt throws, the stack trace is printed
        // and the view gets no message.
        logWriter.logInfo("encryptedResponse", response);
        Cryptography_Android crypto = new Cryptography_Android();
        Gson gson = new Gson();
        try {
            String decryptedBody = crypto.decrypt(response);
            logWriter.logInfo("Decrypted body", decryptedBody);
            // The decrypted body goes through the success path, which also clears the form.
            showSuccess(decryptedBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void submitRequest() {
        // A fresh key reader and cipher object are made on each submit; the key is passed
        // alongside the encrypted body and is not given to encrypt here.
        KeyDataReader keyDataReader = new KeyDataReader();
        String key = keyDataReader.getKeyData();
        Cryptography_Android crypto = new Cryptography_Android();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();

            // Values are read from the view at submit time; hidden fields send whatever text they
            // hold, which is empty after the spinner cleared them.
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("PayMode",
                    view.getPayMode());
            jsonObject.put("BankName",
                    view.getBankName());

            jsonObject.put("ParentID", view.getParentId());
            Log.i("ParentID", view.getParentId());
            jsonObject.put("ParentName", view.getParentName());
            Log.i("ParentName", view.getParentName());

            jsonObject.put("Remark", view.getRemark());
            jsonObject.put("UTRNo", view.getUtrNo());

            jsonObject.put("Type", view.getRequestType());

            String jsonBody = jsonObject.toString();
            logWriter.logInfo("Stock Request", jsonBody);

            String encryptBody = crypto.encrypt(jsonBody);
            logWriter.logInfo("encrypted String", encryptBody);

            // An empty encryption result sends nothing and shows nothing; a null result throws and
            // lands in the generic catch.
            if (!encryptBody.equals("")) {
                WebServiceModel wsmodel = new WebServiceModel();
                // The model is given this presenter before sendRequest, with the operation name
                // "StockRequest".
                wsmodel.stockRequestPresenter = this;
                wsmodel.sendRequest(encryptBody,
                        key,
                        "StockRequest");
            }
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();

        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }

    }


    @Override
    public void handleResponse(String result) {
        // Decrypts the reply and hands it to showError, so the view shows an alert and clears the
        // form; a decrypt failure only prints a stack trace.
        Cryptography_Android crypto = new Cryptography_Android();
        Gson gson = new Gson();
        try {
            String decryptedBody = crypto.decrypt(result);
            logWriter.logInfo("Decrypted body", decryptedBody);
            showError(decryptedBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void confirmRequest() {

        // The dialog opens only when validate passes; on failure a field has already been marked.
        if(validate()){
            view.showConfirmDialog();
        }

    }

    public void showSuccess(String s) {
        view.showSuccess(s);
    }

    @Override
    public void showError(String resposne) {
        view.showError(resposne);
    }

    /**
     * Checks stop at the first failure: amount first for every mode, then the per-mode fields.
     * E.g. amount "500", mode Cash Deposit in Bank and an empty bank name give the bank name error
     * and false; a mode not listed, such as Credit, needs only an amount.
     */
    public boolean validate(){
        if(view.getAmount().isEmpty()){
            view.showAmountError();
            return false;
        }
        else if(view.getPayMode().equals("Cash")){
            if(view.getRemark().isEmpty()){
                view.showRemarkError();
                return false;
            }
        }

        else if(view.getPayMode().equals("Cash Deposit in Bank")){

            if(view.getBankName().isEmpty()){
                view.showBankNameError();
                return false;
            }
            else if(view.getRemark().isEmpty()){
                view.showRemarkError();
                return false;
            }

        }
        else if(view.getPayMode().equals("Bank Transfer")){
            if(view.getBankName().isEmpty()){
                view.showBankNameError();
                return false;
            }

        }


        return true;
    }
}
