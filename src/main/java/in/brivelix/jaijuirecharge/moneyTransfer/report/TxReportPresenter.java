/*
 * Carries the report screen's logic between ITxReportView and MoneyTransferModel. Outgoing calls
 * read an API key through KeyDataReader, create a fresh MoneyTransferModel and give it this
 * presenter through reportPresenter. OTP and refund requests are built as JSON and encrypted with
 * Cryptography_Android before sending. Server replies arrive through the on...Response and
 * onRefundFailure methods, which decrypt them, log them through LogWriter, and then show them on
 * the view or parse them into TxReportPojo objects. Exceptions inside the try blocks are only
 * printed, so a failed step leaves the screen as it was.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.report;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.TxReportPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.moneyTransfer.MoneyTransferModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TxReportPresenter implements ITxReportPresenter {
    ITxReportView view;
    LogWriter logWriter = new LogWriter();

    public TxReportPresenter(ITxReportView view) {
        this.view = view;
    }

    @Override
    public void loadReport() {
        // The from date is checked first, so when both texts are empty only showFromDateError
        // runs.
        if (view.getFromDate().equalsIgnoreCase(""))
            view.showFromDateError();
        else if (view.getToDate().equalsIgnoreCase(""))
            view.showToDateError();
        else
        {
            KeyDataReader keyDataReader = new KeyDataReader();
            String ApiKey = keyDataReader.getKeyData();
            MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
            // Set before the fetch so the model has this presenter to reply to. Each call builds
            // its own model, so no model state carries over between calls.
            moneyTransferModel.reportPresenter=this;
            moneyTransferModel.fetchTransactionDetails(ApiKey);
        }
    }

    @Override
    public void onVerifyOtpResponse(String dataValue) {
        Cryptography_Android cryptography_android = new Cryptography_Android();
        try {
            // The decrypted reply is shown as an alert word for word; a decrypt failure is only
            // printed.
            String response = cryptography_android.decrypt(dataValue);
            logWriter.logInfo("getVerifyOTPResponse", response);
            view.showAlert(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyOtp(String moneyTransactionId, String OTP) {
        KeyDataReader keyDataReader = new KeyDataReader();
        String ApiKey = keyDataReader.getKeyData();
        Cryptography_Android cryptography_android = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds OTP, MoneyTransferID and IP. The id is passed on as the string it
            // came in as, and the IP is read from UserInfo.ipAddress at call time.
            jsonObject.put("OTP", OTP);
            jsonObject.put("MoneyTransferID", moneyTransactionId);
            jsonObject.put("IP", UserInfo.ipAddress);
            String request = jsonObject.toString();
            String encryptedData = cryptography_android.encrypt(request);
            Log.i("encrypted String", encryptedData);
            // Nothing is sent when encryption yields an empty string, and no message reaches the
            // view in that case.
            if (!encryptedData.equals("")) {
                MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
                moneyTransferModel.reportPresenter=this;
                moneyTransferModel.verifyOtpRefund(encryptedData, ApiKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestRefund(String senderNumber, String transactionID, Integer moneyTransferID) {
        KeyDataReader keyDataReader = new KeyDataReader();
        String ApiKey = keyDataReader.getKeyData();
        Cryptography_Android cryptography_android = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderNumber", senderNumber);
            jsonObject.put("TransactionID", transactionID);
            // String.valueOf turns 42 into "42", and turns a null Integer into the text null
            // instead of throwing.
            jsonObject.put("MoneyTransferID", String.valueOf(moneyTransferID));
            String request = jsonObject.toString();
            // The request is logged in plain form before encryption; verifyOtp logs only the
            // encrypted form, through Log.i.
            logWriter.logInfo("request", request);
            String encryptedData = cryptography_android.encrypt(request);
            Log.i("encrypted String", encryptedData);
            if (!encryptedData.equals("")) {
                MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
                moneyTransferModel.reportPresenter=this;
                moneyTransferModel.sendOtpRefund(encryptedData, ApiKey);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // showAlert also calls showCustomDialog, so this path calls it twice before the message
        // appears.
        view.showCustomDialog();
        view.showAlert(errorMessage);
    }

    @Override
    public void onReportResponse(String result) {
        Cryptography_Android cryptography_android = new Cryptography_Android();
        try {
            String response = cryptography_android.decrypt(result);
            logWriter.logInfo("MoneyTxReport", response);
            Gson gson = new Gson();
            // A null decrypt result skips both branches, so the view gets neither a report nor a
            // message.
            if (response != null) {
                // Only the exact text [] counts as empty. A reply of [ ] with a space goes on to
                // Gson and shows an empty list instead of the message.
                if (response.equals("[]")) {
                    showError("Data not available");
                    view.showCustomDialog();
                } else {
                    // The anonymous TypeToken subclass keeps the element type at runtime, so Gson
                    // builds TxReportPojo objects. Malformed JSON throws and is only printed.
                    ArrayList<TxReportPojo> txReportPojos = gson.fromJson(response, new TypeToken<ArrayList<TxReportPojo>>() {
                    }.getType());
                    view.showReport(txReportPojos);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefundFailure(String result) {
        // Decrypts the failure reply and shows it as an alert, just as onVerifyOtpResponse does.
        Cryptography_Android cryptography_android = new Cryptography_Android();
        try {
            String response = cryptography_android.decrypt(result);
            logWriter.logInfo("getRefundResponseFail", response);
            view.showAlert(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefundResponse(String result) {
        // Only decrypts and logs the reply; nothing reaches the view from this method.
        Cryptography_Android cryptography_android = new Cryptography_Android();
        try {
            String response = cryptography_android.decrypt(result);
            logWriter.logInfo("getRefundResponse", response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
