/*
 * Transfers balance from one user to another. Eight positional strings, the last parsed as an
 * integer PIN, are packed into JSON, encrypted, and POSTed with key data to the transfer endpoint.
 * On the UI thread, onPostExecute parses the reply into a status and an encrypted body. Failures
 * are decrypted and shown through showDialogMessage, while success decrypts the body only for
 * logging and passes the status text to showSuccessMessage.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.IBalanceTransferPresenter;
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

public class BalanceTransferAsync extends AsyncTask<String, Void, String> {
    /**
     * Must be assigned before execute; onPostExecute calls it on every reported outcome without a
     * null check.
     */
    public IBalanceTransferPresenter presenter=null;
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
            // The positional contract is sender, receiver, amount, type, request id, opening
            // balance, remark, PIN. All but the PIN are sent as strings.
            jsonObject.put("SenderID",params[0]);
            jsonObject.put("ReceiverID",params[1]);
            jsonObject.put("Amount",params[2]);
            jsonObject.put("Type",params[3]);
            jsonObject.put("RequestID",params[4]);
            jsonObject.put("SenderOpeningBalance",params[5]);
            jsonObject.put("Remark",params[6]);
            // The PIN must be an integer string: "0042" becomes 42, and non-numeric text throws
            // NumberFormatException, which is caught below so nothing is encrypted.
            jsonObject.put("RechargePin",Integer.valueOf(params[7]));



            // the plain request carries the recharge PIN, so only the encrypted form is logged
            encryptedRequest =cryptography_android.encrypt(jsonObject.toString());


            logWriter.logInfo("encrypted String",encryptedRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            url=new URL(UrlClass.webServiceUrl+"BalanceTransfer.asmx/BalTransfer");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData);
            // getEncodedQuery gives ASCII percent-encoded text, so writeBytes can send it
            // unchanged as the urlencoded body.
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
            // Reply lines are concatenated without line breaks. On failure, the partial or empty
            // text is returned.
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
        // An empty reply left by a failed request makes Gson return null, which shows the
        // no-response dialog.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            presenter.showDialogMessage(AllMessages.errorNoServerResponse);
            return;
        }

        // Only FAILURE and SUCCESS, in any case, lead to a callback; a null status skips both
        // branches.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus()))
        {
            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                presenter.showDialogMessage(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus()))
        {
            logWriter.logInfo("transfer Status", loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                // The presenter receives the status word, such as SUCCESS, rather than the
                // decrypted body. If decryption throws first, this call is skipped.
                presenter.showSuccessMessage(loginBodyPojo.getStatus());
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
