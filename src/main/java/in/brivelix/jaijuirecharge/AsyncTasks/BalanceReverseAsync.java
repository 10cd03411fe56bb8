/*
 * Posts a balance reversal between two users. Eight positional strings, two of them parsed as
 * integers, form an encrypted JSON request that is POSTed with key data to the reverse endpoint.
 * On the UI thread the reply is parsed into a status and an encrypted body, decrypted, and
 * reported through the same presenter interface as balance requests: showMessage for failure and
 * showSuccessMessage for success. Unlike the sibling tasks, onPostExecute wraps its whole body in
 * one try, so exceptions from parsing, decryption or the presenter are printed rather than thrown.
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

public class BalanceReverseAsync extends AsyncTask<String, Void, String> {
    /**
     * Set this before execute; a null presenter throws inside onPostExecute's outer try, and the
     * exception is only printed.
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
            // params needs eight entries in this order; amounts and balances are sent as strings.
            jsonObject.put("SenderID",params[0]);
            jsonObject.put("ReceiverID",params[1]);
            jsonObject.put("Amount",params[2]);
            jsonObject.put("Type",params[3]);
            jsonObject.put("RequestID",params[4]);
            jsonObject.put("SenderOpeningBalance",params[5]);
            // Integer.valueOf drops leading zeros, so a PIN typed as "0123" is sent as the number
            // 123. Text such as "12a4", or a value above 2147483647, throws NumberFormatException;
            // the catch below absorbs it and the request is never encrypted.
            jsonObject.put("RechargePin",Integer.valueOf(params[6]));
            jsonObject.put("ParentID",Integer.valueOf(params[7]));

            // the plain request carries the recharge PIN, so only the encrypted form is logged
            // The POST step reads this field. It is left unset when building or encrypting fails.
            encryptedRequest =cryptography_android.encrypt(jsonObject.toString());


            logWriter.logInfo("encrypted String",encryptedRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            url=new URL(UrlClass.webServiceUrl+"BalanceReverse.asmx/BalReverse");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData);
            // Both values are percent-encoded into an ASCII form body, which writeBytes sends byte
            // for byte.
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
            // Lines are joined without terminators. A failure returns whatever was read, possibly
            // nothing.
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
        // This outer try also covers Gson parsing, so a malformed reply that makes fromJson throw
        // is printed and no callback runs.
        try {

            logWriter.logInfo("Reverse Details", s);
            Cryptography_Android cryptography_android = new Cryptography_Android();
            Gson gson = new Gson();
            LoginBodyPojo loginBodyPojo = gson.fromJson(s, LoginBodyPojo.class);
            if (loginBodyPojo == null) {
                presenter.showMessage(AllMessages.errorNoServerResponse);
                return;
            }

            // Constant-first comparison makes a missing status skip both branches without an
            // exception; other statuses also produce no callback.
            if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus())) {
                try {
                    String decrypt_responce = cryptography_android.decrypt(loginBodyPojo.getBody());
                    logWriter.logInfo("Decrypted body", decrypt_responce);
                    presenter.showMessage(decrypt_responce);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus())) {

                    // If decryption throws here, showSuccessMessage is skipped and the outer catch
                    // only prints it. The decrypted body on this path is not logged.
                    String decrypt_responce = cryptography_android.decrypt(loginBodyPojo.getBody());
                    presenter.showSuccessMessage(decrypt_responce);

            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
