/*
 * Looks up a wallet receiver by mobile number through the balance-transfer web service.
 * doInBackground encrypts the number as JSON, POSTs it with key data from KeyDataReader, and
 * returns the raw reply. onPostExecute decrypts the envelope body. It either passes the body to
 * showFailure or parses it into DetailsPojo records for onUserDetailsLoaded. userPresenter must be
 * assigned before execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IViewUser;
import in.brivelix.jaijuirecharge.Json.DetailsPojo;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ViewUSerAsync extends AsyncTask<String, Void, String> {

  /**
   * Used only within one doInBackground call. It stays null if encryption throws.
   */
  String encryptedRequest;
  LogWriter logWriter = new LogWriter();
  HttpURLConnection conn;

  public IViewUser userPresenter = null;

  @Override
  protected String doInBackground(String... params) {
    // Key data is read first, before the request JSON is built or encrypted.
    KeyDataReader keyDataReader = new KeyDataReader();
    String keyData = keyDataReader.getKeyData();
    StringBuilder stringBuilder = new StringBuilder();
    Cryptography_Android cryptography = new Cryptography_Android();
    JSONObject jsonObject = new JSONObject();
    try {
      // Only params[0] is read, as the mobile number.
      jsonObject.put("MobileNumber", params[0]);
      encryptedRequest = cryptography.encrypt(jsonObject.toString());
      logWriter.logInfo("encrypted String", encryptedRequest);
    } catch (JSONException e) {
      e.printStackTrace();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {
      URL url = new URL(UrlClass.webServiceUrl + "BalanceTransfer.asmx/WalletReceiver");
      Uri.Builder builder = new Uri.Builder()
          .appendQueryParameter("Request", encryptedRequest)
          .appendQueryParameter("Keydata", keyData);
      String query = builder.build().getEncodedQuery();
      conn = (HttpURLConnection) url.openConnection();
      logWriter.logError("urll", url.toString());
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      conn.setRequestMethod("POST");
      conn.setDoOutput(true);
      DataOutputStream printout = new DataOutputStream(conn.getOutputStream());
      printout.writeBytes(query);
      printout.flush();
      printout.close();

      BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
      BufferedReader reader = new BufferedReader(new InputStreamReader(in));
      String line = "";

      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      conn.disconnect();
    }

    // Empty if any step of the request threw. onPostExecute reports that as no server response.
    return stringBuilder.toString();

  }

  @Override
  protected void onPostExecute(String s) {
    logWriter.logInfo("user Details", s);
    String bodyText = "";
    Cryptography_Android cryptography = new Cryptography_Android();
    LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
    if (response == null) {
      userPresenter.showFailure(AllMessages.errorNoServerResponse);
      return;
    }
    try {
      // The catch below is empty, so a decryption failure leaves bodyText empty and nothing is
      // logged.
      bodyText = cryptography.decrypt(response.getBody());
      logWriter.logInfo("Decrypted body", bodyText);
    } catch (Exception e) {

    }
    // These are two separate if statements, but a status cannot equal both strings, so at most one
    // branch runs. Other statuses do nothing, and getStatus must be non-null.
    if (response.getStatus().equalsIgnoreCase("FAILURE")) {

      userPresenter.showFailure(bodyText);
    }
    if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
      parseUserDetails(bodyText);
    }

  }

  /**
   * Expects a JSON array of DetailsPojo, and the TypeToken keeps the list element type. The null
   * check guards only a null string, not an empty one.
   */
  void parseUserDetails(String results) {
    if (results != null) {
      Gson gson = new Gson();
      ArrayList<DetailsPojo> user = gson.fromJson(results,
          new TypeToken<ArrayList<DetailsPojo>>() {
          }.getType());
      userPresenter.onUserDetailsLoaded(user);
    }
  }
}
