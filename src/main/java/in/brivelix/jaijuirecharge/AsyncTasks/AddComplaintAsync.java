/*
 * Files a complaint about a recharge. The background step builds a seven-field JSON request from
 * positional strings, encrypts it, and POSTs it with key data as a form to the complaint insert
 * endpoint, collecting the raw reply. On the UI thread, onPostExecute parses the reply into a
 * status and an encrypted body, decrypts the body and passes it to the presenter's failure or
 * success-message callback. encryptedRequest and connection are fields so that the build, POST and
 * finally steps can share them.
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

public class AddComplaintAsync extends AsyncTask<String,Void,String> {



        /**
         * Must be assigned before execute, because every callback path in onPostExecute
         * dereferences it directly.
         */
        public IloginBody presenter=null;
        HttpURLConnection connection;
        /**
         * Stays null when building or encrypting throws, and the POST step still runs with that
         * value.
         */
        String encryptedRequest;
        LogWriter logWriter=new LogWriter();
        @Override
        protected String doInBackground(String... params) {

            KeyDataReader keyDataReader=new KeyDataReader();
            String keyData=keyDataReader.getKeyData();
            URL url;
            StringBuilder result=new StringBuilder();


            Cryptography_Android cryptography_android=new Cryptography_Android();
            JSONObject jsonObject=new JSONObject();

            try {
                jsonObject.put("UserID",params[0]);
                jsonObject.put("OperatorID",params[1]);
                // The amount is parsed as a double and truncated toward zero, so "149.75" is sent
                // as the integer 149 and "-0.5" as 0. A non-numeric string throws
                // NumberFormatException, which is caught below before encryption.
                jsonObject.put("Amount", Double.valueOf(params[2]).intValue());
                jsonObject.put("RechargeID",params[3]);
                jsonObject.put("Description",params[4]);
                jsonObject.put("Subject",params[5]);
                jsonObject.put("CustomerNumber",params[6]);



                encryptedRequest =cryptography_android.encrypt(jsonObject.toString());


                logWriter.logInfo("encrypted String",encryptedRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }



            try {
                // This is a form-encoded POST: the encoded query is written as the request body,
                // so Request and Keydata travel in the body rather than in the URL.
                url=new URL(UrlClass.webServiceUrl+"complaint.asmx/ComplaintInsert");
                Uri.Builder builder=new Uri.Builder()
                        .appendQueryParameter("Request",encryptedRequest)
                        .appendQueryParameter("Keydata",keyData);
                String query=builder.build().getEncodedQuery();
                connection=(HttpURLConnection)url.openConnection();
                logWriter.logError("urll",url.toString());
                connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                DataOutputStream outputStream=new DataOutputStream(connection.getOutputStream());
                outputStream.writeBytes(query);
                outputStream.flush();
                outputStream.close();

                BufferedInputStream in =new BufferedInputStream(connection.getInputStream());
                BufferedReader reader=new BufferedReader(new InputStreamReader(in));
                String line="";
                // Lines are concatenated without their terminators. On an exception, the partial
                // or empty text is still returned.
                while ((line=reader.readLine())!=null)
                    result.append(line);

            } catch (Exception e) {
                e.printStackTrace();
            }
            finally {
                connection.disconnect();
            }

            return result.toString();
        }

        @Override
        protected void onPostExecute(String s) {

            Cryptography_Android cryptography_android=new Cryptography_Android();
            Gson gson=new Gson();
            // An empty reply, which is what a failed request leaves, makes Gson return null and
            // triggers the no-response message.
            LoginBodyPojo loginBodyPojo=gson.fromJson(s,LoginBodyPojo.class);
            if (loginBodyPojo == null) {
                presenter.showFailure(AllMessages.errorNoServerResponse);
                return;
            }

            // Status is matched ignoring case; a status other than FAILURE or SUCCESS produces no
            // callback.
            if (loginBodyPojo.getStatus().equalsIgnoreCase("FAILURE"))
            {
                try {
                    String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                    logWriter.logInfo("Decrypted body", decrypt_responce);
                    presenter.showFailure(decrypt_responce);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else if (loginBodyPojo.getStatus().equalsIgnoreCase("SUCCESS"))
            {
                logWriter.logInfo("complaint Status", loginBodyPojo.getStatus());
                logWriter.logInfo("bodyText : ", loginBodyPojo.getBody());

                try {
                    String decrypt_responce=cryptography_android.decrypt(loginBodyPojo.getBody());
                    logWriter.logInfo("Decrypted body", decrypt_responce);
                    // The success-message callback shows the decrypted body, not the status. If
                    // decryption throws, neither callback fires.
                    presenter.showSuccessMessage(decrypt_responce);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }
