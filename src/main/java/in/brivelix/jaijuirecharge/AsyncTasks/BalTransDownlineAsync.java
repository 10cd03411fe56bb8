/*
 * Fetches the list of members below the current user. The background step POSTs a form carrying
 * key data and no encrypted request to the downline endpoint, and returns the raw reply. On the UI
 * thread, onPostExecute parses the status and encrypted body. On SUCCESS it decrypts the body and
 * processDownlineList turns it into DownlineListPojo objects for the presenter, while FAILURE or a
 * missing reply goes to onDownlineError.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IBalTransDownline;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BalTransDownlineAsync extends AsyncTask<String, Void, String> {


    /**
     * This must be assigned before execute. Both the error path and processDownlineList call it
     * unchecked.
     */
    public IBalTransDownline presenter=null;
    HttpURLConnection connection;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... params) {

        // No params are read and nothing is encrypted here; the key data is the only content sent.
        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        URL url;
        StringBuilder result=new StringBuilder();





        try {

            url=new URL(UrlClass.webServiceUrl+"DownlineReport.asmx/DownlineMember");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData);
            // getEncodedQuery percent-encodes the key data, so writeBytes can send the ASCII
            // result byte for byte as the form body.
            String query=builder.build().getEncodedQuery();
            connection=(HttpURLConnection)url.openConnection();
            logWriter.logError("urll",url.toString());
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream outputStream=new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(query);
            outputStream.flush();
            outputStream.close();

            BufferedInputStream in =new BufferedInputStream(connection.getInputStream());
            BufferedReader reader=new BufferedReader(new InputStreamReader(in));
            String line="";
            // Line breaks in the reply are dropped as lines are joined. A failure anywhere above
            // returns what was read so far.
            while ((line=reader.readLine())!=null)
                result.append(line);

        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {

        logWriter.logInfo("Balance Details",s);
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        // An empty reply from a failed request parses to null and is reported as no server
        // response.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            presenter.onDownlineError(AllMessages.errorNoServerResponse);
            return;
        }

        // Only FAILURE and SUCCESS, in any case, are handled; other statuses end without a
        // callback, and a decryption error is only printed.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE"))
        {
            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                presenter.onDownlineError(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (loginBodyPojo.getStatus().equalsIgnoreCase("SUCCESS"))
        {
            logWriter.logInfo("balance Status", loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                processDownlineList(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the decrypted text as a JSON array of DownlineListPojo. A null input skips the
     * callback entirely, so the presenter gets neither a list nor an error. An empty decrypted
     * text makes Gson yield null, and that null list is passed on.
     */
    void  processDownlineList(String decrypt_responce)
    {
        logWriter.logError("Balance",decrypt_responce);
        ArrayList<DownlineListPojo> downlineList;
        if (decrypt_responce!=null){

            Gson gson = new Gson();
            // TypeToken keeps the generic element type, which Gson needs to build DownlineListPojo
            // objects instead of plain maps.
            downlineList=gson.fromJson(decrypt_responce,new TypeToken<ArrayList<DownlineListPojo>>(){}.getType());
            presenter.onDownlineListLoaded(downlineList);
        }

    }
}
