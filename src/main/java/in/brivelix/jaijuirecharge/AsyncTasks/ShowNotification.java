/*
 * Fetches notifications from the web service and hands them to mainPresenter. doInBackground sends
 * no encrypted payload: the Request field is empty and only Keydata, from KeyDataReader, carries a
 * value. onPostExecute acts only on a SUCCESS envelope. It decrypts the body and parses it as a
 * list of Notification objects. Any other status, or an empty reply, leads to no presenter call.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.Json.Notification;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.MainPackage.IMainPresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ShowNotification extends AsyncTask<String, Void, String> {

  HttpURLConnection conn;
  LogWriter logWriter = new LogWriter();
  public IMainPresenter mainPresenter = null;

  /**
   * Any exception from parsing, from the presenter call or from the log line is caught and printed
   * here, so it never reaches onPostExecute.
   */
  private void parseNotifications(String bodyText) {
    Gson gson = new Gson();
    ArrayList<Notification> notifications;
    try {
      notifications = gson.fromJson(bodyText,
          new TypeToken<ArrayList<Notification>>() {
          }.getType());
      mainPresenter.showNotifications(notifications);
      Log.i("Notificatin",notifications.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  protected String doInBackground(String... params) {
    KeyDataReader keyDataReader = new KeyDataReader();
    String keyData = keyDataReader.getKeyData();
    StringBuilder stringBuilder = new StringBuilder();
    try {

      URL url = new URL(UrlClass.webServiceUrl + "selectNotification.asmx/selectNotification");

      Uri.Builder builder = new Uri.Builder()
          .appendQueryParameter("Request", "")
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
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      conn.disconnect();
    }
    Log.i("Result",stringBuilder.toString());

    // Empty if any step of the request threw, which onPostExecute turns into an early return.
    return stringBuilder.toString();
  }

  @Override
  protected void onPostExecute(String s) {
    logWriter.logInfo("NOtification Details", s);
    Cryptography_Android cryptography = new Cryptography_Android();
    String bodyText = "";
    LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
    // Like a FAILURE status, no reply makes no presenter call.
    if (response == null) {
      return;
    }
    // Only a SUCCESS status, compared ignoring case, passes this test.
    if (!response.getStatus().equalsIgnoreCase("FAILURE")
        && response.getStatus().equalsIgnoreCase("SUCCESS")) {
      logWriter.logInfo("balance Status", response.getStatus());
      // Logs the body as received, before it is decrypted.
      logWriter.logInfo("bodyText : ", response.getBody());
      try {
        bodyText = cryptography.decrypt(response.getBody());
        logWriter.logInfo("Decrypted body", bodyText);
      } catch (Exception e) {
        parseNotifications(bodyText);
      }

      // Parses the decrypted text. Parse errors are handled inside parseNotifications.
      parseNotifications(bodyText);
    }
  }

}
