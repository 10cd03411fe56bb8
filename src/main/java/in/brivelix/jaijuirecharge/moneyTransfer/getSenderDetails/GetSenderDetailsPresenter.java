/*
 * Sits between the sender-details screen and the money-transfer web calls. Most request methods
 * read input from the view, build a small JSON object and encrypt it with Cryptography_Android.
 * They hand it, with the key data, to a newly created model whose listener field is set to this
 * presenter. Response callbacks decrypt the payload, log it through logWriter and turn it into one
 * view call; errors from several flows all end in view.onDeleteBenifError. The only fields are the
 * view and the log writer, and no call order is enforced here. A failure inside a callback is
 * caught, printed or dropped, and then no view method runs.
 */
package in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.GetSenderDetailsPojo;
import in.brivelix.jaijuirecharge.Json.moneyTransfer.MessageResponsePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.model.WebServiceModel;
import in.brivelix.jaijuirecharge.moneyTransfer.GetSenderDetailModel;
import in.brivelix.jaijuirecharge.moneyTransfer.IOTP;
import in.brivelix.jaijuirecharge.moneyTransfer.IUpdateVerify;
import in.brivelix.jaijuirecharge.moneyTransfer.MoneyTransferModel;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSenderDetailsPresenter implements IGetSenderDetailsPresenter,ISenderDetails,IOTP,IUpdateVerify
{
    /**
     * Set once by the constructor and dereferenced by every request and callback, so it must be
     * non-null before any of them runs.
     */
    IGetSenderDetailsView view;
    /**
     * One writer shared by all requests and callbacks for the plain, encrypted and decrypted
     * texts.
     */
    LogWriter logWriter=new LogWriter();

    public GetSenderDetailsPresenter(IGetSenderDetailsView view) {
        this.view = view;
    }

    @Override
    public void resetView() {

    }

    /**
     * Decrypts the OTP verification reply and reads it as a MessageResponsePojo. Any message other
     * than exactly "Not Verified" counts as success: "Verified" calls view.onOtpVerified, while
     * "Not Verified" goes to the error path.
     */
    @Override
    public void onOtpVerified(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("getVerifyOTPResponse",actualResponse);
            Gson gson = new Gson();
            Type type = new TypeToken<MessageResponsePojo>(){}.getType();
            MessageResponsePojo response = gson.fromJson(actualResponse, type);
            // Exact, case-sensitive match; a missing message throws inside the try and only its
            // stack trace is printed.
            if (!response.getMessage().equals("Not Verified")) {
                view.onOtpVerified();
            } else {
                onAddBenifError("Not Verified");
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other request methods, this one receives a request that is already encrypted plus
     * its key data. It passes both unchanged to MoneyTransferModel.verifyUpdate, with this
     * presenter as the model's verifyListener.
     */
    @Override
    public void updateVerifyFlag(String encryptedRequest, String keyData) {
        MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
        moneyTransferModel.verifyListener = this;
        moneyTransferModel.verifyUpdate(encryptedRequest, keyData);

    }

    /**
     * Builds the OTP check request from the five arguments, with typeOfAction sent as Actiontype.
     * The key data is read first so both reach MoneyTransferModel.verifyOtp together.
     */
    @Override
    public void verifyOtp(String number, String OTP, String senderId, String beneficiaryId, String typeOfAction) {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keydata = keyDataReader.getKeyData();
        Cryptography_Android cr = new Cryptography_Android();

        JSONObject js = new JSONObject();

        try {
            js.put("MobileNo", number);
            js.put("Otp", OTP);
            js.put("Actiontype", typeOfAction);
            js.put("SenderID", senderId);
            js.put("BeneficiaryID", beneficiaryId);

            // request is the exact text that gets encrypted. Only the masked copy below is passed
            // to logWriter.
            String request = js.toString();

            // the OTP is masked in the logged copy of the request
            JSONObject loggedJs = new JSONObject(request);
            loggedJs.put("Otp", "****");
            logWriter.logInfo("request", loggedJs.toString());

            String enc = cr.encrypt(request);

            // The encrypted text goes to the Android log here, not to logWriter as in the other
            // request methods.
            Log.i("encrypted String", enc);

            // When encrypt returns an empty string, no request is sent and nothing tells the view.
            if (!enc.equals("")) {
                MoneyTransferModel moneyTransferModel = new MoneyTransferModel();
                moneyTransferModel.otpListener = this;
                moneyTransferModel.verifyOtp(enc, keydata);
            }

        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the view's active flag as IsActive under the MoneyServiceActivation operation through
     * WebServiceModel, with this presenter as its senderDetailsPresenter.
     */
    @Override
    public void activateMoneyService() {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keydata = keyDataReader.getKeyData();
        Cryptography_Android cr = new Cryptography_Android();

        JSONObject js = new JSONObject();

        try {
            js.put("IsActive", view.getActiveFlag());

            String request = js.toString();

            // Both the plain and the encrypted request are logged here, unlike verifyOtp, which
            // masks its copy.
            logWriter.logInfo("request", request);

            String enc = cr.encrypt(request);

            logWriter.logInfo("encrypted String", enc);

            if (!enc.equals("")) {
                WebServiceModel webServiceModel = new WebServiceModel();
                webServiceModel.senderDetailsPresenter = this;
                webServiceModel.sendRequest(enc, keydata, "MoneyServiceActivation");
            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Errors from the OTP flow are shown through the view's delete-beneficiary error method, the
     * same outlet used by showErrorAlert and onUpdateVerifyRejected.
     */
    @Override
    public void onAddBenifError(String s) {
        view.onDeleteBenifError(s);
    }

    /**
     * Queries the IsActive operation with an empty string as the request body: nothing is built or
     * encrypted, and only the key data is sent.
     */
    @Override
    public void checkServiceActive() {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keydata = keyDataReader.getKeyData();
        WebServiceModel webServiceModel = new WebServiceModel();
        webServiceModel.senderDetailsPresenter = this;
        webServiceModel.sendRequest("", keydata, "IsActive");
    }

    /**
     * Passes the decrypted rejection text straight to the view as the error. If decryption throws,
     * the exception is dropped without a trace or a view call.
     */
    @Override
    public void onOtpRejected(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("getVerifyOTPFailResponse",actualResponse);
            onAddBenifError(actualResponse);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Looks up the sender for the mobile number on screen. The request is {"MobileNo": ...} and
     * goes to GetSenderDetailModel with this presenter as senderDetailsListener.
     */
    @Override
    public void fetchSenderDetails() {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keydata = keyDataReader.getKeyData();
        Cryptography_Android cr = new Cryptography_Android();

        JSONObject js = new JSONObject();

        try {
            js.put("MobileNo", view.getMobileNo());

            String request = js.toString();

            logWriter.logInfo("request", request);

            String enc = cr.encrypt(request);

            logWriter.logInfo("encrypted String", enc);

            if (!enc.equals("")) {
                GetSenderDetailModel getSenderDetailModel = new GetSenderDetailModel();
                getSenderDetailModel.senderDetailsListener = this;
                getSenderDetailModel.getSenderDetails(enc, keydata);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Logs the message under errorAlert before showing it, so errors reaching the view this way
     * are also in the log.
     */
    @Override
    public void showErrorAlert(String s) {
        logWriter.logInfo("errorAlert", s);
        view.onDeleteBenifError(s);
    }

    /**
     * Only the length is checked. "98765" (5 characters) calls showInvalidMobile, while any text
     * of 10 or more characters, digits or not, calls onMobileValid. The isEmpty test is already
     * covered by length<10.
     */
    @Override
    public void validateMobile() {
        if (view.getMobileNo().isEmpty() || view.getMobileNo().length()<10) {
            view.showInvalidMobile();
        } else {
            view.onMobileValid();
        }
    }

    /**
     * Decrypts the sender lookup reply. A reply containing "No Sender Found" anywhere is not
     * parsed as JSON and shows the no-sender state.
     */
    @Override
    public void onSenderDetailsResponse(String s) {

        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("senderDetailsResponse",actualResponse);
            if(!actualResponse.contains("No Sender Found"))
            {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<GetSenderDetailsPojo>>(){}.getType();
                ArrayList<GetSenderDetailsPojo> arr = gson.fromJson(actualResponse, type);
                String beneficiaryId="";
                // Only the last entry's id survives the loop: ids [12, 0] leave "0" and show no
                // beneficiary, while ids [0, 12] leave "12" and show both rows. An empty array
                // leaves "" and calls showSenderList with the empty list.
                for(GetSenderDetailsPojo bean:arr)
                {
                    beneficiaryId=String.valueOf(bean.getBeneficiaryId());
                }
                // a beneficiary id of 0 marks a sender without beneficiaries
                if(beneficiaryId.equals("0"))
                {
                    view.showNoBeneficiary();
                }
                else
                {
                    view.showSenderList(arr);
                }
            }
            else
            {
                view.showNoSenderFound();
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Decrypted failure text goes through showErrorAlert, so it is logged twice: once as
     * senderDetailsFailResponse and once as errorAlert.
     */
    @Override
    public void onSenderDetailsFailure(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("senderDetailsFailResponse",actualResponse);
            showErrorAlert(actualResponse);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Has no body, so a failed IsActive call leaves the view unchanged.
     */
    @Override
    public void onIsActiveFailure(String s) {

    }

    /**
     * Hands the decrypted activation reply to the view as raw text without parsing it here; a
     * decryption error is dropped.
     */
    @Override
    public void onServiceActivityResponse(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("ServiceActivity",actualResponse);
            view.onServiceActivity(actualResponse);


        }
        catch(Exception e)
        {

        }
    }

    /**
     * Works like onServiceActivityResponse for the IsActive check: decrypted text goes to
     * view.onIsActiveSuccess, and a decryption error is dropped.
     */
    @Override
    public void onIsActiveResponse(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("IsActiveSu",actualResponse);
            view.onIsActiveSuccess(actualResponse);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Shows the decrypted update-verify rejection as an error; a decryption error is dropped.
     */
    @Override
    public void onUpdateVerifyRejected(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("updateVerifyFailResponse",actualResponse);
            view.onDeleteBenifError(actualResponse);
        }
        catch(Exception e)
        {

        }
    }

    /**
     * The decrypted reply is only logged; the view's success call takes no data.
     */
    @Override
    public void onUpdateVerifySuccess(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("updateVerifyFlagResponse",actualResponse);
            view.onUpdateVerifySuccess();
        }
        catch(Exception e)
        {

        }
    }

    /**
     * Passes the decrypted service failure text to view.onServiceFailure. Unlike the neighbouring
     * callbacks, a decryption error here prints its stack trace.
     */
    @Override
    public void onServiceFailResponse(String s) {
        Cryptography_Android cr=new Cryptography_Android();
        String actualResponse;
        try
        {
            actualResponse=cr.decrypt(s);
            logWriter.logInfo("ServiceFActivity",actualResponse);
            view.onServiceFailure(actualResponse);

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
