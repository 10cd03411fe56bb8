/*
 * Declares the Retrofit service for the money-transfer endpoints, together with its own client.
 * httpClient and retrofit are implicit public static final constants, built on first use of the
 * interface and shared by every proxy from retrofit.create(IServiceMoneyTx.class). They repeat
 * IWebServicesModel's setup and use the same base URL, but they are separate instances. Every
 * method is a GET that returns Call<ServiceResponsePojo>; the encrypted payload goes in the
 * Request query parameter and the key goes in Keydata.
 */
package in.brivelix.jaijuirecharge.moneyTransfer;

import in.brivelix.jaijuirecharge.AllInfo.UrlClass;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IServiceMoneyTx {
    // Three 50 second timeouts on the client builder
    OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    /**
     * Every path below is relative, so each one resolves under UrlClass.webServiceUrl.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(UrlClass.webServiceUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * getBanks and getTransactionDetails send only Keydata, with no Request parameter.
     */
    @GET("MoneyTransfer.asmx/GetBanks")
    Call<ServiceResponsePojo> getBanks(@Query("Keydata") String keyData);

    /**
     * Called by AddDeleteSenderBenifModel.addBenif.
     */
    @GET("MoneyTransfer.asmx/BeneficiaryRegistration")
    Call<ServiceResponsePojo> registerBeneficiary(@Query("Request") String encryptedRequest,
                                       @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/Transfer")
    Call<ServiceResponsePojo> transfer(@Query("Request") String encryptedRequest,
                                          @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/TransactionDetails")
    Call<ServiceResponsePojo> getTransactionDetails(@Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/VerifyOTPRefund")
    Call<ServiceResponsePojo> verifyOtpRefund(@Query("Request") String encryptedRequest,
                                       @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/SendOTPRefund")
    Call<ServiceResponsePojo> sendOtpRefund(@Query("Request") String encryptedRequest,
                                       @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/VerifyAccount")
    Call<ServiceResponsePojo> verifyAccount(@Query("Request") String encryptedRequest,
                                       @Query("Keydata") String keyData);

    /**
     * The path is sent exactly as spelled here, so renaming it changes the URL requested.
     * AddDeleteSenderBenifModel.registerSenderBenif calls this method.
     */
    @GET("MoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<ServiceResponsePojo> registerSenderBeneficiary(@Query("Request") String encryptedRequest,
                                            @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/UpdateVerifyFlag")
    Call<ServiceResponsePojo> updateVerifyFlag(@Query("Request") String encryptedRequest,
                                        @Query("Keydata") String keyData);

    /**
     * Called by GetSenderDetailModel.getSenderDetails, which handles every outcome of the reply.
     */
    @GET("MoneyTransfer.asmx/GetUserDetails")
    Call<ServiceResponsePojo> getUserDetails(@Query("Request") String encryptedRequest,
                                                     @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/DeleteBeneficiary")
    Call<ServiceResponsePojo> deleteBeneficiary(@Query("Request") String encryptedRequest,
                                             @Query("Keydata") String keyData);

    @GET("MoneyTransfer.asmx/VerifyOTP")
    Call<ServiceResponsePojo> verifyOtp(@Query("Request") String encryptedRequest,
                                                @Query("Keydata") String keyData);
}
