/*
 * Loads the commission structure in two stages. On a worker thread, doInBackground POSTs an empty
 * Request plus encrypted key data to CommisionStructure.asmx/SelectCommissionReport and returns
 * the raw reply text. On the UI thread, onPostExecute reads it as a status/body envelope whose
 * body is encrypted for both outcomes. Success parses the decrypted body into
 * CommissionStructurePojo items for onCommissionLoaded. Any other status, or a reply that cannot
 * be parsed, goes to onCommissionError. commissionStructureListener is used without a null check,
 * so it is assigned before execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.ICommissionStructure;
import in.brivelix.jaijuirecharge.Json.CommissionStructurePojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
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

public class GetCommissionStructureAsync extends AsyncTask<String,Void,String>  {

    public ICommissionStructure commissionStructureListener=null;
    HttpURLConnection connection;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... strings) {

        //Reading keydata
        String keyData=new KeyDataReader().getKeyData();
        URL url=null;
        InputStream in = null;
        StringBuilder result = new StringBuilder();
        try {
            url= new URL(UrlClass.webServiceUrl + "CommisionStructure.asmx/SelectCommissionReport");
            // This lookup carries no request data, so Request is empty. Keydata holds the
            // encrypted UserID and Token.
            String param =new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // getOutputStream below needs this flag before it will hand out a stream for the
            // request body.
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
            // Lines are appended without separators, so the reply becomes a single line.
            while ((output = reader.readLine()) != null) {
                result.append(output);


            }
        }catch (Exception e){
            // Failures are only printed. The partial or empty text is still returned.
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Balance Details", s);
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // Gson turns the empty string from a failed request into null.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        if (responseJsonPojo == null) {
            // The shared no-response message from AllMessages is sent, since there is no server
            // text to show.
            commissionStructureListener.onCommissionError(AllMessages.errorNoServerResponse);
            return;
        }
        // Matches Success in any letter case.
        if(responseJsonPojo.getStatus().equalsIgnoreCase("Success"))
        {
            logWriter.logInfo("balance Status",responseJsonPojo.getStatus());
            logWriter.logInfo("bodyText : ",responseJsonPojo.getBody());
            try {
                // If decryption throws, decryptedBodyText stays empty.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call sits outside the try, so it runs even after a decrypt failure, with the
            // empty string.
            parseCommissionStructure(decryptedBodyText);

        }
        else
        {
            try {
                // The server's failure text is also encrypted, so it is decrypted before reaching
                // onCommissionError. If decryption throws, no error callback is made.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);
                commissionStructureListener.onCommissionError(decryptedBodyText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns a decrypted JSON array into CommissionStructurePojo objects and delivers them to the
     * listener. Null text is skipped without any callback.
     */
    void parseCommissionStructure(String responseText)
    {
        logWriter.logError("Balance",responseText);
        if (responseText!=null)
        {
            Type listType = new TypeToken<ArrayList<CommissionStructurePojo>>() {
            }.getType();
            // For the empty string left by a failed decrypt, Gson gives null, and
            // onCommissionLoaded receives that null.
            ArrayList<CommissionStructurePojo> commissionList = new Gson().fromJson(responseText, listType);
            commissionStructureListener.onCommissionLoaded(commissionList);
        }
    }
}
