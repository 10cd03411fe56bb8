/*
 * Logs a user in against the web service without blocking the UI thread. doInBackground puts the
 * four string parameters into a JSON object, encrypts it with Cryptography_Android, POSTs it
 * form-encoded as the Request field with an empty Keydata field, and returns the whole reply text.
 * onPostExecute runs on the UI thread with that text. It reads the text as a LoginBodyPojo
 * envelope and decrypts its body. Depending on the status, it shows the body as a warning or
 * parses it into LoginResponcePojo records for loginPresenter, which must be assigned before
 * execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.Json.LoginResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Loginpkg.ILoginPresenter;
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

public class LoginUserAsync extends AsyncTask<String, Void, String> {

  /**
   * The caller must assign this before execute, because onPostExecute calls it without a null
   * check.
   */
  public ILoginPresenter loginPresenter = null;
  LogWriter logWriter = new LogWriter();

  @Override
  protected String doInBackground(String... params) {
    // Stays empty if any step of the request throws, so an empty string is returned.
    StringBuilder stringBuilder = new StringBuilder();
    Cryptography_Android cryptography = new Cryptography_Android();
    JSONObject jsonObject = new JSONObject();
    // Stays empty if building or encrypting the JSON throws, and the request is still sent with an
    // empty Request value.
    String encryptedString = "";
    try {
      // params needs at least four entries in this order. Fewer entries throw
      // ArrayIndexOutOfBoundsException, which the generic catch below swallows.
      jsonObject.put("UserName", params[0]);
      jsonObject.put("Password", params[1]);
      jsonObject.put("IpAddress", params[2]);
      jsonObject.put("UserType", params[3]);
      encryptedString = cryptography.encrypt(jsonObject.toString());
      logWriter.logInfo("encrypted String", encryptedString);
    } catch (JSONException e) {
      e.printStackTrace();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    HttpURLConnection conn = null;
    try {
      URL url = new URL(UrlClass.webServiceUrl + "LoginUser.asmx/SelectUser");
      Uri.Builder builder = new Uri.Builder()
          .appendQueryParameter("Request", encryptedString)
          .appendQueryParameter("Keydata", "");
      // Produces Request=...&Keydata= with percent-encoded values, which matches the form content
      // type set below.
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

      // readLine drops line breaks, so a reply spread over several lines is joined into one
      // string.
      while ((line = reader.readLine()) != null) {
        stringBuilder.append(line);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      conn.disconnect();
    }
    logWriter.logInfo("Login Details",stringBuilder.toString());
    return stringBuilder.toString();
  }

  @Override
  protected void onPostExecute(String s) {
    logWriter.logInfo("Login Details",s);
    String bodyText = "";
    Cryptography_Android cryptography = new Cryptography_Android();
    // Gson returns null for the empty string that a failed request yields, so that case maps to
    // the no-response message.
    LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
    if (response == null) {
      loginPresenter.showWarningMessage(AllMessages.errorNoServerResponse);
      return;
    }
    try {
      // A reply without a status makes no presenter call.
      if (response.getStatus() != null) {
        bodyText = cryptography.decrypt(response.getBody());
        logWriter.logInfo("Decrypted body", bodyText);
        // The status is compared ignoring case. Any status other than FAILURE or SUCCESS only
        // decrypts and logs the body again.
        if (response.getStatus().equalsIgnoreCase("FAILURE")) {
          loginPresenter.showWarningMessage(bodyText);
        } else if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
          parseLoginResponses(bodyText);
        } else {
          bodyText = cryptography.decrypt(response.getBody());
          logWriter.logInfo("Decrypted body", bodyText);
        }
      }
    } catch (Exception e) {
      // If decryption threw, bodyText is still empty and an empty warning is shown. If parsing a
      // success body threw, the decrypted text is shown.
      loginPresenter.showWarningMessage(bodyText);
    }

  }


  /**
   * Expects the decrypted body to be a JSON array of LoginResponcePojo objects. The anonymous
   * TypeToken subclass keeps the generic element type, which erasure would otherwise lose.
   */
  void parseLoginResponses(String result) {
    Gson gson = new Gson();
    ArrayList<LoginResponcePojo> responcePojos = gson.fromJson(result,
        new TypeToken<ArrayList<LoginResponcePojo>>() {
        }.getType());
    loginPresenter.onLoginResult(responcePojos);
  }

}
