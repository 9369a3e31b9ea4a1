package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Here lies all the apis used to get the response from the application server
 */

public interface GetDataFromApplication {

    /**
     * Api to send the token id to application server
     * @param code seller radius key
     * @param from msisdn of the subscriber
     * @param password subscriber password
     * @param tokenId token id of the device
     * @return Retrofit Dynamic Object with Default response class
     */
    @POST("put")
    @FormUrlEncoded
    Call<DefaultSuccessResponseClass>sendTokenIdToAppServer(@Field("code") String code,
                                                           @Field("subscriberId") String from,
                                                           @Field("password") String password,
                                                           @Field("tokenId") String tokenId,
                                                           @Field("msisdn") String msisdn,
                                                           @Field("deviceType") String deviceType,
                                                           @Field("dialerId") String dialerId);

    /**
     * Api to get the credentials of the subscriber using the otp
     * @param code seller radius key
     * @param msisdn msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get Cred response class
     */
    @POST("ott")
    @FormUrlEncoded
    Call<GetCredentialsSuccessResponse>getCredentials(@Field("actionId")String actionId,
                                                     @Field("msisdn")String msisdn,
                                                     @Field("code") String code,
                                                     @Field("otp") String finalOtp);

    /**
     * Api to get the credentials of the subscriber using the otp, affiliate code and email
     * @param code seller radius key
     * @param msisdn msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get Cred response class
     */
    @POST("ott")
    @FormUrlEncoded
    Call<GetCredentialsSuccessResponse>getCredentialsWithmailId(@Field("actionId")String actionId,
                                                               @Field("msisdn")String msisdn,
                                                               @Field("code") String code,
                                                               @Field("otp") String finalOtp,
                                                               @Field("affiliateCode") String affCode,
                                                               @Field("email") String emailId);

    /**
     * Api to get the status of the receiver from the server
     * @param code seller radius key
     * @param from msisdn of the subscriber
     * @param to msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get app status response class
     */
    @POST("push")
    @FormUrlEncoded
    Call<GetCalleeCurrentAppStatusResponse> getCalleeCurrentAppStatus(@Field("code") String code,
                                                                     @Field("fromMsisdn") String from,
                                                                     @Field("toMsisdn") String to);

    /**
     * Api to get the opcode details
     * @param code seller radius key
     * @return Retrofit Dynamic Object with Get opcode details class
     */
    @POST("get")
    @FormUrlEncoded
    Call<OpcodeResponseRetrofit> getOpcodeDetails(@Field("code") String code);

    /**
     * Delete the previously fetched token id
     * @param code seller radius key
     * @param radiusKey token id to delete
     * @param subscriberid msisdn of the subscriber
     * @return Retrofit Dynamic Object with status response class
     */
    @POST("delete")
    @FormUrlEncoded
    Call<DefaultSuccessResponseClass> deleteTokenId(@Field("code") String code,
                                                   @Field("subscriberId") String subscriberid,
                                                   @Field("tokenId") String radiusKey);

    /**
     * Api for sending the status of user
     * @param code seller radius key
     * @param subscriberid msisdn of the subscriber
     * @param status Running in foreground? , Running in background?, exited ?
     * @param radiusKey token id of the subscriber
     * @return Retrofit Dynamic Object with default status class
     */
    @POST("status")
    @FormUrlEncoded
    Call<DefaultSuccessResponseClass> sendStatusToAppServer(@Field("code") String code,
                                                           @Field("subscriberId") String subscriberid,
                                                           @Field("appStatus") String status,
                                                           @Field("tokenId") String radiusKey);

    /**
     * Get the amount balance, validity and bonus details of the susbcriber
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param switchName String
     * @param password String
     * @return Retrofit Dynamic Object with balance response class
     */
    @POST("get-balance-with-password")
    @FormUrlEncoded
    Call<BalanceSuccessResponseObject> getBalance(@Field("subscriberId") String subscriberId,
                                                 @Field("password") String password,
                                                 @Field("switchName") String switchName,
                                                 @Field("code") String code);

    /**
     * Sends an OTP request to the same "ott" path as getCredentials and getCredentialsWithmailId,
     * but with only actionId, msisdn and code and no otp field. The caller's actionId is the only
     * value passed that differs in kind between these calls.
     */
    @POST("ott")
    @FormUrlEncoded
    Call<SendOtpSuccessResponse> sendOtp(@Field("actionId") String actionId,
                                        @Field("msisdn") String msisdn,
                                        @Field("code") String code);
    /**
     * Get call recent details of the subscriber
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param noOfCalls number of calls to be fetched from the server
     * @param password String
     * @param switchName String
     * @return Retrofit Dynamic Object with CDR response class
     */
    @POST("lastcalls-with-password")
    @FormUrlEncoded
    Call<CdrSuccessResponse> getCdrCalls(@Field("subscriberId") String subscriberId,
                                        @Field("password") String password,
                                        @Field("noOfCalls") String noOfCalls,
                                        @Field("switchName") String switchName,
                                        @Field("code") String code);

