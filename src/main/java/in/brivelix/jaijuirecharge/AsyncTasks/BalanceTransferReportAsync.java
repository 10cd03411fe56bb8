/*
 * Fetches the user's balance-transfer report from the web service in the background and hands the
 * decoded list, or an error message, to the presenter. doInBackground picks a service name from
 * its first argument and UserInfo.userType, posts a form with an empty Request and the key data,
 * and returns the raw response text. onPostExecute runs on the UI thread with that text. It reads
 * the text as a status-and-body envelope, decrypts the body, and routes it to parseTransferList or
 * presenter.showError. The presenter field must be set before execute, because every error and
 * report path calls it without a null check.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.AllInfo.UserInfo;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.BalanceTransferReportPojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.Report.BalanceReportpkg.IBalanceReportPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class BalanceTransferReportAsync extends AsyncTask<String,Void,String> {
    /**
     * Set by doInBackground and appended as the last segment of the endpoint path, for example
     * Balancetransferreport.asmx/WalletTransfer.
     */
    String serviceName;
    HttpURLConnection connection;
    public IBalanceReportPresenter presenter=null;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... params) {
        // params[0] selects the report direction and is compared ignoring case, so "transfer" and
        // "Transfer" behave the same.
        String type=params[0];
        if (type.equalsIgnoreCase("Transfer")){
            // Two user types use the balance-transfer service, all others the wallet-transfer one
            if (UserInfo.userType.equalsIgnoreCase(UserInfo.firstBalanceTransferType) || UserInfo.userType.equalsIgnoreCase(UserInfo.secondBalanceTransferType)){
                serviceName="BalanceTransfer";
            }else {
                serviceName="WalletTransfer";
            }
        }else if (type.equalsIgnoreCase("Receiver")){
            // In the Receiver case every user type ends up with BalanceReceive; the three branches
            // differ only in which condition matched.
            if (UserInfo.userType.equalsIgnoreCase(UserInfo.firstBalanceTransferType)){
                serviceName="BalanceReceive";
            }else if (UserInfo.userType.equalsIgnoreCase(UserInfo.secondBalanceTransferType)){
                serviceName="BalanceReceive";
            }else {
                serviceName="BalanceReceive";
            }
        }
        KeyDataReader keyDataReader=new KeyDataReader();
        String keyData=keyDataReader.getKeyData();
        StringBuilder result=new StringBuilder();
        try {
            URL url=new URL(UrlClass.webServiceUrl +"Balancetransferreport.asmx/"+serviceName);
            // Request is sent empty for this call, so only Keydata carries data.
            // appendQueryParameter percent-encodes both values.
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("Request","")
                    .appendQueryParameter("Keydata",keyData);

            // The encoded query becomes the form body, for example Request=&Keydata=... Because it
            // is percent-encoded ASCII, writeBytes, which keeps only the low byte of each char,
            // writes it without loss.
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

            // readLine drops line breaks, so a multi-line response is joined into one string
            // before it is parsed as JSON.
            while((responceString = reader.readLine()) != null){
                result.append(responceString);
            }

        }catch (Exception e){
            // Any failure is only printed, and the method then returns whatever was read before
            // it, often an empty string.
            e.printStackTrace();
        }finally {
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        logWriter.logInfo("Balance Details",s);
        String decryptedBody="";
        Cryptography_Android cryptography_android=new Cryptography_Android();
        Gson gson=new Gson();
        // Gson returns null for empty input. A failed request therefore returns "", which parses
        // to null here and is shown as the no-response message.
        LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            presenter.showError(AllMessages.errorNoServerResponse);
            return;
        }
        // A status other than FAILURE or SUCCESS matches neither branch, and the presenter is not
        // called.
        if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE")){
            try {
                // If decryption throws, decryptedBody keeps its initial empty string, so showError
                // receives an empty message.
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
            } catch (Exception e) {

            }
            presenter.showError(decryptedBody);
        }else if (loginBodyPojo.getStatus().equalsIgnoreCase("SUCCESS")){
            logWriter.logInfo("balance Status",loginBodyPojo.getStatus());
            logWriter.logInfo("bodyText : ",loginBodyPojo.getBody());
            try {
                decryptedBody=cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body",decryptedBody);
            } catch (Exception e) {
                parseTransferList(decryptedBody);
            }
            parseTransferList(decryptedBody);
        }
    }
    void parseTransferList(String result){
        if (result!=null){
            // The service signals an empty report with a decrypted message containing this phrase
            // rather than an empty array, so that text is routed to showError.
            if (result.contains("Data not available")){
                presenter.showError(result);
            }else {
                // The decrypted text must be a JSON array of BalanceTransferReportPojo. The
                // anonymous TypeToken keeps the generic element type, so Gson builds a list of
                // that class.
                ArrayList<BalanceTransferReportPojo> transferReportPojoArrayList = new Gson()
                        .fromJson(result,
                                new TypeToken<ArrayList<BalanceTransferReportPojo>>() {
                                }.getType());
                presenter.showReport(transferReportPojoArrayList);
            }
        }
    }
}
