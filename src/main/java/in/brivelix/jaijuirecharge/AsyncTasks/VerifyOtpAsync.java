/*
 * Checks a one-time password for a user id against the registration web service. doInBackground
 * encrypts the user id and OTP as JSON and POSTs them with an empty Keydata field. onPostExecute
 * decrypts the envelope body and reports it through otpPresenter as a failure or success message,
 * according to the status. The whole of onPostExecute is wrapped in a try, so any exception there
 * is printed and does not propagate.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Encryptionpkg.Cryptography_Android;
import in.brivelix.jaijuirecharge.Interface.IloginBody;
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

public class VerifyOtpAsync extends AsyncTask<String, Void, String> {

  HttpURLConnection conn;
  String encryptedRequest;
  LogWriter logWriter = new LogWriter();

  /**
   * Must be set before execute. If it is null, the outer catch in onPostExecute turns the
   * resulting exception into a printed stack trace.
   */
  public IloginBody otpPresenter = null;
  @Override
  protected String doInBackground(String... params) {
    StringBuilder stringBuilder = new StringBuilder();
    Cryptography_Android cryptography = new Cryptography_Android();
    JSONObject jsonObject = new JSONObject();
    try{
      // params needs at least two entries, the user id first and then the OTP.
      jsonObject.put("UserId", params[0]);
      jsonObject.put("OTP", params[1]);

      encryptedRequest= cryptography.encrypt(jsonObject.toString());
      logWriter.logInfo("encrypted String", encryptedRequest);

    }catch (JSONException e) {
      e.printStackTrace();

    } catch(Exception ex) {
      ex.printStackTrace();
    }
    try {

      URL url = new URL(UrlClass.webServiceUrl+"FreeUserRegistration.asmx/VerifyOTP");

      Uri.Builder builder = new Uri.Builder()
          .appendQueryParameter("Request", encryptedRequest)
          .appendQueryParameter("Keydata","");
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
    // Empty when the request failed, which onPostExecute reports as no server response.
    return stringBuilder.toString();


  }

  @Override
  protected void onPostExecute(String s) {
    try{
      logWriter.logInfo("Report Details", s);
      String bodyText = "";
      Cryptography_Android cryptography = new Cryptography_Android();
      // Gson returns null for the empty reply of a failed request, which triggers the no-response
      // branch.
      LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
      if (response == null) {
        otpPresenter.showFailure(AllMessages.errorNoServerResponse);
        return;
      }
      try {
        // bodyText stays empty if decryption throws, so showFailure or showSuccessMessage may
        // receive an empty string.
        bodyText = cryptography.decrypt(response.getBody());
        logWriter.logInfo("Decrypted body", bodyText);

      } catch (Exception e) {
        e.printStackTrace();
      }
      // Statuses other than FAILURE and SUCCESS, compared ignoring case, produce no presenter
      // call.
      if (response.getStatus().equalsIgnoreCase("FAILURE")) {
        otpPresenter.showFailure(bodyText);


      } else if (response.getStatus().equalsIgnoreCase("SUCCESS")) {
        otpPresenter.showSuccessMessage(bodyText);

      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }
}