    /**
     * Api for downloading an image
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param password subscriber password
     * @param domain Domain name of subscriber
     * @param switchName Switch Name of subscriber
     * @param imageUrl url of the image
     * @return Responsebody
     */
    @FormUrlEncoded
    @Headers("Accept-Encoding: identity")
    @POST("download-image")
    Call<ResponseBody> downloadImage(@Field("subscriberId") String subscriberId,
                            @Field("password") String password,
                            @Field("code") String code,
                            @Field("domain") String domain,
                            @Field("switchName") String switchName,
                            @Field("imageUrl") String imageUrl);

    /**
     * Apis for voucher code recharge
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber Password
     * @param code seller radius key
     * @param switchName Switch Name of the Subsciber
     * @param pin Voucher Code
     * @return Retrofit Dynamic Object
     */
    @POST("recharge")
    @FormUrlEncoded
    Call<RechargePinSuccessObject> getRechargePin(@Field("subscriberId") String subscriberId,
                                                 @Field("pin") String pin,
                                                 @Field("password") String password,
                                                 @Field("userId") String userId,
                                                 @Field("switchName") String switchName,
                                                 @Field("code") String code);

    /**
     * Api to redeem a voucher pin for the subscriber
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber Password
     * @param code seller radius key
     * @param pin Voucher Code
     * @return Retrofit Dynamic Object with Default response class
     */
    @POST("redeem-voucher")
    @FormUrlEncoded
    Call<DefaultSuccessResponseClass> redeemVoucher(@Field("deviceType") String deviceType,
                                                    @Field("subscriberId") String subscriberId,
                                                    @Field("password") String password,
                                                    @Field("code") String code,
                                                    @Field("pin") String pin);

    /**
     * Api for fund transfer
     * @param code seller radius key
     * @param subscriberId msisdn of the susbcriber
     * @param password Subscriber Password
     * @param to Msisdn of the receiver
     * @param amount Amount to be transfered
     * @param switchName Switch Name of the Subsciber
     * @return Retrofit Dynamic Object
     */
    @POST("transfer-amount-with-password")
    @FormUrlEncoded
    Call<TransferfundSuccessObject> getTransferFund(@Field("subscriberId") String subscriberId,
                                                   @Field("password") String password,
                                                   @Field("to") String to,
                                                   @Field("amount") String
                                                           amount,
                                                   @Field("switchName") String switchName,
                                                   @Field("code") String code);

    /**
     * Same path as getTransferFund and the same fields, except that the receiver goes under the
     * key "toMsisdn" rather than "to". The two methods stay separate because of that key. The
     * quoted names are what is sent, so renaming the Java parameter is harmless, but editing the
     * quoted text changes the request.
     */
    @POST("transfer-amount-with-password")
    @FormUrlEncoded
    Call<TransferfundSuccessObject> getTransferFundOtp(@Field("subscriberId") String subscriberId,
                                                      @Field("password") String password,
                                                      @Field("toMsisdn") String toMsisdn,
                                                      @Field("amount") String
                                                              amount,
                                                      @Field("switchName") String switchName,
                                                      @Field("code") String code);
    /**
     * Api for getting response for outgoing call
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber password
     * @param destId Destination id of call
     * @param deviceType DeviceType
     * @param checkPinExpiry whether the pin expiry is checked
     * @return Retrofit Dynamic Object
     */
    @POST("get-details-before-call")
    @FormUrlEncoded
    Call<OutgoingCallResponse> getResponseForOutgoingCall(@Field("subscriberId") String subscriberId,
                                                         @Field("password") String password,
                                                         @Field("code") String code,
                                                         @Field("deviceType") String
                                                                 deviceType,
                                                         @Field("destinationId") String destId,
                                                         @Field("checkPinExpiry") boolean checkPinExpiry);

