/*
 * Fetches the parent details of a given user. On a worker thread, doInBackground wraps the first
 * execute argument as {"UserID": ...}, encrypts that JSON, and sends it as Request together with
 * the encrypted key data to BalanceRequest.asmx/RequestSender. It returns the raw reply text. On
 * the UI thread, onPostExecute decrypts the body of the status/body envelope. It then either
 * parses the body into ParentDetailsPojo items for onParentLoaded or passes it to showFailure.
 * Unlike the other tasks here, this one encrypts a request payload, so execute must be given the
 * user id.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IGetParent;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.Json.ParentDetailsPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetParentAsync extends AsyncTask<String,Void,String>{
    /**
     * Set before execute, since onPostExecute calls it without a null check.
     */
    public IGetParent parentListener=null;
    HttpURLConnection connection;
    /**
     * Filled during encryption and read when the form body is built. It stays null if encryption
     * throws.
     */
    String encryptedRequest;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... strings) {

        //Reading keydata
        String keyData=new KeyDataReader().getKeyData();
        URL url=null;
        InputStream in = null;
        StringBuilder result = new StringBuilder();

        //encrypting request data----start
        Cryptography_Android cryptography=new Cryptography_Android();
        String param="";
        try {
            JSONObject requestObject=new JSONObject();
            // strings[0] is required. Calling execute with no arguments throws
            // ArrayIndexOutOfBoundsException here, which the generic catch below takes.
            requestObject.put("UserID",strings[0]);
            param=requestObject.toString();
            logWriter.logInfo("Get Upline request",param);
            // The plain JSON, for example {"UserID":"42"}, is encrypted before sending. Both the
            // plain and encrypted forms are logged.
            encryptedRequest=cryptography.encrypt(param);
            logWriter.logInfo("Encrypted Request",encryptedRequest);
        }catch (JSONException e)
        {
            e.printStackTrace();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        //encrypting request data----end

        try {
            url= new URL(UrlClass.webServiceUrl + "BalanceRequest.asmx/RequestSender");
            // param is reused. The plain JSON is replaced by the encoded form body
            // Request=<encrypted JSON>&Keydata=<encrypted key data>.
            param =new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // Required so that getOutputStream can be used for the POST body.
            connection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            wr.writeBytes(param);
            wr.flush();
            wr.close();

            in = new BufferedInputStream(
                    connection.getInputStream());

            String output;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));
            // Reply lines are concatenated without separators.
            while ((output = reader.readLine()) != null) {
                result.append(output);


            }
        }catch (Exception e){
            // A network failure leaves result empty or partial, and it is still returned.
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Parent details",s);
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // An empty reply deserializes to null and is reported as no server response.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        if (responseJsonPojo == null) {
            parentListener.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // Case-insensitive, so "SUCCESS" and "Success" both match. A missing status takes the else
        // branch.
        if("SUCCESS".equalsIgnoreCase(responseJsonPojo.getStatus()))
        {
            logWriter.logInfo("request Status",responseJsonPojo.getStatus());
            logWriter.logInfo("bodyText : ",responseJsonPojo.getBody());
            try {
                // If decrypt throws, the exception is dropped and the empty string goes on to
                // parseParentDetails.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);

            } catch (Exception e) {
            }
            parseParentDetails(decryptedBodyText);

        }
        else
        {
            try {
                // The failure text from the server is decrypted the same way as a success body.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);
                // Non-success messages are handed to showFailure after decryption; exceptions here
                // are swallowed without logging.
                parentListener.showFailure(decryptedBodyText);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Parses the decrypted body as a JSON array of ParentDetailsPojo and hands the list to
     * onParentLoaded. Null input makes no callback.
     */
    void parseParentDetails(String responseText)
    {
        logWriter.logInfo("request result",responseText);
        if (responseText!=null)
        {
            Type listType = new TypeToken<ArrayList<ParentDetailsPojo>>() {
            }.getType();
            // Gson gives null for empty text, so a failed decrypt reaches onParentLoaded as null.
            ArrayList<ParentDetailsPojo> parentList = new Gson().fromJson(responseText, listType);
            parentListener.onParentLoaded(parentList);
        }
    }
}
