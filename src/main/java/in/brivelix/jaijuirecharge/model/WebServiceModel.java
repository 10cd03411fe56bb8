/*
 * Sends one encrypted request to an endpoint chosen by a mode string, then routes the reply to the
 * presenter for that mode. sendRequest maps the mode to an IWebServicesModel call and enqueues it.
 * Each callback first calls showProgress and then sorts the reply: SUCCESS with a Body goes to
 * notifySuccess, FAILURE with a Body goes to notifyFailure, and any other Status goes to
 * showError. A non-200 code or a transport failure gets the generic error. The presenter fields
 * start as null, so the one matching the mode must be set before the reply arrives.
 */
package in.brivelix.jaijuirecharge.model;

import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;
import in.brivelix.jaijuirecharge.Messages.AllMessages;
import in.brivelix.jaijuirecharge.Recharge.electricity.IElectricityBillPresenter;
import in.brivelix.jaijuirecharge.moneyTransfer.getSenderDetails.IGetSenderDetailsPresenter;
import in.brivelix.jaijuirecharge.pojo.WebserviceResponsePojo;
import in.brivelix.jaijuirecharge.stockRequest.IStockRequestPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebServiceModel {
    /**
     * Used by both the Electricity mode and the ElectricityBillPay mode.
     */
    public IElectricityBillPresenter electricityBillPresenter = null;
    public IStockRequestPresenter stockRequestPresenter = null;
    /**
     * Used by the MoneyServiceActivation mode and by the IsActive mode.
     */
    public IGetSenderDetailsPresenter senderDetailsPresenter = null;
    /**
     * Built once for each WebServiceModel instance, from IWebServicesModel's shared retrofit
     * constant.
     */
    IWebServicesModel webServicesModel
            = IWebServicesModel.retrofit.create(IWebServicesModel.class);
    /**
     * Holds only the latest call, and a later sendRequest replaces it; each enqueued callback
     * still receives its own call as a parameter.
     */
    Call<WebserviceResponsePojo> call;
    LogWriter logWriter = new LogWriter();


    /**
     * Runs first in both callbacks. For StockRequest it calls hideProgress and for
     * MoneyServiceActivation it calls resetView; IsActive matches no case, so nothing runs.
     */
    private void showProgress(String mode){
        switch (mode){
            case "Electricity":
            case "ElectricityBillPay":
                electricityBillPresenter.onProgressStart();
                break;
            case "StockRequest":
                stockRequestPresenter.hideProgress();
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.resetView();
                break;
        }
    }

    /**
     * Passes the reply's Status text, not its Body, to the presenter. IsActive has no case here,
     * so such a reply reaches no presenter.
     */
    private void showError(String mode,String error) {
        switch (mode){
            case "Electricity":
            case "ElectricityBillPay":
                electricityBillPresenter.showError(error);
                break;
            case "StockRequest":
                stockRequestPresenter.showError(error);
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.showErrorAlert(error);
                break;
        }
    }

    /**
     * Used when the request fails in transport; it sends AllMessages.errorGeneric.
     */
    private void showDefaultError(String mode){
        switch (mode){
            case "Electricity":
            case "ElectricityBillPay":
                electricityBillPresenter.showError(AllMessages.errorGeneric);
                break;
            case "StockRequest":
                stockRequestPresenter.showError(AllMessages.errorGeneric);
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.showErrorAlert(AllMessages.errorGeneric);
                break;
        }
    }

    /**
     * Electricity and ElectricityBillPay share one presenter but go to different handlers here,
     * the bill handler or the pay handler. The Body is passed on unchanged.
     */
    private void notifySuccess(String encryptedResponse, String mode){
        switch (mode){
            case "Electricity":
                electricityBillPresenter.handleBillResponse(encryptedResponse);
                break;
            case "ElectricityBillPay":
                electricityBillPresenter.handlePayResponse(encryptedResponse);
                break;
            case "StockRequest":
                stockRequestPresenter.handleEncryptedResponse(encryptedResponse);
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.onServiceActivityResponse(encryptedResponse);
                break;
            case "IsActive":
                senderDetailsPresenter.onIsActiveResponse(encryptedResponse);
        }
    }

    /**
     * Forwards the Body of a FAILURE reply unchanged; for StockRequest it goes to handleResponse,
     * not to handleEncryptedResponse.
     */
    private void notifyFailure(String encryptedResonse,String mode){
        switch (mode){
            case "Electricity":
                electricityBillPresenter.handleBillError(encryptedResonse);
                break;
            case "ElectricityBillPay":
                electricityBillPresenter.handlePayFailure(encryptedResonse);
                break;
            case "StockRequest":
                stockRequestPresenter.handleResponse(encryptedResonse);
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.onServiceFailResponse(encryptedResonse);
                break;
            case "IsActive":
                senderDetailsPresenter.onIsActiveFailure(encryptedResonse);
                break;
        }
    }

    /**
     * Used for any HTTP code other than 200; it makes the same presenter calls as
     * showDefaultError.
     */
    private void showDefaultErrorAlt(String mode){
        switch (mode){
            case "Electricity":
            case "ElectricityBillPay":
                electricityBillPresenter.showError(AllMessages.errorGeneric);
                break;
            case "StockRequest":
                stockRequestPresenter.showError(AllMessages.errorGeneric);
                break;
            case "MoneyServiceActivation":
                senderDetailsPresenter.showErrorAlert(AllMessages.errorGeneric);
                break;
        }
    }

    /**
     * mode must be Electricity, IsActive, ElectricityBillPay, StockRequest or
     * MoneyServiceActivation; it picks the endpoint here and the presenter methods in the helpers.
     * It is final because the anonymous callback reads it.
     */
    public void sendRequest(String encryptedRequest,String encrytedKey,final String mode){
        switch (mode){
            case "Electricity":
                call = webServicesModel.viewBill(encryptedRequest,encrytedKey);
                break;
            case "IsActive":
                call = webServicesModel.isServiceOn(encryptedRequest,encrytedKey);
                break;
            case "ElectricityBillPay":
                call = webServicesModel.recharge(encryptedRequest,encrytedKey);
                break;
            case "StockRequest":
                call = webServicesModel.balanceRequest(encryptedRequest,encrytedKey);
                break;
            case "MoneyServiceActivation":
                call = webServicesModel.serviceActivation(encryptedRequest,encrytedKey);
                break;
        }

        // enqueue returns at once; the reply or the failure arrives later in one of the callback
        // methods below.
        call.enqueue(new Callback<WebserviceResponsePojo>() {
            @Override
            public void onFailure(Call<WebserviceResponsePojo> call, Throwable t) {
                showProgress(mode);
                logWriter.logInfo("onFailure",t.toString());
                showDefaultError(mode);
            }

            @Override
            public void onResponse(Call<WebserviceResponsePojo> call, Response<WebserviceResponsePojo> response) {
                showProgress(mode);
                logWriter.logInfo("onResponseCode",""+response.code());
                try {
                    // The code is tested before body() is read because Retrofit leaves body() null
                    // for non-2xx replies. A 201 reply also takes the generic path.
                    if(response.code()==200){
                        // Example: Status "success" with Body "x1" passes, since the match ignores
                        // case. Status "FAILURE" with an empty Body fails both tests and reaches
                        // showError with "FAILURE".
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                &&!response.body().getBody().equalsIgnoreCase("")){
                            String encryptedResponse = response.body().getBody();
                            logWriter.logInfo("onResponseBody",response.body().getBody());
                            notifySuccess(encryptedResponse,mode);
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            notifyFailure(encryptedResponse,mode);
                        }
                        else {
                            // The Status text itself becomes the message shown, whatever it says.
                            String errorMessage = response.body().getStatus();
                            showError(mode,errorMessage);
                        }
                    }else {
                        showDefaultErrorAlt(mode);
                    }
                }catch (Exception e){
                    // A null body, Status or Body throws a NullPointerException that ends here. It
                    // is only printed, so the presenter gets nothing after showProgress.
                    e.printStackTrace();
                }
            }
        });
    }
}