    /**
     * Api for getting the payment gateway link
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber password
     * @param deviceType DeviceType
     * @param patternId Pattern ID
     * @return Retrofit Dynamic Object
     */
    @POST("package")
    @FormUrlEncoded
    Call<PaymentGatewayResponse> getPaymentGatewayLink(@Field("actionId") String actionId,
                                                      @Field("deviceType") String
                                                              deviceType,
                                                      @Field("patternId") String patternId,
                                                      @Field("subscriberId") String subscriberId,
                                                      @Field("password") String password,
                                                      @Field("code") String code);
    /**
     * Api for getting the pin patterns
     * @param code seller radius key
     * @param subscriberid msisdn of the subscriber
     * @return Retrofit Dynamic Object
     */
    @POST("display-pin-patterns")
    @FormUrlEncoded
    Call<AddMoneyResponse> addMoney(@Field("deviceType") String deviceType,
                                   @Field("subscriberId") String subscriberid,
                                   @Field("password") String password,
                                   @Field("code") String code);

    /**
     * Api used to get the call package details for a destination
     * @param code seller radius key
     * @param packageType package types
     * @param dest Destination country
     * @param includeTariffPlanDetails Include tariff plan details
     * @param destinationCode Destination code
     * @param subscriberId msisdn of subscriber
     * @param loadCharges Load Charges
     * @return Retrofit Dynamic Object
     */
    @POST("package")
    @FormUrlEncoded
    Call<CallPackageResponse> callPackageDetails(@Field("actionId") String actionId,
                                                @Field("packageType") ArrayList<String>
                                                        packageType,
                                                @Field("destinationCountry") String dest,
                                                @Field("includeTariffPlanDetails") boolean includeTariffPlanDetails,
                                                @Field(encoded = true, value = "destinationCode") String
                                                        destinationCode, @Field("deviceType") String deviceType,
                                                @Field("subscriberId")
                                                String
                                                        subscriberId, @Field("password") String password,
                                                @Field("code") String code, @Field("loadCharges") boolean loadCharges);

    /**
     * Api used to get the packages of the subscriber
     * @param code seller radius key
     * @param packageType package types
     * @param deviceType DeviceType
     * @param subscriberId msisdn of subscriber
     * @param password Subscriber password
     * @param showOnly filter for the packages shown
     * @return Retrofit Dynamic Object
     */
    @POST("package")
    @FormUrlEncoded
    Call<CallPackageResponse> mypackage(@Field("actionId") String actionId,
                                       @Field("packageType") List<String> packageType,
                                       @Field("deviceType") String deviceType,
                                       @Field("subscriberId") String subscriberId,
                                       @Field("password") String password,
                                       @Field("code") String code,
                                       @Field("showOnly") String showOnly);



    /**
     * Api for activating a package for the subscriber
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param password subscriber password
     * @param packageType type of the package
     * @param packageId Package Id of the product
     * @param packageSeqNo Package Sequence no of the product
     * @param actionId Action Id
     * @param mode Postpaid/Prepaid
     * @param subscriberPackageSeqNo Package Sequence no of the subscriber
     * @param deviceType string
     * @return Retrofit Dynamic Object
     */
    @POST("package")
    @FormUrlEncoded
    Call<ActivatePackageResponse> activatePackage(@Field("actionId") String actionId,
                                                 @Field("packageId") String packageId,
                                                 @Field("packageType") String packageType,
                                                 @Field("mode") int mode,
                                                 @Field("subscriberPackageSeqNo") int
                                                         subscriberPackageSeqNo,
                                                 @Field("packageSeqNo") int packageSeqNo,
                                                 @Field("deviceType") String deviceType,
                                                 @Field("subscriberId") String subscriberId,
                                                 @Field("password") String password,
                                                 @Field("code") String code);

    /**
     * Api to get the account details of the subscriber
     * Helps to get transaction details,payment details and call details
     * @param actionId Action ID
     * @param code seller radius key
     * @param fromTime Start time for getting the account details
     * @param toTime End time for getting the account details
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber Password
     * @param deviceType DeviceType
     * @return Retrofit Dynamic Object
     */
    @POST("my-transactions-with-password")
    @FormUrlEncoded
    Call<AccountActivityResponse> getAccountDetails(@Field("actionId") String actionId,
                                                   @Field("fromTime") String fromTime,
                                                   @Field("toTime") String toTime,
                                                   @Field("deviceType")
                                                   String deviceType,
                                                   @Field("subscriberId") String subscriberId,
                                                   @Field("password") String password,
                                                   @Field("code") String code);

