package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Beneficiary registration requests (for an existing sender, or a new sender with a beneficiary)
 * over IServiceMoneyTx. Both methods report to addBenifPresenter, so it must be set before either
 * is called. deleteBenifPresenter is not read in this class.
 */
public class AddDeleteSenderBenifModel {
    /**
     * Replaced by each request. Only the latest is kept.
     */
    Call<ServiceResponsePojo> call;
    LogWriter logWriter = new LogWriter();
    public IAddBenifModel addBenifPresenter = null;
    public IDeleteBenifModel deleteBenifPresenter = null;

    /**
     * Sends BeneficiaryRegistration. A SUCCESS with a Body goes to onAddBenifSuccess, and a
     * FAILURE with a Body goes to onAddBenifRejected. Any other Status, or an empty Body, sends
     * the Status text to onAddBenifError; another HTTP code or a null body or field sends it the
     * generic error.
     */
    public void addBenif(String encryptedRequest, String keyData){
        call = IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .registerBeneficiary(encryptedRequest,keyData);
        call.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
                // getMessage() can be null, depending on the throwable.
                logWriter.logInfo("onFailure",t.getMessage());
                addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> response) {
                try {
                    // Non-200 codes, whose body is null, get the generic error.
                    if(response.code()==200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            logWriter.logInfo("onResponseBody",response.body().getBody());
                            addBenifPresenter.onAddBenifSuccess(encryptedResponse);
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            addBenifPresenter.onAddBenifRejected(encryptedResponse);
                        }
                        else {
                            String errorMessae = response.body().getStatus();
                            addBenifPresenter.onAddBenifError(errorMessae);
                        }
                    }else {
                        addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
                }
            }
        });
    }

    /**
     * Sends SendertBeneficiaryRegistration and reports through addBenifPresenter, with the same
     * outcomes as addBenif.
     */
    public void registerSenderBenif(String encryptedRequest, String keyData){
        call = IServiceMoneyTx.retrofit.create(IServiceMoneyTx.class)
                .registerSenderBeneficiary(encryptedRequest,keyData);
        call.enqueue(new Callback<ServiceResponsePojo>() {
            @Override
            public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
                logWriter.logInfo("onFailure",t.getMessage());
                addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
            }

            @Override
            public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> response) {
                try {
                    if(response.code()==200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            logWriter.logInfo("onResponseBody",response.body().getBody());
                            addBenifPresenter.onAddBenifSuccess(encryptedResponse);
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            addBenifPresenter.onAddBenifRejected(encryptedResponse);
                        }
                        else {
                            String errorMessae = response.body().getStatus();
                            addBenifPresenter.onAddBenifError(errorMessae);
                        }
                    }else {
                        addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    addBenifPresenter.onAddBenifError(AllMessages.errorWrongResponse);
                }
            }
        });
    }
}
