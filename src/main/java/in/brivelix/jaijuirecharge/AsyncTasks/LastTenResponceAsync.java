/*
 * Fetches the recent recharge report. On a worker thread, doInBackground posts an empty Request
 * and the encrypted key data to LastTenRechargeDetails.asmx/LastTenRechargeReport and returns the
 * joined reply. On the UI thread, onPostExecute handles that reply. Unlike the sibling tasks, it
 * decrypts the body of the status/body envelope once, before checking the status, so the decrypted
 * text can take part in the failure test. Parsed LastFiveRechargePojo lists and failure text both
 * go to lastTenReportPresenter.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.LastFiveRechargePojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.Rechargepkg.IRechargePresenter;
import in.brivelix.jaijuirecharge.Report.LastRechargepkg.ILastTenReportPresenter;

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
 * Fetches the last-ten recharge report. Success goes to lastTenReportPresenter.showTransactions; a
 * failure message goes to its showFailure.
 */
public class LastTenResponceAsync extends AsyncTask<String,Void,String> {
    public IRechargePresenter rechargePresenter=null;
    /**
     * Receives both the parsed list and the failure text. It is called without a null check, so it
     * is set before execute.
     */
    public ILastTenReportPresenter lastTenReportPresenter=null;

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
            url= new URL(UrlClass.webServiceUrl + "LastTenRechargeDetails.asmx/LastTenRechargeReport");
            // The report needs no request data beyond the encrypted key data.
            String param =new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData)
                    .build()
                    .getEncodedQuery();

            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            // Must come before getOutputStream for the POST body.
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
            // Concatenates lines with no separator.
            while ((output = reader.readLine()) != null) {
                result.append(output);


            }
        }catch (Exception e){
            // Failure is only printed, and whatever was read is returned.
            e.printStackTrace();
        }
        finally {
            connection.disconnect();
        }
        logWriter.logInfo("Report Result",result.toString());
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Report Details", s);
        String decryptedBodyText="";
        Cryptography_Android cryptography= new Cryptography_Android();

        Gson gson = new Gson();
        // Gson returns null for the empty text left by a failed request.
        LoginBodyPojo responseJsonPojo = gson.fromJson(s, LoginBodyPojo.class);
        if (responseJsonPojo == null) {
            lastTenReportPresenter.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        try {
        // Decrypted up front for both branches. On failure, decryptedBodyText stays empty.
        decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
        logWriter.logInfo("Decrypted body",decryptedBodyText);

    } catch (Exception e) {
        e.printStackTrace();
    }
        try {
            // A missing status throws NullPointerException here, which the outer catch takes, so
            // no callback is made.
            if(responseJsonPojo.getStatus().equalsIgnoreCase("Success"))
            {

                logWriter.logInfo("Report Status",responseJsonPojo.getStatus());
                logWriter.logInfo("bodyText : ",responseJsonPojo.getBody());
                try {
                    // parseReport gets the text decrypted above. A parse error is printed and
                    // nothing is shown.
                    parseReport(decryptedBodyText);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else
            {
                // Failure text is shown for a Failure status in any case, or when the decrypted
                // body contains the Data not avaialble text. Any other non-success status makes no
                // callback.
                if(responseJsonPojo.getStatus().equalsIgnoreCase(null)|| responseJsonPojo.getStatus().equalsIgnoreCase("Failure") || decryptedBodyText.contains("Data not avaialble"))
                {
                    try {
                        // The body is decrypted again here, giving the same text as above, before
                        // it reaches showFailure.
                        decryptedBodyText = cryptography.decrypt(responseJsonPojo.getBody());
                        logWriter.logInfo("Decrypted body",decryptedBodyText);
                        lastTenReportPresenter.showFailure(decryptedBodyText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Maps the decrypted JSON array to LastFiveRechargePojo items for showTransactions. Null text
     * makes no call.
     */
    void parseReport(String responseText)
    {
        logWriter.logError("Report",responseText);
        if (responseText!=null)
        {
            Type listType = new TypeToken<ArrayList<LastFiveRechargePojo>>() {
            }.getType();
            // Empty text from a failed decrypt gives null, and showTransactions receives that
            // null.
            ArrayList<LastFiveRechargePojo> reportList = new Gson().fromJson(responseText, listType);
            lastTenReportPresenter.showTransactions(reportList);
        }
    }
}
