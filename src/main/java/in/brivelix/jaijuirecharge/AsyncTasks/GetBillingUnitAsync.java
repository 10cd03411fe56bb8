/*
 * Fetches the billing-unit list. On a worker thread, doInBackground builds a form body with an
 * empty Request and the encrypted key data from KeyDataReader, POSTs it to
 * ElectricityViewPay.asmx/GetBillingUnit and returns the raw reply text. On the UI thread,
 * onPostExecute reads that text as a status/body envelope, decrypts the body and, on success,
 * parses it into GetBillingUnitPojo items for billingUnitListener. The listener field is used
 * without a null check, so the caller sets it before calling execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IgetBillingUnit;
import in.brivelix.jaijuirecharge.Json.GetBillingUnitPojo;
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
 * Posts to the GetBillingUnit service on a worker thread and hands the decrypted list of billing
 * units to billingUnitListener on the UI thread. A failed call goes to its onPayError.
 */
public class GetBillingUnitAsync extends AsyncTask<String,Void,String> {

    /**
     * Left null by default. onPostExecute and parseBillingUnits dereference it directly.
     */
    public IgetBillingUnit billingUnitListener=null;
    /**
     * Kept as a field so the finally block can disconnect it after the read completes or fails.
     */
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
            url= new URL(UrlClass.webServiceUrl + "ElectricityViewPay.asmx/GetBillingUnit");
            // Request is sent empty, and Keydata carries the encrypted UserID and Token.
            // Uri.Builder percent-encodes both values, giving a body such as Request=&Keydata=...
            // for the POST below.
            String param =new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // getOutputStream below depends on this flag and refuses to open a body stream without
            // it.
            connection.setDoOutput(true);

            // Send request
            DataOutputStream wr = new DataOutputStream(
                    connection.getOutputStream());
            // writeBytes keeps only the low byte of each char. The percent-encoded query is ASCII,
            // so every character survives.
            wr.writeBytes(param);
            wr.flush();
            wr.close();

            in = new BufferedInputStream(
                    connection.getInputStream());

            String output;
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));
            // readLine drops line breaks, so a multi-line reply is joined into one string with no
            // separators.
            while ((output = reader.readLine()) != null) {
                result.append(output);


            }
        }catch (Exception e){
            // Failures are only printed. The method still returns whatever was read, often the
            // empty string.
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        return result.toString();
    }
    @Override
    protected void onPostExecute(String s) {
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // Gson returns null for the empty text a failed request leaves behind, which leads to the
        // no-response branch.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        if (responseJsonPojo == null) {
            // Only a reply that does not parse reaches onPayError. A parsed reply with a
            // non-success status does not.
            billingUnitListener.onPayError(AllMessages.errorNoServerResponse);
            return;
        }
        // The comparison ignores case, so "SUCCESS" also takes the success branch.
        boolean isSuccess= responseJsonPojo.getStatus().equalsIgnoreCase("Success");
        try {
            if(isSuccess)
            {
                // The body is encrypted whatever the status. If decrypt throws, the catch below
                // prints it and no listener call is made.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBodyText);
                parseBillingUnits(decryptedBodyText);

            }
            else
            {
                // On a non-success status, the decrypted text stays in this local variable and the
                // listener is not called.
                decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
            }

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Expects the decrypted body to be a JSON array. Gson maps each element to GetBillingUnitPojo,
     * and the list goes to onBillingUnitLoaded. The call runs inside onPostExecute's try, so
     * malformed JSON is caught and printed there.
     */
    void parseBillingUnits(String responseText)
    {

        Type listType = new TypeToken<ArrayList<GetBillingUnitPojo>>(){}.getType();
        // Empty text gives a null list from Gson, and that null is passed to the listener as is.
        ArrayList<GetBillingUnitPojo> billingUnitList=new Gson().fromJson(responseText,listType);
        billingUnitListener.onBillingUnitLoaded(billingUnitList);

    }
}
