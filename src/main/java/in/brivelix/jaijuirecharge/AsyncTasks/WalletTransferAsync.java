/*
 * Fetches the wallet balance from the WalletReceiver endpoint on a background thread and hands it
 * to a callback on the UI thread. doInBackground posts a form-encoded body and collects the reply
 * text. onPostExecute reads that text as a status/body envelope and decrypts the body. A "FAILURE"
 * status sends the decrypted text to showFailure. A "SUCCESS" status parses it as a list of
 * balance records for onBalanceLoaded.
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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * This class will get the current balance from the server
 */

public class WalletTransferAsync extends AsyncTask<String, Void, String> {

    /**
     * Must be assigned before execute, because onPostExecute calls it without a null check.
     */
    public ICheckBalance callback = null;
    LogWriter logger = new LogWriter();
    /**
     * Kept as a field so the finally block can reach the connection opened inside the try.
     */
    HttpURLConnection connection;


    @Override
    protected String doInBackground(String... params) {


        Uri requestUri;
        String path = UrlClass.webServiceUrl + "BalanceTransfer.asmx/WalletReceiver";
        KeyDataReader keyReader = new KeyDataReader();
        String key = keyReader.getKeyData();
        StringBuilder builder = new StringBuilder();
        try {
            URL webUrl = new URL(path);
            // Uri.Builder URL-encodes the values, so getEncodedQuery gives a body such as
            // "Request=&Keydata=<encoded key>", with the Request value left empty.
            requestUri = new Uri.Builder()
                    .appendQueryParameter("Request", "")
                    .appendQueryParameter("Keydata", key)
                    .build();
            String query = requestUri.getEncodedQuery();

            connection = (HttpURLConnection) webUrl.openConnection();
            logger.logError("urll", webUrl.toString());
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
            stream.writeBytes(query);
            stream.flush();
            stream.close();

            InputStream input = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            String line;

            // Lines are joined with no separator, so any line breaks in the reply are dropped.
            while ((line = reader.readLine()) != null) {

                builder.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            connection.disconnect();
        }
        // On an exception this returns whatever was read before it, which may be an empty string.
        return builder.toString();

    }

    @Override
    protected void onPostExecute(String s) {
        logger.logInfo("Balance Details", s);

        Cryptography_Android cryptography = new Cryptography_Android();
        String decryptedString = "";
        Gson gson = new Gson();
        // Gson returns null for empty input, so a failed or empty download takes the
        // no-server-response branch.
        LoginBodyPojo response = gson.fromJson(s, LoginBodyPojo.class);
        if (response == null) {
            callback.showFailure(AllMessages.errorNoServerResponse);
            return;
        }
        // Status is matched case-insensitively. A status that is neither "FAILURE" nor "SUCCESS"
        // reaches no callback at all.
        if ("FAILURE".equalsIgnoreCase(response.getStatus())) {

            try {
                decryptedString = cryptography.decrypt(response.getBody());
                logger.logInfo("Decrypted body", decryptedString);
                callback.showFailure(decryptedString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // If decryption throws, decryptedString keeps its initial "" and that value is still
        // passed to handleBalance.
        if ("SUCCESS".equalsIgnoreCase(response.getStatus())) {
            logger.logInfo("balance Status", response.getStatus());
            logger.logInfo("bodyText : ", response.getBody());
            try {
                decryptedString = cryptography.decrypt(response.getBody());
                logger.logInfo("Decrypted body", decryptedString);


            } catch (Exception e) {
                e.printStackTrace();
            }
            handleBalance(decryptedString);
        }


    }

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<GetBalancePojo>, which
     * erasure would otherwise lose, so Gson builds typed list elements from the JSON array.
     */
    void handleBalance(String input) {
        logger.logError("Balance", input);

        if (input != null) {
            Gson gson = new Gson();
            Type balanceListType = new TypeToken<ArrayList<GetBalancePojo>>() {
            }.getType();
            ArrayList<GetBalancePojo> balancePojos = gson.fromJson(input, balanceListType);
            callback.onBalanceLoaded(balancePojos);
        }
    }





}
