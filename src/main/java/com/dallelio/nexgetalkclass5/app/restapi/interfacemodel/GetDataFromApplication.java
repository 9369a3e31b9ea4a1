package com.dallelio.nexgetalkclass5.app.restapi.interfacemodel;

import a6.g0_2;

import java.util.ArrayList;
import java.util.List;

import s6.b_2;

import u6.c_2;
import u6.e_2;
import u6.k_2;
import u6.o_2;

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
    @o_2("put")
    @e_2
    b_2<DefaultSuccessResponseClass>sendTokenIdToAppServer(@c_2("code") String code,
                                                           @c_2("subscriberId") String from,
                                                           @c_2("password") String password,
                                                           @c_2("tokenId") String tokenId,
                                                           @c_2("msisdn") String msisdn,
                                                           @c_2("deviceType") String deviceType,
                                                           @c_2("dialerId") String dialerId);

    /**
     * Api to get the credentials of the subscriber using the otp
     * @param code seller radius key
     * @param msisdn msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get Cred response class
     */
    @o_2("ott")
    @e_2
    b_2<GetCredentialsSuccessResponse>getCredentials(@c_2("actionId")String actionId,
                                                     @c_2("msisdn")String msisdn,
                                                     @c_2("code") String code,
                                                     @c_2("otp") String finalOtp);

    /**
     * Api to get the credentials of the subscriber using the otp, affiliate code and email
     * @param code seller radius key
     * @param msisdn msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get Cred response class
     */
    @o_2("ott")
    @e_2
    b_2<GetCredentialsSuccessResponse>getCredentialsWithmailId(@c_2("actionId")String actionId,
                                                               @c_2("msisdn")String msisdn,
                                                               @c_2("code") String code,
                                                               @c_2("otp") String finalOtp,
                                                               @c_2("affiliateCode") String affCode,
                                                               @c_2("email") String emailId);

    /**
     * Api to get the status of the receiver from the server
     * @param code seller radius key
     * @param from msisdn of the subscriber
     * @param to msisdn of the subscriber
     * @return Retrofit Dynamic Object with Get app status response class
     */
    @o_2("push")
    @e_2
    b_2<GetCalleeCurrentAppStatusResponse> getCalleeCurrentAppStatus(@c_2("code") String code,
                                                                     @c_2("fromMsisdn") String from,
                                                                     @c_2("toMsisdn") String to);

    /**
     * Api to get the opcode details
     * @param code seller radius key
     * @return Retrofit Dynamic Object with Get opcode details class
     */
    @o_2("get")
    @e_2
    b_2<OpcodeResponseRetrofit> getOpcodeDetails(@c_2("code") String code);

    /**
     * Delete the previously fetched token id
     * @param code seller radius key
     * @param radiusKey token id to delete
     * @param subscriberid msisdn of the subscriber
     * @return Retrofit Dynamic Object with status response class
     */
    @o_2("delete")
    @e_2
    b_2<DefaultSuccessResponseClass> deleteTokenId(@c_2("code") String code,
                                                   @c_2("subscriberId") String subscriberid,
                                                   @c_2("tokenId") String radiusKey);

    /**
     * Api for sending the status of user
     * @param code seller radius key
     * @param subscriberid msisdn of the subscriber
     * @param status Running in foreground? , Running in background?, exited ?
     * @param radiusKey token id of the subscriber
     * @return Retrofit Dynamic Object with default status class
     */
    @o_2("status")
    @e_2
    b_2<DefaultSuccessResponseClass> sendStatusToAppServer(@c_2("code") String code,
                                                           @c_2("subscriberId") String subscriberid,
                                                           @c_2("appStatus") String status,
                                                           @c_2("tokenId") String radiusKey);

    /**
     * Get the amount balance, validity and bonus details of the susbcriber
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param switchName String
     * @param password String
     * @return Retrofit Dynamic Object with balance response class
     */
    @o_2("get-balance-with-password")
    @e_2
    b_2<BalanceSuccessResponseObject> getBalance(@c_2("subscriberId") String subscriberId,
                                                 @c_2("password") String password,
                                                 @c_2("switchName") String switchName,
                                                 @c_2("code") String code);

    /**
     * Sends an OTP request to the same "ott" path as getCredentials and getCredentialsWithmailId,
     * but with only actionId, msisdn and code and no otp field. The caller's actionId is the only
     * value passed that differs in kind between these calls.
     */
    @o_2("ott")
    @e_2
    b_2<SendOtpSuccessResponse> sendOtp(@c_2("actionId") String actionId,
                                        @c_2("msisdn") String msisdn,
                                        @c_2("code") String code);
    /**
     * Get call recent details of the subscriber
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param noOfCalls number of calls to be fetched from the server
     * @param password String
     * @param switchName String
     * @return Retrofit Dynamic Object with CDR response class
     */
    @o_2("lastcalls-with-password")
    @e_2
    b_2<CdrSuccessResponse> getCdrCalls(@c_2("subscriberId") String subscriberId,
                                        @c_2("password") String password,
                                        @c_2("noOfCalls") String noOfCalls,
                                        @c_2("switchName") String switchName,
                                        @c_2("code") String code);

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
    @e_2
    @k_2("Accept-Encoding: identity")
    @o_2("download-image")
    b_2<g0_2> downloadImage(@c_2("subscriberId") String subscriberId,
                            @c_2("password") String password,
                            @c_2("code") String code,
                            @c_2("domain") String domain,
                            @c_2("switchName") String switchName,
                            @c_2("imageUrl") String imageUrl);

    /**
     * Apis for voucher code recharge
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber Password
     * @param code seller radius key
     * @param switchName Switch Name of the Subsciber
     * @param pin Voucher Code
     * @return Retrofit Dynamic Object
     */
    @o_2("recharge")
    @e_2
    b_2<RechargePinSuccessObject> getRechargePin(@c_2("subscriberId") String subscriberId,
                                                 @c_2("pin") String pin,
                                                 @c_2("password") String password,
                                                 @c_2("userId") String userId,
                                                 @c_2("switchName") String switchName,
                                                 @c_2("code") String code);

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
    @o_2("transfer-amount-with-password")
    @e_2
    b_2<TransferfundSuccessObject> getTransferFund(@c_2("subscriberId") String subscriberId,
                                                   @c_2("password") String password,
                                                   @c_2("to") String to,
                                                   @c_2("amount") String
                                                           amount,
                                                   @c_2("switchName") String switchName,
                                                   @c_2("code") String code);

    /**
     * Same path as getTransferFund and the same fields, except that the receiver goes under the
     * key "toMsisdn" rather than "to". The two methods stay separate because of that key. The
     * quoted names are what is sent, so renaming the Java parameter is harmless, but editing the
     * quoted text changes the request.
     */
    @o_2("transfer-amount-with-password")
    @e_2
    b_2<TransferfundSuccessObject> getTransferFundOtp(@c_2("subscriberId") String subscriberId,
                                                      @c_2("password") String password,
                                                      @c_2("toMsisdn") String toMsisdn,
                                                      @c_2("amount") String
                                                              amount,
                                                      @c_2("switchName") String switchName,
                                                      @c_2("code") String code);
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
    @o_2("get-details-before-call")
    @e_2
    b_2<OutgoingCallResponse> getResponseForOutgoingCall(@c_2("subscriberId") String subscriberId,
                                                         @c_2("password") String password,
                                                         @c_2("code") String code,
                                                         @c_2("deviceType") String
                                                                 deviceType,
                                                         @c_2("destinationId") String destId,
                                                         @c_2("checkPinExpiry") boolean checkPinExpiry);

    /**
     * Api for getting the payment gateway link
     * @param code seller radius key
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber password
     * @param deviceType DeviceType
     * @param patternId Pattern ID
     * @return Retrofit Dynamic Object
     */
    @o_2("package")
    @e_2
    b_2<PaymentGatewayResponse> getPaymentGatewayLink(@c_2("actionId") String actionId,
                                                      @c_2("deviceType") String
                                                              deviceType,
                                                      @c_2("patternId") String patternId,
                                                      @c_2("subscriberId") String subscriberId,
                                                      @c_2("password") String password,
                                                      @c_2("code") String code);
    /**
     * Api for getting the pin patterns
     * @param code seller radius key
     * @param subscriberid msisdn of the subscriber
     * @return Retrofit Dynamic Object
     */
    @o_2("display-pin-patterns")
    @e_2
    b_2<AddMoneyResponse> addMoney(@c_2("deviceType") String deviceType,
                                   @c_2("subscriberId") String subscriberid,
                                   @c_2("password") String password,
                                   @c_2("code") String code);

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
    @o_2("package")
    @e_2
    b_2<CallPackageResponse> callPackageDetails(@c_2("actionId") String actionId,
                                                @c_2("packageType") ArrayList<String>
                                                        packageType,
                                                @c_2("destinationCountry") String dest,
                                                @c_2("includeTariffPlanDetails") boolean includeTariffPlanDetails,
                                                @c_2(encoded = true, value = "destinationCode") String
                                                        destinationCode, @c_2("deviceType") String deviceType,
                                                @c_2("subscriberId")
                                                String
                                                        subscriberId, @c_2("password") String password,
                                                @c_2("code") String code, @c_2("loadCharges") boolean loadCharges);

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
    @o_2("package")
    @e_2
    b_2<CallPackageResponse> mypackage(@c_2("actionId") String actionId,
                                       @c_2("packageType") List<String> packageType,
                                       @c_2("deviceType") String deviceType,
                                       @c_2("subscriberId") String subscriberId,
                                       @c_2("password") String password,
                                       @c_2("code") String code,
                                       @c_2("showOnly") String showOnly);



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
    @o_2("package")
    @e_2
    b_2<ActivatePackageResponse> activatePackage(@c_2("actionId") String actionId,
                                                 @c_2("packageId") String packageId,
                                                 @c_2("packageType") String packageType,
                                                 @c_2("mode") int mode,
                                                 @c_2("subscriberPackageSeqNo") int
                                                         subscriberPackageSeqNo,
                                                 @c_2("packageSeqNo") int packageSeqNo,
                                                 @c_2("deviceType") String deviceType,
                                                 @c_2("subscriberId") String subscriberId,
                                                 @c_2("password") String password,
                                                 @c_2("code") String code);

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
    @o_2("my-transactions-with-password")
    @e_2
    b_2<AccountActivityResponse> getAccountDetails(@c_2("actionId") String actionId,
                                                   @c_2("fromTime") String fromTime,
                                                   @c_2("toTime") String toTime,
                                                   @c_2("deviceType")
                                                   String deviceType,
                                                   @c_2("subscriberId") String subscriberId,
                                                   @c_2("password") String password,
                                                   @c_2("code") String code);

    /**
     * Every method from here to the end of the interface posts to the single path "vas". Each call
     * is told apart only by the actionId, serviceId and other field values the caller passes. This
     * variant sends forwardTo without a phoneNumber field. Use enableCallForwardWithPhoneNumber
     * when a number has to go with it.
     */
    @o_2("vas")
    @e_2
    b_2<CallForwardResponse> enableCallForward(@c_2("actionId") String actionId,
                                               @c_2("code") String code,
                                               @c_2("subscriberId") String subscriberId,
                                               @c_2("password") String password,
                                               @c_2("serviceId") String serviceId,
                                               @c_2("type") String type,
                                               @c_2("forwardTo") String forwardTo);

    /**
     * Same fields as enableCallForward plus "phoneNumber". Apart from that extra trailing
     * argument, the argument order matches enableCallForward, so callers can switch between the
     * two.
     */
    @o_2("vas")
    @e_2
    b_2<CallForwardResponse> enableCallForwardWithPhoneNumber(@c_2("actionId") String actionId,
                                                              @c_2("code") String
                                                                      code,
                                                              @c_2("subscriberId") String subscriberId,
                                                              @c_2("password") String
                                                                      password,
                                                              @c_2("serviceId") String serviceId,
                                                              @c_2("type") String type,
                                                              @c_2("forwardTo") String forwardTo,
                                                              @c_2("phoneNumber") String
                                                                      phoneNumber);

    /**
     * Sends the same fields as enableCallForward minus "forwardTo". The action is carried only by
     * the actionId and type values the caller supplies.
     */
    @o_2("vas")
    @e_2
    b_2<CallForwardResponse> disableCallForward(@c_2("actionId") String actionId,
                                                @c_2("code") String code,
                                                @c_2("subscriberId") String subscriberId,
                                                @c_2("password") String password,
                                                @c_2("serviceId") String serviceId,
                                                @c_2("type") String type);

    /**
     * A read call that sends only the common set: actionId, code, subscriberId, password and
     * serviceId. The speed dial, call block and call bar calls below start from the same five
     * fields.
     */
    @o_2("vas")
    @e_2
    b_2<CallForwardResponse> viewCallForwards(@c_2("actionId") String actionId,
                                              @c_2("code") String code,
                                              @c_2("subscriberId") String subscriberId,
                                              @c_2("password") String password,
                                              @c_2("serviceId") String serviceId);

    /**
     * Same five fields as viewCallForwards. Only the response type differs, so mixing the two up
     * still compiles and sends a valid-looking request.
     */
    @o_2("vas")
    @e_2
    b_2<SpeedDialResponse> viewSpeedDialNumber(@c_2("actionId") String actionId,
                                               @c_2("code") String code,
                                               @c_2("subscriberId") String subscriberId,
                                               @c_2("password") String password,
                                               @c_2("serviceId") String serviceId);

    /**
     * The numbers go as a String[] under "SPDNumbers". The same key is used by
     * deleteSpeedDialNumber, so both calls send the speed dial list under one name.
     */
    @o_2("vas")
    @e_2
    b_2<SpeedDialResponse> updateSpeedDialNumber(@c_2("actionId") String actionId,
                                                 @c_2("code") String code,
                                                 @c_2("subscriberId") String subscriberId,
                                                 @c_2("password") String password,
                                                 @c_2("serviceId") String serviceId,
                                                 @c_2("SPDNumbers") String[] spdNumber);

    /**
     * Sends two arrays. "SPDNumbers" holds the numbers and "deleteSPD" holds the entry ids to
     * remove. The two are separate parameters, and nothing here checks that their lengths or
     * positions line up. Callers must build them consistently.
     */
    @o_2("vas")
    @e_2
    b_2<SpeedDialResponse> deleteSpeedDialNumber(@c_2("actionId") String actionId,
                                                 @c_2("code") String code,
                                                 @c_2("subscriberId") String subscriberId,
                                                 @c_2("password") String password,
                                                 @c_2("serviceId") String serviceId,
                                                 @c_2("SPDNumbers") String[] spdNumbers,
                                                 @c_2("deleteSPD") String[] spdEntryId);

    /**
     * Call block numbers go under "CBNumbers". This differs by one letter from "CBRNumbers" used
     * by updateCallBar. Copying one method to make the other needs that key changed too.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> updateCallBlock(@c_2("actionId") String actionId,
                                                     @c_2("code") String code,
                                                     @c_2("subscriberId") String subscriberId,
                                                     @c_2("password") String password,
                                                     @c_2("serviceId") String serviceId,
                                                     @c_2("CBNumbers") String[] cbNumber);

    /**
     * Like deleteSpeedDialNumber, this sends the number list ("CBNumbers") alongside the entry ids
     * to delete ("deleteCB") as two independent arrays.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> deleteCallBlock(@c_2("actionId") String actionId,
                                                     @c_2("code") String code,
                                                     @c_2("subscriberId") String subscriberId,
                                                     @c_2("password") String password,
                                                     @c_2("serviceId") String serviceId,
                                                     @c_2("CBNumbers") String[] cbNumber,
                                                     @c_2("deleteCB") String[] cbEntryId);

    /**
     * Uses "CBRNumbers". Apart from that key and the method name, the body has the same shape as
     * updateCallBlock, and both return VasServicesUpdationResponse.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> updateCallBar(@c_2("actionId") String actionId,
                                                   @c_2("code") String code,
                                                   @c_2("subscriberId") String subscriberId,
                                                   @c_2("password") String password,
                                                   @c_2("serviceId") String serviceId,
                                                   @c_2("CBRNumbers") String[] cbrNumber);

    /**
     * The entry ids go under "deleteCBR" and the numbers under "CBRNumbers". These pair with the
     * call bar keys, not the call block ones.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> deleteCallBar(@c_2("actionId") String actionId,
                                                   @c_2("code") String code,
                                                   @c_2("subscriberId") String subscriberId,
                                                   @c_2("password") String password,
                                                   @c_2("serviceId") String serviceId,
                                                   @c_2("CBRNumbers") String[] cbrNumber,
                                                   @c_2("deleteCBR") String[] cbrEntryId);

    /**
     * Follow-me numbers go under "FMFMNumbers", the same key deleteFMFM sends.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> updateFMFM(@c_2("actionId") String actionId,
                                                @c_2("code") String code,
                                                @c_2("subscriberId") String subscriberId,
                                                @c_2("password") String password,
                                                @c_2("serviceId") String serviceId,
                                                @c_2("FMFMNumbers") String[] fmfmNumber);

    /**
     * The entry id key here is spelled "deletedFMFM". The other delete calls use "deleteSPD",
     * "deleteCB" and "deleteCBR". The quoted text is sent as written, so its spelling is part of
     * the request.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> deleteFMFM(@c_2("actionId") String actionId,
                                                @c_2("code") String code,
                                                @c_2("subscriberId") String subscriberId,
                                                @c_2("password") String password,
                                                @c_2("serviceId") String serviceId,
                                                @c_2("FMFMNumbers") String[] fmfmNumbers,
                                                @c_2("deletedFMFM") String[] FMFMEntryId);

    //Voice mail Api-----------------------------------------------------------------------------------------------------------------
    @o_2("vas")
    @e_2
    b_2<VoicemailResponse> getVoiceMailDetails(@c_2("actionId") String actionId,
                                               @c_2("subscriberId") String subscriberId,
                                               @c_2("password") String password,
                                               @c_2("code") String code);

    /**
     * Downloads the voice mail for playback
     * @param subscriberId msisdn of the subscriber
     * @param password Subscriber password
     * @param code seller radius key
     * @param filePath file name of the voice mail
     * @return Responsebody
     */
    @o_2("download-voice-messages")
    @k_2("Accept-Encoding: identity")
    @e_2
    b_2<g0_2> downloadVoiceMail(@c_2("subscriberId") String subscriberId,
                                @c_2("password") String password,
                                @c_2("code") String code,
                                @c_2("VMFileName") String filePath);

    /**
     * Sends "VMFileName" under the same key as downloadVoiceMail. The file name passed there can
     * be reused here unchanged. This call goes through "vas" with an actionId, whereas the
     * download uses its own path.
     */
    @o_2("vas")
    @e_2
    b_2<VoicemailDeleteAndStatusResponse> deleteVoicemail(@c_2("actionId") String actionId,
                                                          @c_2("subscriberId") String subscriberId,
                                                          @c_2("password") String password,
                                                          @c_2("code") String
                                                                  code,
                                                          @c_2("VMFileName") String filePath);

    /**
     * Sends the same fields as deleteVoicemail plus "status". Both return
     * VoicemailDeleteAndStatusResponse, so callers handle the two replies with the same type.
     */
    @o_2("vas")
    @e_2
    b_2<VoicemailDeleteAndStatusResponse> setVoicemailStatus(@c_2("actionId") String actionId,
                                                             @c_2("subscriberId") String
                                                                     subscriberId,
                                                             @c_2("password") String password,
                                                             @c_2("code")
                                                             String
                                                                     code,
                                                             @c_2("VMFileName") String
                                                                     filePath,
                                                             @c_2("status") String status);

    /**
     * Unlike the other "vas" calls, this one sends no serviceId and sends "subscriberType"
     * instead. It is the list call to use before a serviceId is known.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesResponse> getVasServicesList(@c_2("actionId") String actionId,
                                                @c_2("code") String code,
                                                @c_2("subscriberId") String subscriberId,
                                                @c_2("password") String password,
                                                @c_2("subscriberType") String subscriberType);

    /**
     * Takes the same five fields as viewCallForwards but returns VasServiceSubscriptionResponse.
     * Only the caller's actionId and serviceId values tell the requests apart.
     */
    @o_2("vas")
    @e_2
    b_2<VasServiceSubscriptionResponse> getServiceSubscription(@c_2("actionId") String actionId,
                                                               @c_2("code") String code,
                                                               @c_2("subscriberId") String subscriberId,
                                                               @c_2("password") String password,
                                                               @c_2("serviceId") String serviceId);

    /**
     * A view call that returns VasServicesUpdationResponse, the same type as the update and delete
     * calls above, so its reply is parsed with the same class.
     */
    @o_2("vas")
    @e_2
    b_2<VasServicesUpdationResponse> viewServiceDetails(@c_2("actionId") String actionId,
                                                        @c_2("code") String code,
                                                        @c_2("subscriberId") String subscriberId,
                                                        @c_2("password") String password,
                                                        @c_2("serviceId") String serviceId);
}
