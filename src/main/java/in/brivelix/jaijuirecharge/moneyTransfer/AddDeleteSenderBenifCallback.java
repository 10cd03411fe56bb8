/*
 * Retrofit callback that turns a ServiceResponsePojo reply into calls on
 * model.deleteBenifPresenter. SUCCESS with a Body goes to onDeleteBenifSuccess, FAILURE with a
 * Body goes to onDeleteBenifRejected, and any other Status goes to onDeleteBenifError with the
 * Status text. A transport failure goes to onDeleteBenifError with AllMessages.errorWrongResponse.
 * The callback keeps no state of its own, so model and its deleteBenifPresenter must be set before
 * any reply arrives.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.Messages.AllMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AddDeleteSenderBenifCallback implements Callback<ServiceResponsePojo>{
    /**
     * Supplies both the logger and the presenter that the callback uses.
     */
    AddDeleteSenderBenifModel model;



    @Override
    public void onFailure(Call<ServiceResponsePojo> call, Throwable t) {
        model.logWriter.logInfo("onFailure", t.getMessage());
        model.deleteBenifPresenter.onDeleteBenifError(AllMessages.errorWrongResponse);
    }

    @Override
    public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> response) {
        try {
            // A non-200 code, or a null field that throws, leads to no presenter call at all.
            if (response.code() == 200) {
                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")
                        && !response.body().getBody().equals("")) {
                    String encryptedResponse = response.body().getBody();
                    model.logWriter.logInfo("onResponseBody", response.body().getBody());
                    model.deleteBenifPresenter.onDeleteBenifSuccess(encryptedResponse);
                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE")
                        && !response.body().getBody().equals("")) {
                    String encryptedResponse = response.body().getBody();
                    model.deleteBenifPresenter.onDeleteBenifRejected(encryptedResponse);
                } else {
                    String errorMessae = response.body().getStatus();
                    model.deleteBenifPresenter.onDeleteBenifError(errorMessae);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
