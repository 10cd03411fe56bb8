/*
 * Loads the user's balances from the SelectBalance service and delivers them as a list to a
 * balance listener. doInBackground posts an empty Request with the key data and returns the
 * response text. onPostExecute decodes the status-and-body envelope and decrypts the body. On
 * success it passes the body to parseBalance, which turns the JSON array into GetBalancePojo
 * objects for onBalanceLoaded. balanceListener must be set before execute, as every callback path
 * uses it directly.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.ICheckBalance;
import in.brivelix.jaijuirecharge.Json.GetBalancePojo;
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

public class CheckBalanceAsync extends AsyncTask<String,Void,String> {
    HttpURLConnection connection;
    public ICheckBalance balanceListener=null;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... params) {
        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        StringBuilder result=new StringBuilder();

        try {
            URL url=new URL(UrlClass.webServiceUrl+"LoginUser.asmx/SelectBalance");
            // No filter is needed for a balance lookup, so Request is sent empty and only Keydata
            // has a value.
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData);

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

            // Lines are joined without separators into one string.
            while((responceString = reader.readLine()) != null){
                result.append(responceString);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Balance Details",s);
        String decryptedBody;
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        // The empty string returned after a failed request makes Gson return null, which is
        // reported as no server response.
        if (loginBodyPojo == null) {
            balanceListener.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // The constant comes first, so a missing status compares false instead of throwing. Such a
        // response matches neither branch, and no callback is made.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus())){
            try {
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
                balanceListener.showFailure(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus())){
            logWriter.logInfo("balance Status",loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ",loginBodyPojo.getBody());
            try {
                // If decryption or parsing throws, the exception is only printed and the listener
                // is not called.
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
                parseBalance(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Expects a JSON array. A single JSON object makes Gson throw, which reaches the catch in
     * onPostExecute and is only printed.
     */
    void parseBalance(String result){
        logWriter.logError("Balance",result);
        if (result!=null){
            ArrayList<GetBalancePojo> balanceArrayList = new Gson()
                    .fromJson(result,
                            new TypeToken<ArrayList<GetBalancePojo>>() {
                            }.getType());
            // For empty decrypted text Gson returns null, and that null is passed to
            // onBalanceLoaded unchanged.
            balanceListener.onBalanceLoaded(balanceArrayList);
        }
    }
}
