/*
 * Validates input taken from an IElectricityBillView, builds a JSON request and encrypts it with
 * Cryptography_Android. It then hands the request to a WebServiceModel along with a key from
 * KeyDataReader. A bill lookup, tagged "Electricity", carries only the consumer number. A payment,
 * tagged "ElectricityBillPay", carries operator, amount, consumer number, service id, device id
 * and PIN. The WebServiceModel is given this presenter, and the handle methods decrypt incoming
 * responses and pass the result to the view. Exceptions in any step are only printed.
 */
package in.brivelix.jaijuirecharge.Recharge.electricity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AsyncTasks.KeyDataReader;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.model.WebServiceModel;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityBillPresenter implements IElectricityBillPresenter {
    /**
     * The screen that inputs are read from and results reported to; set once in the constructor.
     */
    IElectricityBillView view;

    public ElectricityBillPresenter(IElectricityBillView view) {
        this.view = view;

    }

    /**
     * payment request is generated using jsonObject and then encrypted
     */
    private void payBill() {
        // A fresh key and crypto instance are made per request; the key is passed to sendRequest
        // beside the encrypted payload, not inside it.
        String key = new KeyDataReader().getKeyData();
        Cryptography_Android crypto = new Cryptography_Android();
        JSONObject payObj = new JSONObject();
        try {
            payObj.put("OperatorId", view.getOperatorId());
            payObj.put("Amount", view.getAmount());
            payObj.put("ConsumerNo", view.getConsumerNo());
            payObj.put("ServiceId", view.getServiceId());
            payObj.put("DeviceId", view.getDeviceIdentifier());
            payObj.put("RechargePin", view.getMpin());
            String payString = payObj.toString();
            String payEncry = crypto.encrypt(payString);
            Log.i("encryptedPay String", payEncry);
            // An empty ciphertext means no request is sent and onRequestDone is not called.
            if (!payEncry.equals("")) {
                WebServiceModel serviceModel = new WebServiceModel();
                serviceModel.electricityBillPresenter = this;
                serviceModel.sendRequest(payEncry, key, "ElectricityBillPay");
                // The view is told the request is complete as soon as sendRequest returns.
                onRequestDone();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like payBill, but sends only ConsumerNo under the Electricity tag.
     */
    private void fetchBill() {
        String key = new KeyDataReader().getKeyData();
        Cryptography_Android crypto = new Cryptography_Android();
        JSONObject viewObj = new JSONObject();

        try {
            viewObj.put("ConsumerNo", view.getConsumerNo());
            String viewString = viewObj.toString();
            Log.i("BillView Request", viewString);
            String encry = crypto.encrypt(viewString);
            Log.i("encrypted String", encry);
            if (!encry.equals("")) {
                WebServiceModel serviceModel = new WebServiceModel();
                serviceModel.electricityBillPresenter = this;
                serviceModel.sendRequest(encry, key, "Electricity");
                onRequestDone();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressStart() {
        view.showProgress();
    }

    /**
     * Gson class is used to convert json to pojo and then viewed
     */
    @Override
    public void handleBillResponse(String response) {
        Cryptography_Android crypto = new Cryptography_Android();
        Gson gson = new Gson();

        try {
            String body = crypto.decrypt(response);
            Log.i("Elect. body response", body);
            // If Gson yields null, for example for an empty body, the view is never called, so the
            // screen keeps its current state.
            ViewBillResponsePojo bill = gson.fromJson(body, new TypeToken<ViewBillResponsePojo>() {
            }.getType());
            if (bill != null) {
                view.showBillDetails(bill);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlePayFailure(String response) {
        Cryptography_Android crypto = new Cryptography_Android();
        try {
            String body = crypto.decrypt(response);
            Log.i("Elect. body response", body);
            if (body != null) {
                view.showError(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewBillClicked() {
        if (view.getConsumerNo().isEmpty()) {
            view.showConsumerNoError();
        } else {
            fetchBill();
        }
    }

    @Override
    public void handleBillError(String response) {
        Log.i("Electr. Fail Response", response);
        Cryptography_Android crypto = new Cryptography_Android();
        try {
            String body = crypto.decrypt(response);
            Log.i("DElectr. Fail Response", body);
            showError(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPayClicked() {
        if (view.getConsumerNo().isEmpty()) {
            view.showConsumerNoError();
        } else if (view.getAmount().isEmpty()) {
            view.showAmountError();
        } else {
            payBill();
        }
    }

    @Override
    public void handlePayResponse(String response) {
        Cryptography_Android crypto = new Cryptography_Android();
        try {
            String body = crypto.decrypt(response);
            Log.i("ElectricityResponse", body);
            if (body != null) {
                view.showPaymentResponse(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public but not declared in IElectricityBillPresenter; payBill and fetchBill call it after
     * each request is sent.
     */
    public void onRequestDone() {
        view.onRequestComplete();
    }

    @Override
    public void showError(String msg) {
        view.showError(msg);
    }
}
