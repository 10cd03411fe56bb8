/*
 * Fetches a sender's details through IServiceMoneyTx.getUserDetails and reports the result to
 * senderDetailsListener. getSenderDetails builds a proxy from the shared retrofit constant, stores
 * the call and enqueues it. In the reply, SUCCESS with a Body goes to onSenderDetailsResponse,
 * FAILURE with a Body goes to onSenderDetailsFailure, and any other Status goes to showErrorAlert
 * with that Status text. Transport failures, other HTTP codes and exceptions also reach
 * showErrorAlert, with AllMessages.errorWrongResponse.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.ISenderDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetSenderDetailModel {
    /**
     * Replaced by each getSenderDetails call; the callback uses its own call parameter.
     */
    Call<ServiceResponsePojo> call;
    LogWriter logWriter = new LogWriter();
    /**
     * Must be set before the reply arrives, since each path through the callback calls it without
     * a null check.
     */
    public ISenderDetails senderDetailsListener = null;

    public void getSenderDetails(String encryptedRequest, String keyData){
        call = IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .getUserDetails(encryptedRequest,keyData);
        call.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
                logWriter.logInfo("onFailure",t.getMessage());
                senderDetailsListener.showErrorAlert(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> response) {
                try {
                    // Only 200 is read. Other codes, whose body is null, get the generic error.
                    if(response.code()==200){
                        // SUCCESS is matched without regard to case, and an empty Body falls
                        // through to the else branch.
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            logWriter.logInfo("onResponseBody",response.body().getBody());
                            senderDetailsListener.onSenderDetailsResponse(encryptedResponse);
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            senderDetailsListener.onSenderDetailsFailure(encryptedResponse);
                        }
                        else {
                            // Example: Status "FAILURE" with an empty Body shows the alert text
                            // "FAILURE".
                            String errorMessae = response.body().getStatus();
                            senderDetailsListener.showErrorAlert(errorMessae);
                        }
                    }else {
                        senderDetailsListener.showErrorAlert(AllMessages.errorWrongResponse);
                    }
                }catch (Exception e){
                    // A null body or field lands here; the listener gets the generic error.
                    e.printStackTrace();
                    senderDetailsListener.showErrorAlert(AllMessages.errorWrongResponse);
                }
            }
        });
    }
}
