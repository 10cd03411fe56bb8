/*
 * Registers a new free user with the FreeUserRegistration service and moves the new-user presenter
 * to OTP entry on success. doInBackground builds a JSON object from seven positional arguments,
 * encrypts it, and posts it without reading any stored key data, returning the raw reply.
 * onPostExecute decrypts the envelope body and calls navigateToOtp on success. It calls showError
 * on a failure or an empty reply. newUserPresenter must be set before execute().
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.FreeUserActivationpkg.Activationpkg.INewUserPresenter;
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

public class FreeUserRegistrationAsync extends AsyncTask<String, Void, String> {

    public INewUserPresenter newUserPresenter = null;
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();
    /**
     * Filled in the first try block and sent as Request. It stays null if building or encrypting
     * the JSON throws.
     */
    String encryptedBody;

    @Override
    protected String doInBackground(String... strings) {


        StringBuilder result = new StringBuilder();
        Cryptography_Android cryptography = new Cryptography_Android();
        JSONObject jsonObject = new JSONObject();

        try {
            // Arguments are positional: execute(name, emailId, dateOfBirth, mobileNo, password,
            // gender, rechargePin). A shorter array throws inside this try, and the catch below
            // absorbs it.
            jsonObject.put("Name", strings[0]);
            jsonObject.put("EmailId", strings[1]);
            jsonObject.put("DateOfBirth", strings[2]);
            jsonObject.put("MobileNo", strings[3]);
            jsonObject.put("Password", strings[4]);
            jsonObject.put("Gender", strings[5]);
            jsonObject.put("RechargePin", strings[6]);
            // The encrypted JSON text travels as the Request form field.
            encryptedBody = cryptography.encrypt(jsonObject.toString());
            logWriter.logInfo("encrypted String", encryptedBody);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            URL url = new URL(UrlClass.webServiceUrl + "FreeUserRegistration.asmx/UserRegistration");
            // Keydata is sent with no value, since this call reads no stored key data through
            // KeyDataReader.
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedBody)
                    .appendQueryParameter("Keydata", "");

            // The encoded query is ASCII, which writeBytes needs because it writes one byte per
            // char.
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
        // Gson returns null for an empty reply, which is reported as no server response.
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            newUserPresenter.showError(AllMessages.errorNoServerResponse);
            return;
        }
        loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE");
        // Status matching ignores case. Any status other than Success or FAILURE gets no callback.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("Success")) {
            try {
                logWriter.logInfo("Report Status", loginBodyPojo.getStatus());
                logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decryptedBody);
                // The decrypted success body is handed to the OTP step as it is.
                newUserPresenter.navigateToOtp(decryptedBody);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE")) {
            logWriter.logInfo("Error Report Status", loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

            String decryptedBody = null;
            try {
                // Failure bodies are decrypted too. If decryption throws, the error is printed and
                // showError is not called.
                decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decryptedBody);
                newUserPresenter.showError(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
