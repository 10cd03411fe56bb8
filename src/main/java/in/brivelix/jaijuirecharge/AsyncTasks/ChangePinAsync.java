/*
 * Submits a recharge-PIN change to the update service and relays the decrypted outcome to a status
 * listener. The old and new PIN arrive as params[0] and params[1], are wrapped in a JSON object,
 * encrypted, and posted with the key data as form fields. doInBackground returns the raw response
 * text, or whatever was read before an exception. onPostExecute parses that text as a
 * status-and-body envelope, decrypts the body, and calls showFailure or onStatusMessage.
 * statusListener must be set before execute, since it is used without a null check.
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

public class ChangePinAsync extends AsyncTask<String,Void,String> {
    HttpURLConnection connection;
    public IStatusResponce statusListener=null;
    LogWriter logWriter=new LogWriter();
    /**
     * Holds the ciphertext between the JSON step and the POST. It stays null if building or
     * encrypting the request throws.
     */
    String encryptedRequest;
    @Override
    protected String doInBackground(String... params) {
       KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        StringBuilder result=new StringBuilder();
        Cryptography_Android cryptography_android=new Cryptography_Android();
        JSONObject requestObject=new JSONObject();
        try {
            // Callers pass the current PIN first and the new PIN second, for example
            // execute("1111", "2222") gives {"OldRechargePin":"1111","RechargePin":"2222"}.
            requestObject.put("OldRechargePin",params[0]);
            requestObject.put("RechargePin",params[1]);
            encryptedRequest=cryptography_android.encrypt(requestObject.toString());
            logWriter.logInfo("encrypted String",encryptedRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The PIN change goes to update.asmx/UpdatePin under the shared web-service base URL.
            URL url=new URL(UrlClass.webServiceUrl+"update.asmx/UpdatePin");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData);

            // The body is the percent-encoded form Request=...&Keydata=..., which is plain ASCII,
            // so writeBytes sends it intact.
            String param=builder.build().getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll",url.toString());

            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream dataOutputStream=new DataOutputStream(connection.getOutputStream());
            dataOutputStream.writeBytes(param);
            dataOutputStream.flush();
            dataOutputStream.close();

            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader=new BufferedReader(new InputStreamReader(in));

            String responceString=null;

            // Response lines are appended without newlines, giving one JSON string for
            // onPostExecute.
            while((responceString = reader.readLine()) != null){
                result.append(responceString);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Disconnects on both the success and the exception path.
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Report Details",s);
        String decryptedBody;
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        // Gson yields null for the empty string returned after a failed request, so that case ends
        // in showFailure with the no-response message.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            statusListener.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // A FAILURE message goes to showFailure and a SUCCESS message to onStatusMessage;
        // listeners rely on this split.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE")){
            try {
                // A decryption error is only printed, and neither listener method runs for this
                // response.
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
                statusListener.showFailure(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (loginBodyPojo.getStatus().equalsIgnoreCase("SUCCESS")){
            logWriter.logInfo("Report Status",loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ",loginBodyPojo.getBody());
            try {
                // On success the decrypted server text is passed to onStatusMessage as it is,
                // without further parsing.
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
                statusListener.onStatusMessage(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
