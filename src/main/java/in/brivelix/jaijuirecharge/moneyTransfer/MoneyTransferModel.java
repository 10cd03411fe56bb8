/*
 * Wraps the money-transfer web calls. Each public method builds a Retrofit call through
 * IServiceMoneyTx, stores it in currentCall and enqueues it, and the response goes to the listener
 * field that belongs to that flow. The listener fields start null, and the callbacks use them
 * without a check, so the caller must assign the matching one first. Most handlers share one
 * routing: on HTTP 200, SUCCESS with a non-empty Body is the success path, FAILURE with a
 * non-empty Body is the rejection path, and anything else reports the Status text as an error.
 * Exceptions inside onResponse are printed and swallowed.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.moneyTransfer.report.ITxReportPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MoneyTransferModel
{
    /**
     * Target of fetchBankNames and of BanksCallback; both call it directly, so it must be set
     * before those responses arrive.
     */
    public IGetBanks banksListener=null;
    public IOTP otpListener=null;
    public ITransfer transferListener=null;
    /**
     * Shared by sendOtpRefund, fetchTransactionDetails and verifyOtpRefund, which all report their
     * results and errors here.
     */
    public ITxReportPresenter reportPresenter=null;
    /**
     * Receives every outcome of verifyUpdate, including its errors through onAddBenifError.
     */
    public IUpdateVerify verifyListener=null;

    /**
     * Package-visible so that BanksCallback can log through the model's writer.
     */
    LogWriter logWriter=new LogWriter();
    /**
     * Holds only the most recently started call; each method overwrites it, so an earlier call can
     * no longer be reached through this field.
     */
    Call<ServiceResponsePojo> currentCall;
	
	 /**
	  * Requests the bank list with keyData. Both failure and result arrive asynchronously on
	  * banksListener.
	  */
	 public void fetchBankNames(String keyData)
    {
        // A new service proxy is created from the shared IServiceMoneyTx.retrofit instance on
        // every request.
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .getBanks(keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // This path passes the raw exception message to the listener, where BanksCallback
                // passes a fixed message.
                banksListener.onAddBenifError(err.getMessage());
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
               try {

                if (res.code()==200 ) {

                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
						logWriter.logInfo("onResponseBody",res.body().getBody());
                        banksListener.onBankNamesLoaded(res.body().getBody());

                    }
                    
                    if (res.body().equals(null))
                    {
                        banksListener.onAddBenifError(AllMessages.errorDataUnavailable);
                    }
                }
               }catch (Exception e){e.printStackTrace();}
            }
        });
    }


    /**
     * Sends sendOtpRefund with encryptedRequest and keyData. Every outcome goes to reportPresenter.
     */
    public void sendOtpRefund(String encryptedRequest,String keyData)
    {
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .sendOtpRefund(encryptedRequest,keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // A transport failure gives the fixed errorWrongResponse text rather than the
                // exception message.
                reportPresenter.showError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
               try {

                if (res.code()==200 ) {

                    // The comparison ignores case, so a Status of "success" with Body "x" takes
                    // this branch. Status "SUCCESS" with an empty Body falls through to showError
                    // with "SUCCESS" as its text.
                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
                        logWriter.logInfo("onResponseBody",res.body().getBody());
                        reportPresenter.onRefundResponse(res.body().getBody());

                    }else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                            && !res.body().getBody().equals(""))
                    {

                        reportPresenter.onRefundFailure(res.body().getBody());
                    }
                    else
                    {
                        reportPresenter.showError(res.body().getStatus());
                    }
                }
               }catch (Exception e){e.printStackTrace();}
            }
        });
    }

    
	
	 /**
	  * Calls getTransactionDetails with keyData. Errors and the report both go to reportPresenter.
	  */
	 public void fetchTransactionDetails(String keyData)
    {
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .getTransactionDetails(keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // The raw exception message is shown here, unlike the fixed text used by the
                // refund calls.
                reportPresenter.showError(err.getMessage());
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
                try {
                    // Logging happens before the code check, and Retrofit's body() is null on an
                    // unsuccessful response, so in that case this line throws into the catch
                    // below.
                    logWriter.logInfo("onResponseBody",res.body().getBody());

                    if (res.code()==200) {

                        // Only SUCCESS is acted on. An empty Body becomes errorDataUnavailable
                        // instead of a report.
                        if (res.body().getStatus().equalsIgnoreCase("SUCCESS"))
                        {
                            if (res.body().getBody().equals(""))
                            {
                              reportPresenter.showError(AllMessages.errorDataUnavailable);
                            }
                            else
                            {
                              reportPresenter.onReportResponse(res.body().getBody());
                            }
                        }
                    }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }

   


    /**
     * Calls transfer with encryptedRequest and keyData. Every outcome goes to transferListener.
     */
    public void submitTransfer(String encryptedRequest,String keyData)
    {
        // Uses the same routing as sendOtpRefund, with transferListener as the target.
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .transfer(encryptedRequest,keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // A transport failure is reported as the fixed errorWrongResponse text.
                transferListener.onTransferError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
               try {

                if (res.code()==200 ) {

                    // If the status is neither SUCCESS nor FAILURE, or the Body is empty, the
                    // Status text goes to onTransferError; another HTTP code, the generic error.
                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
                        logWriter.logInfo("onResponseBody",res.body().getBody());
                        transferListener.onTransferSuccess(res.body().getBody());

                    }else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                            && !res.body().getBody().equals(""))
                    {

                        transferListener.onTransferRejected(res.body().getBody());
                    }
                    else
                    {
                        transferListener.onTransferError(res.body().getStatus());
                    }
                }else {
                    transferListener.onTransferError(AllMessages.errorWrongResponse);
                }
               }catch (Exception e){e.printStackTrace();}
            }
        });
    }


    
 /**
  * Calls updateVerifyFlag with encryptedRequest and keyData. Every outcome goes to verifyListener.
  */
 public void verifyUpdate(String encryptedRequest,String keyData)
    {
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .updateVerifyFlag(encryptedRequest,keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // This flow has no separate error method, so errors go through onAddBenifError on
                // verifyListener.
                verifyListener.onAddBenifError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
                try{

                if (res.code()==200 ) {

                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
                        logWriter.logInfo("onResponseBody",res.body().getBody());
                        verifyListener.onUpdateVerifySuccess(res.body().getBody());

                    }else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                            && !res.body().getBody().equals(""))
                    {

                        verifyListener.onUpdateVerifyRejected(res.body().getBody());
                    }
                    else
                    {
                        verifyListener.onAddBenifError(res.body().getStatus());
                    }
                }else {
                    // Any code other than 200 gets the fixed errorWrongResponse, as in
                    // submitTransfer.
                    verifyListener.onAddBenifError(AllMessages.errorWrongResponse);
                }
                }catch (Exception e){e.printStackTrace();}
            }
        });
    }


  

    /**
     * Calls verifyOtp with encryptedRequest and keyData. Every outcome goes to otpListener.
     */
    public void verifyOtp(String encryptedRequest,String keyData)
    {
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .verifyOtp(encryptedRequest,keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // A transport failure reaches otpListener as the fixed errorWrongResponse text.
                otpListener.onAddBenifError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
               try {

                if (res.code()==200 ) {

                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
                        logWriter.logInfo("onResponseBody",res.body().getBody());
                        otpListener.onOtpVerified(res.body().getBody());

                    }else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                            && !res.body().getBody().equals(""))
                    {

                        otpListener.onOtpRejected(res.body().getBody());
                    }
                    else
                    {
                        // The Status text itself becomes the message. For example, an unrecognised
                        // status "PENDING" with any Body would be shown as "PENDING".
                        otpListener.onAddBenifError(res.body().getStatus());
                    }
                }
               }catch (Exception e){e.printStackTrace();}
            }
        });
    }
	
	 /**
	  * Calls verifyOtpRefund with encryptedRequest and keyData. A FAILURE with a Body shares
	  * onRefundFailure with sendOtpRefund.
	  */
	 public void verifyOtpRefund(String encryptedRequest,String keyData)
    {
        currentCall= IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .verifyOtpRefund(encryptedRequest,keyData);

        currentCall.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable err) {

                logWriter.logInfo("onFailure",err.getMessage());
                // The failure goes to the same showError used by the other report-presenter calls.
                reportPresenter.showError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
               try {

                if (res.code()==200 ) {

                    if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                            && !res.body().getBody().equals(""))
                    {
                        logWriter.logInfo("onResponseBody",res.body().getBody());
                        // SUCCESS goes to onVerifyOtpResponse, a different callback from
                        // sendOtpRefund's onRefundResponse.
                        reportPresenter.onVerifyOtpResponse(res.body().getBody());

                    }else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                            && !res.body().getBody().equals(""))
                    {

                        reportPresenter.onRefundFailure(res.body().getBody());
                    }
                    else
                    {
                        reportPresenter.showError(res.body().getStatus());
                    }
                }
               }catch (Exception e){e.printStackTrace();}
            }
        });
    }

   

}