    /**
     * Every method from here to the end of the interface posts to the single path "vas". Each call
     * is told apart only by the actionId, serviceId and other field values the caller passes. This
     * variant sends forwardTo without a phoneNumber field. Use enableCallForwardWithPhoneNumber
     * when a number has to go with it.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<CallForwardResponse> enableCallForward(@Field("actionId") String actionId,
                                               @Field("code") String code,
                                               @Field("subscriberId") String subscriberId,
                                               @Field("password") String password,
                                               @Field("serviceId") String serviceId,
                                               @Field("type") String type,
                                               @Field("forwardTo") String forwardTo);

    /**
     * Same fields as enableCallForward plus "phoneNumber". Apart from that extra trailing
     * argument, the argument order matches enableCallForward, so callers can switch between the
     * two.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<CallForwardResponse> enableCallForwardWithPhoneNumber(@Field("actionId") String actionId,
                                                              @Field("code") String
                                                                      code,
                                                              @Field("subscriberId") String subscriberId,
                                                              @Field("password") String
                                                                      password,
                                                              @Field("serviceId") String serviceId,
                                                              @Field("type") String type,
                                                              @Field("forwardTo") String forwardTo,
                                                              @Field("phoneNumber") String
                                                                      phoneNumber);

    /**
     * Sends the same fields as enableCallForward minus "forwardTo". The action is carried only by
     * the actionId and type values the caller supplies.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<CallForwardResponse> disableCallForward(@Field("actionId") String actionId,
                                                @Field("code") String code,
                                                @Field("subscriberId") String subscriberId,
                                                @Field("password") String password,
                                                @Field("serviceId") String serviceId,
                                                @Field("type") String type);

    /**
     * A read call that sends only the common set: actionId, code, subscriberId, password and
     * serviceId. The speed dial, call block and call bar calls below start from the same five
     * fields.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<CallForwardResponse> viewCallForwards(@Field("actionId") String actionId,
                                              @Field("code") String code,
                                              @Field("subscriberId") String subscriberId,
                                              @Field("password") String password,
                                              @Field("serviceId") String serviceId);

    /**
     * Same five fields as viewCallForwards. Only the response type differs, so mixing the two up
     * still compiles and sends a valid-looking request.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<SpeedDialResponse> viewSpeedDialNumber(@Field("actionId") String actionId,
                                               @Field("code") String code,
                                               @Field("subscriberId") String subscriberId,
                                               @Field("password") String password,
                                               @Field("serviceId") String serviceId);

    /**
     * The numbers go as a String[] under "SPDNumbers". The same key is used by
     * deleteSpeedDialNumber, so both calls send the speed dial list under one name.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<SpeedDialResponse> updateSpeedDialNumber(@Field("actionId") String actionId,
                                                 @Field("code") String code,
                                                 @Field("subscriberId") String subscriberId,
                                                 @Field("password") String password,
                                                 @Field("serviceId") String serviceId,
                                                 @Field("SPDNumbers") String[] spdNumber);

    /**
     * Sends two arrays. "SPDNumbers" holds the numbers and "deleteSPD" holds the entry ids to
     * remove. The two are separate parameters, and nothing here checks that their lengths or
     * positions line up. Callers must build them consistently.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<SpeedDialResponse> deleteSpeedDialNumber(@Field("actionId") String actionId,
                                                 @Field("code") String code,
                                                 @Field("subscriberId") String subscriberId,
                                                 @Field("password") String password,
                                                 @Field("serviceId") String serviceId,
                                                 @Field("SPDNumbers") String[] spdNumbers,
                                                 @Field("deleteSPD") String[] spdEntryId);

    /**
     * Call block numbers go under "CBNumbers". This differs by one letter from "CBRNumbers" used
     * by updateCallBar. Copying one method to make the other needs that key changed too.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> updateCallBlock(@Field("actionId") String actionId,
                                                     @Field("code") String code,
                                                     @Field("subscriberId") String subscriberId,
                                                     @Field("password") String password,
                                                     @Field("serviceId") String serviceId,
                                                     @Field("CBNumbers") String[] cbNumber);

    /**
     * Like deleteSpeedDialNumber, this sends the number list ("CBNumbers") alongside the entry ids
     * to delete ("deleteCB") as two independent arrays.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> deleteCallBlock(@Field("actionId") String actionId,
                                                     @Field("code") String code,
                                                     @Field("subscriberId") String subscriberId,
                                                     @Field("password") String password,
                                                     @Field("serviceId") String serviceId,
                                                     @Field("CBNumbers") String[] cbNumber,
                                                     @Field("deleteCB") String[] cbEntryId);

    /**
     * Uses "CBRNumbers". Apart from that key and the method name, the body has the same shape as
     * updateCallBlock, and both return VasServicesUpdationResponse.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> updateCallBar(@Field("actionId") String actionId,
                                                   @Field("code") String code,
                                                   @Field("subscriberId") String subscriberId,
                                                   @Field("password") String password,
                                                   @Field("serviceId") String serviceId,
                                                   @Field("CBRNumbers") String[] cbrNumber);

    /**
     * The entry ids go under "deleteCBR" and the numbers under "CBRNumbers". These pair with the
     * call bar keys, not the call block ones.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> deleteCallBar(@Field("actionId") String actionId,
                                                   @Field("code") String code,
                                                   @Field("subscriberId") String subscriberId,
                                                   @Field("password") String password,
                                                   @Field("serviceId") String serviceId,
                                                   @Field("CBRNumbers") String[] cbrNumber,
                                                   @Field("deleteCBR") String[] cbrEntryId);

    /**
     * Follow-me numbers go under "FMFMNumbers", the same key deleteFMFM sends.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> updateFMFM(@Field("actionId") String actionId,
                                                @Field("code") String code,
                                                @Field("subscriberId") String subscriberId,
                                                @Field("password") String password,
                                                @Field("serviceId") String serviceId,
                                                @Field("FMFMNumbers") String[] fmfmNumber);

    /**
     * The entry id key here is spelled "deletedFMFM". The other delete calls use "deleteSPD",
     * "deleteCB" and "deleteCBR". The quoted text is sent as written, so its spelling is part of
     * the request.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> deleteFMFM(@Field("actionId") String actionId,
                                                @Field("code") String code,
                                                @Field("subscriberId") String subscriberId,
                                                @Field("password") String password,
                                                @Field("serviceId") String serviceId,
                                                @Field("FMFMNumbers") String[] fmfmNumbers,
                                                @Field("deletedFMFM") String[] FMFMEntryId);

    //Voice mail Api-----------------------------------------------------------------------------------------------------------------
    @POST("vas")
    @FormUrlEncoded
    Call<VoicemailResponse> getVoiceMailDetails(@Field("actionId") String actionId,
                                               @Field("subscriberId") String subscriberId,
                                               @Field("password") String password,
                                               @Field("code") String code);

    /**
     * Downloads the voice mail for playback
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber password
     * @param code seller radius key
     * @param filePath file name of the voice mail
     * @return Responsebody
     */
    @POST("download-voice-messages")
    @Headers("Accept-Encoding: identity")
    @FormUrlEncoded
    Call<ResponseBody> downloadVoiceMail(@Field("subscriberId") String subscriberId,
                                @Field("password") String password,
                                @Field("code") String code,
                                @Field("VMFileName") String filePath);

