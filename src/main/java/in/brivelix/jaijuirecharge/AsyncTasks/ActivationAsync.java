/*
 * Registers a new user account. On a background thread it packs fourteen positional strings into a
 * JSON object, encrypts it, and POSTs it as a form to the registration endpoint together with key
 * data from KeyDataReader. The raw reply text goes to onPostExecute on the UI thread, which parses
 * it into a status and an encrypted body, decrypts the body and reports it to the presenter as
 * success or failure. The encryptedRequest and connection fields carry state from the build step
 * to the POST step and into the finally block.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.RetailerActivationpkg.IActivationPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivationAsync extends AsyncTask<String,Void,String> {


    /**
     * Receives every outcome, so it must be set before execute; onPostExecute calls it without a
     * null check.
     */
    public IActivationPresenter presenter=null;
    HttpURLConnection connection;
    String encryptedRequest;
    LogWriter logWriter=new LogWriter();
    @Override
    protected String doInBackground(String... params) {

        // Key data is read on the background thread and sent as the Keydata field exactly as
        // returned, without passing through encrypt.
        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        URL url;
        StringBuilder result=new StringBuilder();


        Cryptography_Android cryptography_android=new Cryptography_Android();
        JSONObject jsonObject=new JSONObject();

        try {
            // The positional order of params is the contract with the caller: index 0 is the user
            // type and index 13 the PIN. Fewer than fourteen values throw
            // ArrayIndexOutOfBoundsException, which the generic catch below absorbs, and the POST
            // step still runs.
            jsonObject.put("UserTypeID",params[0]);
            jsonObject.put("Name",params[1]);
            jsonObject.put("ShopeName",params[2]);
            jsonObject.put("MobileNo",params[3]);
            jsonObject.put("Address",params[4]);
            jsonObject.put("EmailId",params[5]);
            jsonObject.put("Aadhar",params[6]);
            jsonObject.put("Gst",params[7]);
            jsonObject.put("PanNo",params[8]);
            jsonObject.put("ParentID",params[9]);
            jsonObject.put("Services",params[10]);
            jsonObject.put("UserName",params[11]);
            jsonObject.put("DateOfBirth",params[12]);
            jsonObject.put("RechargePin",params[13]);



            // the plain request carries the recharge PIN, so only the encrypted form is logged
            // The instance field is what the POST step reads. If building or encrypting throws, it
            // keeps its previous value, null on a fresh task.
            encryptedRequest =cryptography_android.encrypt(jsonObject.toString());


            logWriter.logInfo("encrypted String",encryptedRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            url=new URL(UrlClass.webServiceUrl+"UserActivation.asmx/UserRegistration");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
                    .appendQueryParameter("Keydata",keyData);
            // getEncodedQuery yields the percent-encoded form body, shaped like
            // Request=<value>&Keydata=<value>. Because it is pure ASCII, writeBytes, which keeps
            // only the low byte of each char, sends it unchanged.
            String query=builder.build().getEncodedQuery();
            connection=(HttpURLConnection)url.openConnection();
            logWriter.logError("urll",url.toString());
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // Output must be enabled before getOutputStream is requested, otherwise
            // HttpURLConnection will not open a request body.
            connection.setDoOutput(true);
            DataOutputStream outputStream=new DataOutputStream(connection.getOutputStream());
            outputStream.writeBytes(query);
            outputStream.flush();
            outputStream.close();

            BufferedInputStream in =new BufferedInputStream(connection.getInputStream());
            BufferedReader reader=new BufferedReader(new InputStreamReader(in));
            String line="";
            // readLine drops line terminators, so a multi-line reply is joined into one string
            // with no separators. A connect or read failure leaves result with whatever was read,
            // often nothing.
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

        logWriter.logInfo("Report Details",s);
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        // s is never null here. After a failed request it is empty, Gson returns null for it, and
        // the no-response message is shown.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            presenter.showFailure(AllMessages.errorNoServerResponse);
            return;
        }

        // Only FAILURE and SUCCESS, in any letter case, reach the presenter; any other status ends
        // silently. Both branches decrypt the body, and a decryption error is only printed, so the
        // presenter hears nothing.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE"))
        {
            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                presenter.showFailure(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else if (loginBodyPojo.getStatus().equalsIgnoreCase("SUCCESS"))
        {
            logWriter.logInfo("Report Status", loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

            try {
                String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decrypt_responce);
                presenter.showSuccess(decrypt_responce);
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
