/*
 * Asks the ForgotPassword ResetPassword service to reset the password for a mobile number, and
 * reports the answer through the login presenter. doInBackground encrypts a MobileNo JSON object,
 * posts it with the stored key data, and returns the raw reply. onPostExecute reads the status
 * envelope and shows either the server's failure text or the decrypted success text.
 * loginPresenter must be set before execute().
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.ILoginPresenter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordAsync extends AsyncTask<String, Void, String> {

    public ILoginPresenter loginPresenter = null;
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();
    /**
     * Written in the first try block and posted as Request. It is null if encryption threw.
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
            // strings[0] is the mobile number; no other argument is used.
            jsonObject.put("MobileNo", strings[0]);

            String requestString = jsonObject.toString();
            logWriter.logInfo("Change password request", requestString);
            encryptedBody = cryptography.encrypt(requestString);
            logWriter.logInfo("encrypted String", encryptedBody);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            URL url = new URL(UrlClass.webServiceUrl + "ForgotPassword.asmx/ResetPassword");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedBody)
                    .appendQueryParameter("Keydata", keyData);

            // The percent-encoded query is ASCII, which writeBytes requires because it writes one
            // byte per char.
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
            // Errors are only printed. Whatever was read, possibly nothing, is returned after the
            // disconnect.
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
        // Gson maps an empty reply to null, which becomes the no-server-response message.
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            loginPresenter.showInfoMessage(AllMessages.errorNoServerResponse);
            return;
        }
        // The checks start from the constant and ignore case, so a null or unknown status calls
        // neither presenter method.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            try {
                // The failure body is passed on as it is, without decryption
                logWriter.logInfo("Decrypted body", loginBodyPojo.getBody());
                loginPresenter.showInfoMessage(loginBodyPojo.getBody());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            try {
                // Only success bodies are decrypted here. A decryption error is printed, and
                // nothing is shown.
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decryptedBody);
                // Success text uses onStatusMessage, not the showInfoMessage used for failures and
                // empty replies.
                loginPresenter.onStatusMessage(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
