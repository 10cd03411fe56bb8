/*
 * Routes the result of a Retrofit bank-details call to model.banksListener. A transport failure is
 * logged and reported with a fixed message. An HTTP 200 with Status SUCCESS or FAILURE and a
 * non-empty Body goes to the loaded or rejected callback, and any other Status text goes to
 * onAddBenifError. The model field must be set before a callback arrives.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.Messages.AllMessages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BanksCallback implements Callback<ServiceResponsePojo>
{
    MoneyTransferModel model;

    @Override
    public void onFailure(Call<ServiceResponsePojo> call, Throwable throwable) {

        model.logWriter.logInfo("onFailure",throwable.getMessage());
        model.banksListener.onAddBenifError(AllMessages.errorWrongResponse);
    }

    @Override
    public void onResponse(Call<ServiceResponsePojo> call, Response<ServiceResponsePojo> res) {
       // An exception thrown while reading the response is only printed, so no listener call
       // happens for it.
       try {

        if (res.code()==200) {

            if (res.body().getStatus().equalsIgnoreCase("SUCCESS")
                    && !res.body().getBody().equals("")) {
                model.logWriter.logInfo("onResponseBody",res.body().getBody());
                model.banksListener.onBankDetailsLoaded(res.body().getBody());
            } else if (res.body().getStatus().equalsIgnoreCase("FAILURE")
                    && !res.body().getBody().equals("")) {

                model.banksListener.onBankDetailsRejected(res.body().getBody());
            } else {
                model.banksListener.onAddBenifError(res.body().getStatus());
            }
        }
       }catch (Exception e){e.printStackTrace();}
    }
}
