/*
 * Checks the default IFSC through IWebServicesModel.checkDefaultIfsc and reports the result to
 * defaultIfscListener. Only a 200 reply whose Status is SUCCESS or FAILURE and whose Body is not
 * empty reaches the listener; its Body goes to onDefaultIfscFound or to onDefaultIfscError. Other
 * statuses, empty Bodies, other codes and transport failures produce no callback, so the caller
 * gets no signal in those cases.
 */
package in.brivelix.jaijuirecharge.model;

import in.brivelix.jaijuirecharge.LogProcessing.LogWriter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebserviceMode2 {
    LogWriter logWriter = new LogWriter();
    /**
     * Must be set before the reply arrives, since it is called without a null check.
     */
    public IGeDefaultIFSC defaultIfscListener = null;


    public void checkDefaultIfsc(String encryptedRequest, String keyData) {
        // A new proxy is made on each call, from the shared retrofit constant.
        IWebServicesModel webServicesModel
                = IWebServicesModel.retrofit.create(IWebServicesModel.class);

        Call<WebserviceRespoPojo2> call = webServicesModel.checkDefaultIfsc(encryptedRequest,keyData);
        call.enqueue(new Callback<WebserviceRespoPojo2>() {
            @Override
            public void onFailure(Call<WebserviceRespoPojo2> call, Throwable t) {
                // Failures are not reported to the listener
            }

            @Override
            public void onResponse(Call<WebserviceRespoPojo2> call, Response<WebserviceRespoPojo2> response) {
                logWriter.logInfo("re",""+response.code());
                try {
                    if(response.code()==200){
                        if(response.body().getStatus().equalsIgnoreCase("SUCCESS")
                                &&!response.body().getBody().equals("")){
                            String encryptedResponse = response.body().getBody();
                            logWriter.logInfo("onResponseBody",response.body().getBody());
                            defaultIfscListener.onDefaultIfscFound(encryptedResponse);
                        }
                        else if(response.body().getStatus().equalsIgnoreCase("FAILURE")
                                &&!response.body().getBody().equals("")){
                            String error = response.body().getBody();
                            // The error callback gets the raw Body, not a message text.
                            defaultIfscListener.onDefaultIfscError(error);
                        }
                    }
                }catch (Exception e){
                    // A null body or field throws and ends here; it is only printed.
                    e.printStackTrace();
                }
            }
        });
    }

}
