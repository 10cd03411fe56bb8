/*
 * Files a complaint about a recharge with the Complaint service and reports the server's status
 * list to a listener. doInBackground takes eleven positional strings and sends them unencrypted as
 * named form fields with no key data. It returns the response text. onPostExecute hands that text
 * straight to parseComplaints, which reads it as a JSON array of StatusResponcePojo.
 * statusListener must be set before execute.
 */
package in.brivelix.jaijuirecharge.AsyncTasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.Interface.IStatusResponce;
import in.brivelix.jaijuirecharge.Json.StatusResponcePojo;
import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class ComplaintAsync extends AsyncTask<String,Void,String> {
    HttpURLConnection connection;
    public IStatusResponce statusListener =null;
    LogWriter logWriter=new LogWriter();

    @Override
    protected String doInBackground(String... strings) {
        // Callers must pass the values in exactly this order, from RechargeID at index 0 to
        // TicketType at index 10. With fewer than eleven arguments an
        // ArrayIndexOutOfBoundsException is thrown here, before any request is made.
        String RechargeID=strings[0];
        String RegIdNo=strings[1];
        String Number=strings[2];
        String Operator=strings[3];
        String TrxId=strings[4];
        String Status=strings[5];
        String Amount=strings[6];
        String Closebal=strings[7];
        String RechargeKey =strings[8];
        String UserName =strings[9];
        String TicketType=strings[10];
        StringBuilder result=new StringBuilder();

        try {
            URL url=new URL(UrlClass.webServiceUrl+"Complaint.asmx/addComplaint");
            // Each value is percent-encoded, so a space or & inside a field cannot split the form
            // body into extra fields.
            Uri.Builder builder=new Uri.Builder()
                    .appendQueryParameter("RechargeID",RechargeID)
                    .appendQueryParameter("RegIdNo",RegIdNo)
                    .appendQueryParameter("Number",Number)
                    .appendQueryParameter("Operator",Operator)
                    .appendQueryParameter("TrxId",TrxId)
                    .appendQueryParameter("Status",Status)
                    .appendQueryParameter("Amount",Amount)
                    .appendQueryParameter("Closebal",Closebal)
                    .appendQueryParameter("RechargeKey",RechargeKey)
                    .appendQueryParameter("UserName",UserName)
                    .appendQueryParameter("TicketType",TicketType);


            String param=builder.build().getEncodedQuery();
            connection =(HttpURLConnection)url.openConnection();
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

            // Lines are concatenated without newlines into one JSON string.
            while((responceString = reader.readLine()) != null){
                result.append(responceString);
            }

        }catch (Exception e){
            e.printStackTrace();
        }finally {
            connection.disconnect();
        }
        return result.toString();
    }

    @Override
    protected void onPostExecute(String s) {
        // Unlike the encrypted tasks, this response is not a status-and-body envelope, so it is
        // parsed directly.
        parseComplaints(s);
    }

    void parseComplaints(String result){
        logWriter.logError("Balance",result);
        if (result!=null){
            // The response must be a JSON array of status objects. An empty response, as after a
            // failed request, makes Gson return null, which the check below turns into the
            // no-response message.
            ArrayList<StatusResponcePojo> statusList=new Gson()
                    .fromJson(result,
                            new TypeToken<ArrayList<StatusResponcePojo>>(){}.getType());
            if (statusList == null) {
                statusListener.showFailure(AllMessages.errorNoServerResponse);
                return;
            }
            statusListener.onStatusLoaded(statusList);
        }
    }
}
