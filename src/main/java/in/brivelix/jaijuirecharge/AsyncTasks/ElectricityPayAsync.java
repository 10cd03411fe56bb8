/*
 * Pays an electricity bill through the ElectricityViewPay PayBill web service and reports the
 * outcome to an IElectricityPay presenter. doInBackground builds a JSON request from nine
 * positional arguments, encrypts it, posts it as a form with the stored key data, and returns the
 * raw response. onPostExecute decrypts the envelope body and calls onPayResponse on success. It
 * calls onPayError on a failure status or an empty response. electricityPayPresenter must be set
 * before execute().
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IElectricityPay;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityPayAsync extends AsyncTask<String, Void, String> {

    public IElectricityPay electricityPayPresenter = null;
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();
    /**
     * Set by the first try block and read by the second. If building or encrypting the request
     * throws, it stays null and the request is still posted.
     */
    String encryptedBody;

    @Override
    protected String doInBackground(String... strings) {
        KeyDataReader keyDataReader = new KeyDataReader();
        String keyData = keyDataReader.getKeyData();

        StringBuilder result = new StringBuilder();
        Cryptography_Android cryptography = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();

        try {
            // Arguments are positional: execute(operatorId, amount, consumerNo, serviceId,
            // consumerName, billingUnit, processingCycle, deviceId, rechargePin). Passing fewer
            // than nine throws an index exception, which the generic catch below absorbs before
            // encryption runs.
            jsonObject.put("OperatorId", strings[0]);
            jsonObject.put("Amount", strings[1]);
            jsonObject.put("ConsumerNo", strings[2]);
            jsonObject.put("ServiceID", strings[3]);
            jsonObject.put("ConsumerName", strings[4]);
            jsonObject.put("BillingUnit", strings[5]);
            jsonObject.put("ProcessingCycle", strings[6]);
            jsonObject.put("DeviceID", strings[7]);
            jsonObject.put("RechargePin", strings[8]);
            // The whole JSON text is encrypted into one string, which travels as the Request form
            // field.
            encryptedBody = cryptography.encrypt(jsonObject.toString());
            logWriter.logInfo("encrypted String", encryptedBody);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            URL url = new URL(UrlClass.webServiceUrl + "ElectricityViewPay.asmx/PayBill");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedBody)
                    .appendQueryParameter("Keydata", keyData);

            // The encoded query is ASCII. writeBytes needs that, since it writes only the low byte
            // of each char.
            String query = builder.build().getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
            }
        } catch (Exception e) {
            // Errors are only printed. The finally block still disconnects, and the partly read or
            // empty text is returned.
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        logWriter.logInfo("view Details report", result.toString());
        return result.toString();
    }


    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Report Details", s);
        Cryptography_Android cryptography_android = new Cryptography_Android();
        // Gson parses an empty result to null, which is reported as no server response.
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            electricityPayPresenter.onPayError(AllMessages.errorNoServerResponse);
            return;
        }
        // The status is matched ignoring case, so FAILURE and success accept any casing. Any other
        // status triggers no callback.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE")) {
            try {
                // The failure body is encrypted too. A decryption error is printed, and the
                // presenter gets no call.
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                electricityPayPresenter.onPayError(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (loginBodyPojo.getStatus().equalsIgnoreCase("success")) {
            logWriter.logInfo("Report Status", loginBodyPojo.getStatus());
            try {
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                // The decrypted success body is passed on as unparsed text.
                electricityPayPresenter.onPayResponse(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
