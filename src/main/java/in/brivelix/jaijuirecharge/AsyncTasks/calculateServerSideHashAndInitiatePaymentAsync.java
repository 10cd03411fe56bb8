/*
 * Asks the GenerateHash endpoint to compute a payment hash on the server. Five positional strings
 * go into a JSON object in this order: transaction id, amount, first name, email and phone. The
 * JSON is encrypted and posted form-encoded together with the key. The reply envelope is parsed on
 * the UI thread and its body decrypted. A HashResponsePojo then goes to callback.onHashResponse,
 * or the decrypted text goes to onHashError. The callback must be set before execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IHashResponse;
import in.brivelix.jaijuirecharge.Json.HashResponsePojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class calculateServerSideHashAndInitiatePaymentAsync extends AsyncTask<String ,Void ,String>{
    public IHashResponse callback = null;
    LogWriter logger = new LogWriter();
    HttpURLConnection connection;
    /**
     * Set only by the first try. It stays null if building or encrypting the JSON throws, and the
     * network step below still runs.
     */
    String encryptedRequest ;
    @Override
    protected String doInBackground(String... strings) {
        Uri requestUri;
        String path = UrlClass.webServiceUrl + "LoadMoney.asmx/GenerateHash";
        KeyDataReader keyReader = new KeyDataReader();
        String key = keyReader.getKeyData();
        StringBuilder builder = new StringBuilder();



        Cryptography_Android cryptography = new Cryptography_Android();
        try
        {


            JSONObject jsonRequset = new JSONObject();
            // Parameters are read by position. Passing fewer than five raises an index exception,
            // which the generic catch absorbs.
            jsonRequset.put("txnid",strings[0]);
            jsonRequset.put("amount",strings[1]);

            jsonRequset.put("firstName",strings[2]);
            jsonRequset.put("email",strings[3]);
            jsonRequset.put("phone",strings[4]);



            logger.logInfo("Request", jsonRequset.toString());
            encryptedRequest = cryptography.encrypt(jsonRequset.toString());
            logger.logInfo("encrypted String",encryptedRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the request-building step succeeded.
        try {

                URL webUrl = new URL(path);
                requestUri = new Uri.Builder()
                    .appendQueryParameter("Request", encryptedRequest)
                    .appendQueryParameter("Keydata", key)
                    .build();
            // For example "Request=<url-encoded ciphertext>&Keydata=<url-encoded key>", written as
            // the POST body.
            String query = requestUri.getEncodedQuery();
            connection = (HttpURLConnection) webUrl.openConnection();
            logger.logError("urll", webUrl.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
            stream.writeBytes(query);
            stream.flush();
            stream.close();
            InputStream input = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line;

            while ((line = reader.readLine()) != null) {

                builder.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // The logged and returned text may be partial or empty if the connection failed part way.
        logger.logInfo("Hash Responce",builder.toString());
        return builder.toString();

    }

    /**
     * Only a "Success" status, in any case, reaches handleResult. Any other status gives
     * onHashError the decrypted text.
     */
    @Override
    protected void onPostExecute(String s) {
        logger.logInfo("Transfer Details", s);
        String decryptedString ="";
        Cryptography_Android cryptography = new Cryptography_Android();
        Gson gson = new Gson();
        // Empty text parses to null, so a failed download is reported with the no-server-response
        // message.
        LoginBodyPojo response = gson.fromJson(s, LoginBodyPojo.class);
        if (response == null) {
            callback.onHashError(AllMessages.errorNoServerResponse);
            return;
        }


        logger.logInfo("transfer Status",response.getStatus());
        logger.logInfo("bodyText : ", response.getBody());
        // Any decryption exception is swallowed, leaving decryptedString as "".
        try {
            decryptedString = cryptography.decrypt(response.getBody());
            logger.logInfo("Decrypted body", decryptedString);

        } catch (Exception e) {

        }
        if (response.getStatus().equalsIgnoreCase("Success"))
        handleResult(decryptedString);
        else
            callback.onHashError(decryptedString);



    }
    /**
     * Maps the decrypted JSON object onto HashResponsePojo; a null input produces no callback.
     */
    void handleResult(String input){
        logger.logError("result", input);
        if (input != null){
            Gson gson =new Gson();
            HashResponsePojo hashResponsePojo = gson.fromJson(input,HashResponsePojo.class );
            callback.onHashResponse(hashResponsePojo);

        }

    }
}
