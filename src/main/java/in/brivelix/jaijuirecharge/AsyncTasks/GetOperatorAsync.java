/*
 * Requests the operator list. On a worker thread, doInBackground posts the encrypted key data with
 * an empty Request to androidrecharge.asmx/AllOperator and returns the concatenated reply. On the
 * UI thread, onPostExecute unwraps that reply as a status/body envelope and decrypts the body
 * whatever the status. On Success, the body is parsed as a JSON array of GetOperatorPojo. A reply
 * that cannot be parsed at all gets the shared no-response message. operatorListener is called
 * without a null check, so it is set before execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IgetOperator;
import in.brivelix.jaijuirecharge.Json.GetOperatorPojo;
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

/**
 * Loads the operator list from AllOperator. Success goes to onOperatorLoaded; otherwise the
 * decrypted server message goes to showFailure.
 */
public class GetOperatorAsync extends AsyncTask<String,Void,String> {

    public IgetOperator operatorListener=null;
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
            url= new URL(UrlClass.webServiceUrl + "androidrecharge.asmx/AllOperator");
            // Only Keydata carries content, and Request stays empty for this list call.
            String param =new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // Marks the connection as having a request body. getOutputStream below depends on it.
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
            // Line breaks are dropped, so the text handed to onPostExecute is one line.
            while ((output = reader.readLine()) != null) {
            result.append(output);


            }
        }catch (Exception e){
            // An exception ends the read early, and the text read so far is still returned.
            e.printStackTrace();
        }
              finally {
             connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("operator Details", s);
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // Gson yields null for empty input, which is what a failed request produces.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        if (responseJsonPojo == null) {
            operatorListener.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // Calling equalsIgnoreCase on the constant lets a missing status fall to the else branch
        // instead of throwing.
        if("Success".equalsIgnoreCase(responseJsonPojo.getStatus()))
        {
            logWriter.logInfo("Operator Status",responseJsonPojo.getStatus());
            logWriter.logInfo("bodyText : ",responseJsonPojo.getBody());
            try {
                // On decrypt failure, the body text stays empty and parseOperators still runs with
                // it.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);

            } catch (Exception e) {
                e.printStackTrace();
            }
            parseOperators(decryptedBodyText);

        }
        else
        {
            try {
                // Decryption comes before the listener call, so a decrypt failure means
                // showFailure is never reached.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);
                // Non-success messages are routed through showFailure; the listener decides how to
                // present them.
                operatorListener.showFailure(decryptedBodyText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Deserializes the decrypted JSON array into GetOperatorPojo items and passes the list to
     * onOperatorLoaded. Null text makes no callback. Empty text gives Gson's null list, which is
     * passed on.
     */
    void parseOperators(String responseText)
    {
        logWriter.logError("operators",responseText);
        if (responseText!=null)
        {
            Type listType = new TypeToken<ArrayList<GetOperatorPojo>>() {
            }.getType();
            ArrayList<GetOperatorPojo> operatorList = new Gson().fromJson(responseText, listType);
            operatorListener.onOperatorLoaded(operatorList);
        }

    }
}
