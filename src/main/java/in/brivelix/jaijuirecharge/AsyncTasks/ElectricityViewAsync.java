/*
 * Requests the bill details for one consumer number from the ElectricityViewPay ViewBill service.
 * doInBackground wraps the consumer number in JSON, encrypts it, posts it with the stored key
 * data, and returns the raw reply. onPostExecute decrypts the envelope body before it checks the
 * status, so the success list and the failure text both come from the same decrypted string. A
 * successful reply is read as an object holding a Recharge array, which parseRecharges turns into
 * ElectricityViewPojo items.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IElectricityView;
import in.brivelix.jaijuirecharge.Json.ElectricityViewPojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the bills for one consumer number and passes the parsed list to
 * electricityViewPresenter. A failed call or a failure status goes to its onPayError, which on the
 * bill screen closes the progress dialog and shows the message.
 */
public class ElectricityViewAsync extends AsyncTask<String, Void, String> {

    public IElectricityView electricityViewPresenter = null;
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();
    /**
     * Filled by the first try block and sent as Request. It stays null if encryption throws.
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
            // strings[0] is the consumer number, and it is the only argument read.
            jsonObject.put("ConsumerNo", strings[0]);
            String requestString = jsonObject.toString();
            logWriter.logInfo("Change pin request", requestString);
            encryptedBody = cryptography.encrypt(requestString);
            logWriter.logInfo("encrypted String", encryptedBody);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            URL url = new URL(UrlClass.webServiceUrl + "ElectricityViewPay.asmx/ViewBill");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedBody)
                    .appendQueryParameter("Keydata", keyData);

            // This is the form body for the POST. Its percent-encoded ASCII suits writeBytes,
            // which writes one byte per char.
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

            // readLine drops line terminators, so the reply is concatenated into a single line.
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
            }
        } catch (Exception e) {
            // Failures are only printed, and the possibly empty text read so far is still
            // returned.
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
        String decrypted_report = "";
        Cryptography_Android cryptography_android = new Cryptography_Android();
        // Gson yields null for an empty reply, as after a connection error, and that case is
        // reported as no server response.
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            electricityViewPresenter.onPayError(AllMessages.errorNoServerResponse);
            return;
        }
        // Decryption runs for every status. If it throws, decrypted_report keeps its initial
        // value, and that value is what the error branch passes on.
        try {
            decrypted_report = cryptography_android.decrypt(loginBodyPojo.getBody());
            logWriter.logInfo("Decrypted body", decrypted_report);
        } catch (Exception e) {

        }
        // Only a status equal to Success, ignoring case, is parsed. FAILURE and any other status
        // go to onPayError with the decrypted text.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("Success")) {
            parseRecharges(decrypted_report);
        } else {
            electricityViewPresenter.onPayError(decrypted_report);
        }
    }

    /**
     * Pulls the Recharge array out of the decrypted object and converts it to a list; for example,
     * {"Recharge":[{...},{...}]} gives two ElectricityViewPojo items. If the array is absent or
     * the JSON is malformed, the exception is swallowed by the catch and no callback runs.
     */
    void parseRecharges(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.optJSONArray("Recharge");
            // Turning the array back into text lets Gson map it with the typed TypeToken below,
            // instead of walking org.json objects by hand.
            String billsJson = jsonArray.toString();
            logWriter.logError("demoResult", billsJson);
            if (billsJson != null) {
                Gson gson = new Gson();
                // The TypeToken subclass carries the element type, so Gson creates
                // ElectricityViewPojo objects rather than maps.
                Type collectionType = new TypeToken<ArrayList<ElectricityViewPojo>>() {
                }.getType();
                ArrayList billList = gson.fromJson(billsJson, collectionType);
                electricityViewPresenter.onElectricityViewLoaded(billList);
            }
        } catch (Exception e) {
        }
    }
}
