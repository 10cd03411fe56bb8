/*
 * Fetches the recharge report for a date range from the DateWiseReport service and hands the
 * decoded entries, or an error, to a DayReportPresenter. doInBackground wraps params[0] and
 * params[1] as Date and ToDate in JSON, encrypts it, and posts it with the key data. onPostExecute
 * decrypts the body of the response envelope and passes it to showError or parseRechargeReport.
 * Any status other than FAILURE is treated as a report. presenter must be assigned before execute.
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
import in.brivelix.jaijuirecharge.Report.DayReportpkg.DayReportPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportAsync extends AsyncTask<String,Void,String> {
    HttpURLConnection connection;
    /**
     * Shared between the two try blocks of doInBackground; stays null if building or encrypting
     * the request throws.
     */
    String encryptedRequest;
    public DayReportPresenter presenter=null;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... params) {
        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        StringBuilder result=new StringBuilder();
        Cryptography_Android cryptography_android=new Cryptography_Android();
        JSONObject requestObject=new JSONObject();
        try {
            // params[0] becomes Date and params[1] becomes ToDate. The strings are passed through
            // unchanged, so callers must supply the format the service expects.
            requestObject.put("Date",params[0]);
            requestObject.put("ToDate",params[1]);
            String requestString=requestObject.toString();
            logWriter.logInfo("Report Request",requestString);
            encryptedRequest=cryptography_android.encrypt(requestString);
            logWriter.logInfo("encrypted String",encryptedRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reports come from DateWiseReport.asmx/RechargeReport under the shared base URL.
            URL url=new URL(UrlClass.webServiceUrl+"DateWiseReport.asmx/RechargeReport");
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request",encryptedRequest)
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

            // Response lines are joined without separators into one string.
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
        logWriter.logInfo("Report Details",s);
        String decryptedBody="";
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        // The empty string returned after a failed request parses to null and is shown as the
        // no-response message.
        if (loginBodyPojo == null) {
            presenter.showError(AllMessages.errorNoServerResponse);
            return;
        }
        // The body is decrypted once up front so that the FAILURE branch can show it. If
        // decryption fails, decryptedBody keeps its initial empty string.
        try {
            decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every other status, including an unexpected one, takes the else branch and is parsed as
        // a report.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE")){
            try {
                presenter.showError(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            logWriter.logInfo("Report Status",loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ",loginBodyPojo.getBody());
            try {
                // Decrypts again into the same variable. If this fails, or the text is not a JSON
                // array, the exception is caught and only printed, and the presenter gets no call.
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Body",decryptedBody);
                parseRechargeReport(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    void parseRechargeReport(String result){
        if (result!=null){
            // Report rows are read as LastFiveRechargePojo objects, so the decrypted text must be
            // a JSON array of that shape.
            ArrayList<LastFiveRechargePojo> fiveRechargePojoArrayList=new Gson()
                    .fromJson(result,
                            new TypeToken<ArrayList<LastFiveRechargePojo>>(){}.getType());
            presenter.showReport(fiveRechargePojoArrayList);
        }
    }
}
