/*
 * Looks up recent recharges for a consumer number through the quick-search web service.
 * doInBackground encrypts a JSON object holding the number, POSTs it with key data from
 * KeyDataReader, and returns the reply text. onPostExecute decrypts the envelope body. On FAILURE
 * it passes the body to showError; otherwise it parses the body into LastFiveRechargePojo records
 * for showResults. searchMobilePresenter must be set before execute.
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
import in.brivelix.jaijuirecharge.Report.MobileReportpkg.ISearchMobilePresenter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchMobileNoAsync extends AsyncTask<String ,Void ,String> {

 /**
  * Used only within a single doInBackground call. It stays null if building or encrypting the
  * request throws.
  */
 String encryptedRequest;


 LogWriter logWriter = new LogWriter();

HttpURLConnection conn;

 public ISearchMobilePresenter searchMobilePresenter = null;
 @Override
 protected String doInBackground(String... params) {
  // Key data is fetched before the JSON is built, so it is read even when encryption later fails.
  KeyDataReader keyDataReader = new KeyDataReader();
  String keyData = keyDataReader.getKeyData();
  StringBuilder stringBuilder = new StringBuilder();
  Cryptography_Android cryptography = new Cryptography_Android();
  JSONObject jsonObject = new JSONObject();
  try {
   // Only params[0] is read; any extra parameters are ignored.
   jsonObject.put("ConsumerNo", params[0]);

   String requestString = jsonObject.toString();
   logWriter.logInfo("Quick Search Request", requestString);
   encryptedRequest = cryptography.encrypt(requestString);
   logWriter.logInfo("Encrypted String", encryptedRequest);

  } catch (JSONException e) {
   e.printStackTrace();

  } catch (Exception ex) {
   ex.printStackTrace();
  }
  try {
   URL url = new URL(UrlClass.webServiceUrl+"quicksearch.asmx/SearchNumber");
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
   // readLine drops line breaks, so the reply is joined into one string.
   while ((line = reader.readLine()) != null) {
    stringBuilder.append(line);
   }
  } catch (Exception e) {
   e.printStackTrace();
  } finally {
   conn.disconnect();
  }

  return stringBuilder.toString();

 }

 @Override
 protected void onPostExecute(String s) {
  logWriter.logInfo("Quick Search Report", s);
  String bodyText = "";
  Cryptography_Android cryptography = new Cryptography_Android();
  // An empty reply from a failed request parses to null and is reported as no server response.
  LoginBodyPojo response = new Gson().fromJson(s, LoginBodyPojo.class);
  if (response == null) {
   searchMobilePresenter.showError(AllMessages.errorNoServerResponse);
   return;
  }
  try {
// A decryption failure here leaves bodyText empty, and the FAILURE branch then shows an empty
// error.
bodyText = cryptography.decrypt(response.getBody());
  }catch (Exception e){
   e.printStackTrace();
  }
  // Every status other than FAILURE, not only SUCCESS, takes the results path. getStatus must be
  // non-null.
  if (response.getStatus().equalsIgnoreCase("FAILURE")){
   try {
    searchMobilePresenter.showError(bodyText);
   }catch (Exception e){
    e.printStackTrace();
   }
  }else{
   logWriter.logInfo("Quick Search Report Status",response.getStatus());
   try{
     // Decrypting again inside this try sends any failure of the results path to the catch below.
     bodyText = cryptography.decrypt(response.getBody());
    logWriter.logInfo("Body",bodyText);
    parseSearchResults(bodyText);
   }catch (Exception e){
    // If decrypting or parsing the body fails, the decrypted text (empty if decryption failed) is
    // shown as an error.
    e.printStackTrace();
    logWriter.logError("Result", s);
    searchMobilePresenter.showError(bodyText);

   }
  }
 }
 /**
  * Expects a JSON array of LastFiveRechargePojo, and the TypeToken keeps the generic list type.
  * The null check guards only a null string.
  */
 void parseSearchResults(String result){
  if(result!=null){
   Gson gson =new Gson();
   ArrayList<LastFiveRechargePojo> searchResults = gson.fromJson(result,
           new TypeToken<ArrayList<LastFiveRechargePojo>>() {
           }.getType());
   searchMobilePresenter.showResults(searchResults);
  }
 }


}
