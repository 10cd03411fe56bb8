/*
 * Requests a PIN reset for a mobile number from the Update ResetPin service and reports the result
 * through an IStatusResponce presenter. doInBackground encrypts a MobileNo JSON object, posts it
 * with the stored key data, and returns the raw reply. On failure, onPostExecute passes the
 * decrypted text to showFailure. On success it calls onStatusMessage without using the reply body.
 * statusPresenter must be set before execute().
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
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

public class ForgetPinAsync extends AsyncTask<String, Void, String> {

    public IStatusResponce statusPresenter = null;
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();
    /**
     * Set in the first try block. If encryption fails it stays null and is posted as it is.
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
            // strings[0] is the mobile number, and it is the only argument read.
            jsonObject.put("MobileNo", strings[0]);
            String requestString = jsonObject.toString();
            logWriter.logInfo("reset pin request", requestString);
            encryptedBody = cryptography.encrypt(requestString);
            logWriter.logInfo("encrypted String", encryptedBody);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            URL url = new URL(UrlClass.webServiceUrl + "Update.asmx/ResetPin");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedBody)
                    .appendQueryParameter("Keydata", keyData);

            // The encoded form body is ASCII, matching writeBytes, which writes the low byte of
            // each char.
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
            // Errors are only printed. The finally block disconnects, and the possibly empty text
            // is returned.
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        return result.toString();
    }


    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Report Details", s);
        Cryptography_Android cryptography_android = new Cryptography_Android();
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        // Gson parses an empty reply to null, so a failed request is reported as no server
        // response.
        if (loginBodyPojo == null) {
            statusPresenter.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // Matching starts from the constant and ignores case, so a null or unexpected status calls
        // nothing.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            try {
                // Failure bodies are encrypted. A decryption error is printed, and showFailure is
                // not called.
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                statusPresenter.showFailure(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            try {
                logWriter.logInfo("Report Status", loginBodyPojo.getStatus());
                logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());
                // Success passes no body text to the presenter; the reply body is only logged
                // above.
                statusPresenter.onStatusMessage("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
