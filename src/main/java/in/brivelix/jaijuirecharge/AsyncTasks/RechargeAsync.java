/*
 * Sends a recharge request to the web service on a background thread and reports the outcome to
 * rechargePresenter. doInBackground builds a JSON object from six parameters, encrypts it, and
 * POSTs it form-encoded with the key data from KeyDataReader. onPostExecute reads the
 * LoginBodyPojo envelope and decrypts its body. It then routes the body by status to showFailure
 * or onRechargeResult.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IRechargeResult;
import in.brivelix.jaijuirecharge.Json.LoginBodyPojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeAsync extends AsyncTask<String, Void, String> {

  /**
   * Must be assigned before execute, because onPostExecute calls it without a null check.
   */
  public IRechargeResult rechargePresenter = null;
  /**
   * Set and read within one doInBackground call. It stays null if building or encrypting the JSON
   * throws.
   */
  String encryptedRequest;
  HttpURLConnection conn;
  LogWriter logWriter = new LogWriter();

  @Override
  protected String doInBackground(String... params) {
    StringBuilder stringBuilder = new StringBuilder();
    Cryptography_Android cryptography = new Cryptography_Android();
    JSONObject jsonObject = new JSONObject();
    try {

      jsonObject.put("OperatorId", params[0]);
      jsonObject.put("Amount", params[1]);
      jsonObject.put("ConsumerNo", params[2]);
      jsonObject.put("ServiceID", params[3]);
      jsonObject.put("DeviceId", params[4]);
      // The sixth parameter must parse as an integer, so the PIN is sent as a JSON number. A
      // non-numeric value throws NumberFormatException, which the generic handler catches, and the
      // request goes out with encryptedRequest unset.
      jsonObject.put("RechargePin", Integer.valueOf(params[5]));

      encryptedRequest = cryptography.encrypt(jsonObject.toString());
      logWriter.logInfo("encrypted String", encryptedRequest);
    } catch (JSONException e) {
      e.printStackTrace();

    } catch (Exception ex) {
      ex.printStackTrace();
    }
    try {

      KeyDataReader keyDataReader = new KeyDataReader();
      // Key data is read before the connection opens and sent as the Keydata field alongside the
      // encrypted request.
      String keyData = keyDataReader.getKeyData();

      URL url = new URL(UrlClass.webServiceUrl + "AndroidRecharge.ASMX/Recharge");

      String query = new Uri.Builder()
          .appendQueryParameter("Request", encryptedRequest)
          .appendQueryParameter("Keydata", keyData)
          .build().getEncodedQuery();

      conn = (HttpURLConnection) url.openConnection();
      logWriter.logError("Query", query);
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

    // Empty when the request fails at any step. Gson maps that to null, which onPostExecute
    // reports as no server response.
    return stringBuilder.toString();
  }

  @Override
  protected void onPostExecute(String s) {
    logWriter.logInfo("Report Details", s);
    String bodyText = "";
    Cryptography_Android cryptography = new Cryptography_Android();
    LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
    if (response == null) {
      rechargePresenter.showFailure(AllMessages.errorNoServerResponse);
      return;
    }

    try {
      // If decryption fails, bodyText stays empty and the status branch below still runs with the
      // empty text.
      bodyText = cryptography.decrypt(response.getBody());
      logWriter.logInfo("Decrypted body", bodyText);

    } catch (Exception e) {
      e.printStackTrace();
    }

    // getStatus must be non-null here, because only the envelope itself is null-checked. A status
    // other than FAILURE or Success (case ignored) makes no presenter call.
    if (response.getStatus().equalsIgnoreCase("FAILURE")) {
      rechargePresenter.showFailure(bodyText);

    } else if (response.getStatus().equalsIgnoreCase("Success")) {
      rechargePresenter.onRechargeResult(bodyText);

    }


  }
}
