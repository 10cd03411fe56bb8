/*
 * Fetches a downline member list from the DownlineReport web service and hands it to the downline
 * report presenter. doInBackground posts a form with the stored key data and an empty Request
 * field, then returns the raw response text. onPostExecute runs on the UI thread and reads that
 * text as a status/body envelope. It decrypts the body and either reports the decrypted failure
 * text or parses the body into DownlineListPojo items. downlinePresenter must be assigned before
 * execute(), because the result callbacks use it directly.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.BalanceTransfer.BalanceTransferpkg.IBalanceTransferPresenter;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.DownlineListPojo;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.Report.DownlineReportpkg.IDownlineReportPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class DownlineListAsync extends AsyncTask<String, Void, String> {

    /**
     * Receives the outcomes of this task: showError when there is no response or a FAILURE status,
     * and showDownlineList on success.
     */
    public IDownlineReportPresenter downlinePresenter = null;
    public IBalanceTransferPresenter balanceTransferPresenter = null;
    /**
     * Held as a field so the finally block can disconnect it, whether the body was read or a step
     * threw.
     */
    HttpURLConnection connection;
    LogWriter logWriter = new LogWriter();

    @Override
    protected String doInBackground(String... strings) {

        KeyDataReader keyDataReader = new KeyDataReader();
        // The key data goes into the Keydata form field. This call builds no request JSON, so
        // Request is posted without a value.
        String keyData = keyDataReader.getKeyData();

        StringBuilder result = new StringBuilder();

        try {
            URL url = new URL(UrlClass.webServiceUrl + "DownlineReport.asmx/DownlineMember");
            Uri.Builder builder = new Uri.Builder()
                    .appendQueryParameter("Request", "")
                    .appendQueryParameter("Keydata", keyData);

            // getEncodedQuery yields the percent-encoded form body, such as
            // Request=&Keydata=<encoded key>. That text is ASCII, so writeBytes below can write
            // one byte per char.
            String query = builder.build().getEncodedQuery();
            connection = (HttpURLConnection) url.openConnection();
            logWriter.logError("urll", url.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
            wr.writeBytes(query);
            wr.flush();
            wr.close();

            // readLine strips line terminators, so a response spread over several lines arrives as
            // one joined string.
            BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String inputLine;
            while ((inputLine = reader.readLine()) != null) {
                result.append(inputLine);
            }
        } catch (Exception e) {
            // Network and stream errors are only printed. The method still returns whatever was
            // read, which may be nothing.
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }

        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        Cryptography_Android cryptography_android = new Cryptography_Android();
        // Gson returns null for an empty string, so a failed request with an empty result lands in
        // the no-server-response branch below.
        LoginBodyPojo loginBodyPojo = new Gson().fromJson(s, LoginBodyPojo.class);
        if (loginBodyPojo == null) {
            downlinePresenter.showError(AllMessages.errorNoServerResponse);
            return;
        }

        // The comparisons start from the constant and ignore case. A missing status therefore
        // matches neither branch, and no callback runs.
        if ("FAILURE".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            try {
                // Failure bodies are encrypted like success bodies. If decryption throws, the
                // error is only printed and the presenter is not told.
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Downline Fail", decryptedBody);
                downlinePresenter.showError(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("SUCCESS".equalsIgnoreCase(loginBodyPojo.getStatus())) {
            logWriter.logInfo("Downlinelist Status", loginBodyPojo.getStatus());
            logWriter.logInfo("DownlineSuccess : ", loginBodyPojo.getBody());
            try {
                String decryptedBody = cryptography_android.decrypt(loginBodyPojo.getBody());
                logWriter.logInfo("Decrypted body", decryptedBody);
                parseDownlineList(decryptedBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the decrypted JSON array into DownlineListPojo items and passes the list to the
     * presenter. A null input passes nothing on.
     */
    void parseDownlineList(String memberList) {
        logWriter.logError("Downlinelist", memberList);
        if (memberList != null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList<DownlineListPojo> element type
            // at runtime, so Gson builds DownlineListPojo objects instead of generic maps. For
            // example, a two-element array yields a list of two POJOs.
            Type collectionType = new TypeToken<ArrayList<DownlineListPojo>>() {
            }.getType();
            ArrayList downlineList = gson.fromJson(memberList, collectionType);
            downlinePresenter.showDownlineList(downlineList);
        }
    }
}
