/*
 * Declares the Retrofit service for the bill, balance, default-IFSC, service-activation and
 * recharge endpoints, along with the client it runs on. The httpClient and retrofit fields are
 * implicit public static final constants. They are built once, when the interface is first
 * initialised, and shared by every proxy made with retrofit.create(IWebServicesModel.class), as
 * WebServiceModel and WebserviceMode2 do. Every endpoint is a GET that sends the encrypted payload
 * as the Request query parameter and the key as Keydata.
 */
package in.brivelix.jaijuirecharge.model;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;
import in.brivelix.jaijuirecharge.pojo.WebserviceResponsePojo;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWebServicesModel {
    // Three 50 second timeouts on the client builder
    OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    /**
     * The endpoint paths below are relative, so each one resolves under UrlClass.webServiceUrl;
     * Gson turns the reply JSON into each method's return type.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(UrlClass.webServiceUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();


    @GET("ElectricityViewPay.asmx/ViewBill")
    Call<WebserviceResponsePojo> viewBill(@Query("Request") String ecryptedRequest,
                                          @Query("Keydata") String key);

    @GET("BalanceRequest.asmx/BalRequest")
    Call<WebserviceResponsePojo> balanceRequest(@Query("Request") String ecryptedRequest,
                                          @Query("Keydata") String key);

    /**
     * Unlike the other endpoints, this one returns WebserviceRespoPojo2, so WebServiceModel's call
     * field cannot hold it; WebserviceMode2 makes this call instead.
     */
    @GET("MoneyTransfer.asmx/CheckDefaultIFSC")
    Call<WebserviceRespoPojo2> checkDefaultIfsc(@Query("Request") String encryptedRequest,
                                          @Query("Keydata") String keyData);

    @GET("MoneyTransferActivation.asmx/ServiceActivation")
    Call<WebserviceResponsePojo> serviceActivation(@Query("Request") String encryptedRequest,
                                                      @Query("Keydata") String keyData);

    /**
     * WebServiceModel sends its ElectricityBillPay mode through this recharge endpoint.
     */
    @GET("AndroidRecharge.ASMX/Recharge")
    Call<WebserviceResponsePojo> recharge(@Query("Request") String encryptedRequest,
                                                   @Query("Keydata") String keyData);

    @GET("MoneyTransferActivation.asmx/IsServiceOn")
    Call<WebserviceResponsePojo> isServiceOn(@Query("Request") String encryptedRequest,
                                              @Query("Keydata") String keyData);
}
