/*
 * Fetches the list of services. On a worker thread, doInBackground posts an empty Request with the
 * encrypted key data to UserActivation.asmx/SelectServices and returns the reply text, which it
 * also logs. On the UI thread, onPostExecute reads the status/body envelope, and only a SUCCESS
 * status leads anywhere. In that case the body is decrypted, parsed into GetServicePojo items and
 * passed to serviceListener.onServiceLoaded. This task makes no error callback, so failures show
 * only in the logs.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IGetService;
import in.brivelix.jaijuirecharge.Json.GetServicePojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetServicesAsync extends AsyncTask<String,Void,String> {
    /**
     * Set this before execute. It is called only on success.
     */
    public IGetService serviceListener=null;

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
            url= new URL(UrlClass.webServiceUrl + "UserActivation.asmx/SelectServices");
            // Request is empty, and the encrypted key data is the only content.
            String param =new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // Enables the request body written below.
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
            // Lines are joined with no separator.
            while ((output = reader.readLine()) != null) {
                result.append(output);


            }
        }catch (Exception e){
            // Errors are printed, and the partial or empty result is returned.
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        // Logged here on the worker thread, before the UI-thread handling.
        logWriter.logInfo("Result",result.toString());
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // Empty input from a failed call gives null.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        // Like any status but SUCCESS, no reply makes no listener call.
        if (responseJsonPojo == null) {
            return;
        }
        // Status is compared without regard to case.
        if(responseJsonPojo.getStatus().equalsIgnoreCase("SUCCESS"))
        {
            try {
                // Decrypt and parse share one try, so a decrypt or JSON error ends the task
                // silently with no callback.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                parseServices(decryptedBodyText);

            } catch (Exception e) {
            }

        }
    }


    void parseServices(String responseText)
    {
        // Null text is skipped. The body is logged only after Gson has parsed it.
        if (responseText != null) {
            Type listType = new TypeToken<ArrayList<GetServicePojo>>() {
            }.getType();
            ArrayList<GetServicePojo> serviceList = new Gson().fromJson(responseText, listType);
            logWriter.logInfo("Service Result", responseText);
            serviceListener.onServiceLoaded(serviceList);
        }
    }
}
