/*
 * Submits a balance request. Six positional strings become a JSON request that is logged,
 * encrypted, and POSTed as a form with key data to the balance request endpoint. On the UI thread,
 * onPostExecute parses the reply's status and encrypted body, decrypts the body, and sends it to
 * showMessage on failure or to showSuccessMessage on success. The presenter interface is the same
 * one the balance reverse task reports to.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceReversepkg.IBalanceReversePresenter;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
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

public class BalanceRequestAsync extends AsyncTask<String, Void, String> {
    /**
     * Must be set before execute; both the no-response path and the status branches call it
     * without a check.
     */
    public IBalanceReversePresenter presenter=null;
    HttpURLConnection connection;
    String encryptedRequest;
    LogWriter logWriter=new LogWriter();
    @Override
    protected String doInBackground(String... params) {

        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        URL url;
        StringBuilder result=new StringBuilder();


        Cryptography_Android cryptography_android=new Cryptography_Android();
        JSONObject jsonObject=new JSONObject();

        try {
            // Amount and the other five values are sent as JSON strings exactly as passed, with no
            // numeric conversion. params needs at least six entries; a shorter array throws inside
            // this try, and encryptedRequest is left unset.
            jsonObject.put("ParentID",params[0]);
            jsonObject.put("Amount",params[1]);
            jsonObject.put("type",params[2]);
            jsonObject.put("remark",params[3]);
            jsonObject.put("bank",params[4]);
            jsonObject.put("utrnumber",params[5]);

            String finalRequestString=jsonObject.toString();
            // This plain request, which has no PIN field, is logged before encryption.
            logWriter.logInfo("Balance Request",finalRequestString);
            encryptedRequest =cryptography_android.encrypt(finalRequestString);


            logWriter.logInfo("encrypted String",encryptedRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            url=new URL(UrlClass.webServiceUrl+"BalanceRequest.asmx/BalRequest");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData);
            // The percent-encoded query is ASCII, so writeBytes sends it intact as the urlencoded
            // body declared below.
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
            // Reply lines are joined without terminators. After an exception, the text read so
            // far, possibly nothing, is returned.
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

        logWriter.logInfo("Transfer Details",s);
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        // A failed request leaves an empty reply, for which Gson returns null, so the user sees
        // the no-response message.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            presenter.showMessage(AllMessages.errorNoServerResponse);
            return;
        }

        // With the constant on the left, a null status matches neither branch instead of throwing,
        // so no message appears.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus()))
        {
            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                presenter.showMessage(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus()))
        {
            logWriter.logInfo("Transfer Status", loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                // Success shows the decrypted body. A decryption error on either branch is
                // printed, and the presenter gets no call.
                presenter.showSuccessMessage(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