    /**
     * Sends "VMFileName" under the same key as downloadVoiceMail. The file name passed there can
     * be reused here unchanged. This call goes through "vas" with an actionId, whereas the
     * download uses its own path.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VoicemailDeleteAndStatusResponse> deleteVoicemail(@Field("actionId") String actionId,
                                                          @Field("subscriberId") String subscriberId,
                                                          @Field("password") String password,
                                                          @Field("code") String
                                                                  code,
                                                          @Field("VMFileName") String filePath);

    /**
     * Sends the same fields as deleteVoicemail plus "status". Both return
     * VoicemailDeleteAndStatusResponse, so callers handle the two replies with the same type.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VoicemailDeleteAndStatusResponse> setVoicemailStatus(@Field("actionId") String actionId,
                                                             @Field("subscriberId") String
                                                                     subscriberId,
                                                             @Field("password") String password,
                                                             @Field("code")
                                                             String
                                                                     code,
                                                             @Field("VMFileName") String
                                                                     filePath,
                                                             @Field("status") String status);

    /**
     * Unlike the other "vas" calls, this one sends no serviceId and sends "subscriberType"
     * instead. It is the list call to use before a serviceId is known.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesResponse> getVasServicesList(@Field("actionId") String actionId,
                                                @Field("code") String code,
                                                @Field("subscriberId") String subscriberId,
                                                @Field("password") String password,
                                                @Field("subscriberType") String subscriberType);

    /**
     * Takes the same five fields as viewCallForwards but returns VasServiceSubscriptionResponse.
     * Only the caller's actionId and serviceId values tell the requests apart.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServiceSubscriptionResponse> getServiceSubscription(@Field("actionId") String actionId,
                                                               @Field("code") String code,
                                                               @Field("subscriberId") String subscriberId,
                                                               @Field("password") String password,
                                                               @Field("serviceId") String serviceId);

    /**
     * A view call that returns VasServicesUpdationResponse, the same type as the update and delete
     * calls above, so its reply is parsed with the same class.
     */
    @POST("vas")
    @FormUrlEncoded
    Call<VasServicesUpdationResponse> viewServiceDetails(@Field("actionId") String actionId,
                                                        @Field("code") String code,
                                                        @Field("subscriberId") String subscriberId,
                                                        @Field("password") String password,
                                                        @Field("serviceId") String serviceId);
}
