/*
 * Declares the client's HTTP endpoints as a Retrofit 1 interface, from which Retrofit builds the
 * implementation at runtime. Each method binds one path to one request. Nearly every call sends
 * its parameters as URL-encoded form fields copied from a map the caller builds, so the field
 * names the server expects are decided at the call sites, not here. Methods that take a Callback
 * run asynchronously and deliver a body already converted to the named model type. Methods that
 * return Response block the calling thread and leave reading the raw body to the caller. Several
 * paths are declared twice, once in each style, or once as a form and once as a multipart body.
 */
package product.clicklabs.jugnoo.retrofit;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.retrofit.model.PurchaseSubscriptionResponse;

import java.util.Map;

import product.clicklabs.jugnoo.datastructure.NotificationSettingResponseModel;
import product.clicklabs.jugnoo.datastructure.PromCouponResponse;
import product.clicklabs.jugnoo.home.schedulerides.UpcomingRideResponse;
import product.clicklabs.jugnoo.home.trackinglog.TrackingLogReponse;
import product.clicklabs.jugnoo.promotion.models.ReferralTxnResponse;
import product.clicklabs.jugnoo.rentals.models.GetLockStatusResponse;
import product.clicklabs.jugnoo.retrofit.model.AddCardPayStackModel;
import product.clicklabs.jugnoo.retrofit.model.FareDetailsResponse;
import product.clicklabs.jugnoo.retrofit.model.FareEstimateResponse;
import product.clicklabs.jugnoo.retrofit.model.FetchActiveLocaleResponse;
import product.clicklabs.jugnoo.retrofit.model.FetchDocumentResponse;
import product.clicklabs.jugnoo.retrofit.model.FetchSubscriptionSavingsResponse;
import product.clicklabs.jugnoo.retrofit.model.FetchUserAddressResponse;
import product.clicklabs.jugnoo.retrofit.model.FindADriverResponse;
import product.clicklabs.jugnoo.retrofit.model.FindPokestopResponse;
import product.clicklabs.jugnoo.retrofit.model.HistoryResponse;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardActivityResponse;
import product.clicklabs.jugnoo.retrofit.model.LeaderboardResponse;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.retrofit.model.NegativeWalletBalanceResponse;
import product.clicklabs.jugnoo.retrofit.model.NotificationInboxResponse;
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;
import product.clicklabs.jugnoo.retrofit.model.ReferralClaimGift;
import product.clicklabs.jugnoo.retrofit.model.ScratchCard;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.retrofit.model.UploadDocumentResponse;
import product.clicklabs.jugnoo.stripe.model.StripeCardResponse;
import product.clicklabs.jugnoo.support.models.ShowPanelResponse;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.PartMap;
import retrofit.http.QueryMap;
import retrofit.mime.MultipartTypedOutput;
import retrofit.mime.TypedFile;

/**
 * No base URL appears here. Every path starts with a slash, which Retrofit 1 requires, and is
 * resolved against the endpoint the adapter was built with, so the same interface can target
 * different servers.
 */
public interface ApiService {

    /**
     * Asynchronous form of the same path that getInformationSync uses. The request runs off the
     * caller's thread, and the converted SettleUserDebt or the failure arrives through the
     * callback.
     */
    @FormUrlEncoded
    @POST("/get_information")
    void getInformation(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    /**
     * Synchronous twin of getInformation. It blocks until the server answers and returns the
     * unconverted Response, so the caller must parse the body itself. Network failures and non-2xx
     * statuses are thrown as RetrofitError instead of reaching a failure callback.
     */
    @FormUrlEncoded
    @POST("/get_information")
    Response getInformationSync(@FieldMap Map<String, String> map);

    /**
     * Answers with NegativeWalletBalanceResponse rather than the SettleUserDebt model that most
     * form calls here share. A caller switching between the two endpoints needs a different
     * callback type.
     */
    @FormUrlEncoded
    @POST("/settle_negative_wallet_balance")
    void settleNegativeWalletBalance(@FieldMap Map<String, String> map,
                                     Callback<NegativeWalletBalanceResponse> callback);

    //******************************* User registration APIs ************************************

    @FormUrlEncoded
    @POST("/v3/customer/login_using_facebook")
    void loginUsingFacebook(@FieldMap Map<String, String> map,
                            Callback<LoginResponse> callback);

    /**
     * The registration calls answer with SettleUserDebt, while the login calls answer with
     * LoginResponse. A flow that registers and then logs in therefore handles two different
     * models.
     */
    @FormUrlEncoded
    @POST("/register_using_email")
    void registerUsingEmail(@FieldMap Map<String, String> map,
                            Callback<SettleUserDebt> callback);

    /**
     * Same form-encoded shape and response type as registerUsingEmail; only the path differs.
     */
    @FormUrlEncoded
    @POST("/register_using_facebook")
    void registerUsingFacebook(@FieldMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);

    /**
     * Shares the v3 customer login prefix and the LoginResponse type with the other login
     * endpoints, so one callback type can serve every login path.
     */
    @FormUrlEncoded
    @POST("/v3/customer/login_using_fb_account_kit")
    void loginUsingAccountKit(@FieldMap Map<String, String> map,
                              Callback<LoginResponse> callback);

    /**
     * Another v3 login that answers with LoginResponse, matching loginUsingFacebook and
     * loginUsingAccountKit.
     */
    @FormUrlEncoded
    @POST("/v3/customer/login_using_google")
    void loginUsingGoogle(@FieldMap Map<String, String> map,
                          Callback<LoginResponse> callback);

    /**
     * Unlike its login counterpart above, this registration path has no version prefix and answers
     * with SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/register_using_google")
    void registerUsingGoogle(@FieldMap Map<String, String> map,
                          Callback<SettleUserDebt> callback);


    /**
     * Also answers with LoginResponse, so a session restored from a stored token parses the same
     * model as a fresh login.
     */
    @FormUrlEncoded
    @POST("/v3/customer/login_using_access_token")
    void loginUsingAccessToken(@FieldMap Map<String, String> map,
                               Callback<LoginResponse> callback);

    /**
     * Lives under the v4 prefix together with verifyOtp, and both use LoginResponse. The two OTP
     * steps can share one callback type.
     */
    @FormUrlEncoded
    @POST("/v4/customer/generate_login_otp")
    void generateLoginOtp(@FieldMap Map<String, String> map,
                          Callback<LoginResponse> callback);

    /**
     * Completes the v4 OTP pair begun by generateLoginOtp, under the same prefix and response
     * model.
     */
    @FormUrlEncoded
    @POST("/v4/customer/verify_otp")
    void verifyOtp(@FieldMap Map<String, String> map,
                   Callback<LoginResponse> callback);

    @FormUrlEncoded
    @POST("/request_dup_registration")
    void requestDupRegistration(@FieldMap Map<String, String> map,
                                Callback<SettleUserDebt> callback);

    /**
     * Synchronous call that returns the raw Response and blocks the calling thread. Errors surface
     * as a thrown RetrofitError rather than through a callback.
     */
    @FormUrlEncoded
    @POST("/v2/customer/get_current_user_status")
    Response getCurrentUserStatus(@FieldMap Map<String, String> map);


    /**
     * Blocking call whose raw Response the caller must read, so it belongs on a background thread.
     */
    @FormUrlEncoded
    @POST("/refresh_device_token")
    Response refreshDeviceToken(@FieldMap Map<String, String> map);

    /**
     * Same asynchronous form pattern and SettleUserDebt result as the other account calls in this
     * block.
     */
    @FormUrlEncoded
    @POST("/send_otp_via_call")
    void sendOtpViaCall(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/logout_user")
    void logoutUser(@FieldMap Map<String, String> map,
                    Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/forgot_password")
    void forgotPassword(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/reload_my_profile")
    void reloadMyProfile(@FieldMap Map<String, String> map,
                         Callback<SettleUserDebt> callback);

    /**
     * Same path as updateUserProfile below, but sent as a prebuilt multipart body. No
     * FormUrlEncoded or Multipart annotation is allowed here, because the MultipartTypedOutput
     * supplies its own content type and boundary, which lets file parts travel with the text
     * fields.
     */
    @POST("/update_user_profile")
    void updateUserProfileWithMedia(@Body MultipartTypedOutput map,
                                    Callback<SettleUserDebt> callback);

    /**
     * Form-encoded variant of the profile update for changes that carry no media. It posts to the
     * same path as updateUserProfileWithMedia.
     */
    @FormUrlEncoded
    @POST("/update_user_profile")
    void updateUserProfile(@FieldMap Map<String, String> map,
                                    Callback<SettleUserDebt> callback);

    /**
     * Answers with NotificationInboxResponse, the model fetchPushesForUser also uses, while
     * fetchPushPreference answers with NotificationSettingResponseModel.
     */
    @FormUrlEncoded
    @POST("/update_push_preference")
    void updatePushPreference(@FieldMap Map<String, String> map,
                              Callback<NotificationInboxResponse> callback);

    /**
     * The only call returning NotificationSettingResponseModel, so the settings screen's callback
     * must be typed for it.
     */
    @FormUrlEncoded
    @POST("/integrated_fetch_push_preference")
    void fetchPushPreference(@FieldMap Map<String, String> map,
                             Callback<NotificationSettingResponseModel> callback);

    /**
     * Shares its response model with updatePushPreference above.
     */
    @FormUrlEncoded
    @POST("/fetch_pushes_for_user")
    void fetchPushesForUser(@FieldMap Map<String, String> map,
                            Callback<NotificationInboxResponse> callback);


    /**
     * Wallet balance and transaction history below both reuse SettleUserDebt as their response
     * type.
     */
    @FormUrlEncoded
    @POST("/fetch_wallet_balance")
    void fetchWalletBalance(@FieldMap Map<String, String> map,
                            Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/get_transaction_history")
    void getTransactionHistory(@FieldMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);

    /**
     * Pairs with sendNewNumberOtpViaCall below; both post forms and answer with SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/verify_my_contact_number")
    void verifyContactNumber(@FieldMap Map<String, String> map,
                             Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/send_new_number_otp_via_call")
    void sendNewNumberOtpViaCall(@FieldMap Map<String, String> map,
                                 Callback<SettleUserDebt> callback);



    //ride summary
    @FormUrlEncoded
    @POST("/get_ride_summary")
    void getRideSummary(@FieldMap Map<String, String> map,
                        Callback<ShowPanelResponse> callback);

    /**
     * Unlike getRideSummary and showPanel, which return ShowPanelResponse, this call answers with
     * SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/generate_support_ticket")
    void generateSupportTicket(@FieldMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);

	// order history
    @FormUrlEncoded
    @POST("/autos_integrated_order_history")
    void getAutosOrderHistory(@FieldMap Map<String, String> map,
                       Callback<HistoryResponse> callback);


    // show panel
    @FormUrlEncoded
    @POST("/show_panel")
    void showPanel(@FieldMap Map<String, String> map,
                   Callback<ShowPanelResponse> callback);



    //***************************** Mobikwik APIs *******************************************


    @FormUrlEncoded
    @POST("/mobikwik/generate_otp")
    void generateMobikwikOtp(@FieldMap Map<String, String> map,
                             Callback<SettleUserDebt> callback);

    /**
     * The four calls in this group share one prefix and SettleUserDebt as the result. The
     * FreeCharge group below mirrors them path for path, so changing one group's contract usually
     * means checking the other.
     */
    @FormUrlEncoded
    @POST("/mobikwik/login_with_otp")
    void loginWithMobikwik(@FieldMap Map<String, String> map,
                           Callback<SettleUserDebt> callback);

    /**
     * Sent as a form like every call in the group, so amounts travel as string field values from
     * the caller's map.
     */
    @FormUrlEncoded
    @POST("/mobikwik/add_money")
    void addMobikwikMoney(@FieldMap Map<String, String> map,
                          Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/mobikwik/unlink")
    void unlinkMobikwik(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);


    //******************************* FreeCharge APIs **********************************************


    @FormUrlEncoded
    @POST("/freecharge/generate_otp")
    void generateFreechargeOtp(@FieldMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);

    /**
     * Mirrors loginWithMobikwik under a different prefix and with the same response type.
     */
    @FormUrlEncoded
    @POST("/freecharge/login_with_otp")
    void loginWithFreecharge(@FieldMap Map<String, String> map,
                             Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/freecharge/add_money")
    void addFreechargeMoney(@FieldMap Map<String, String> map,
                            Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/freecharge/unlink")
    void unlinkFreecharge(@FieldMap Map<String, String> map,
                          Callback<SettleUserDebt> callback);



    //******************************** Paytm APIs ***********************************************


    @FormUrlEncoded
    @POST("/paytm/login_with_otp")
    void loginWithPaytm(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    /**
     * This group has no generate_otp path; requesting the code uses request_otp instead.
     */
    @FormUrlEncoded
    @POST("/paytm/request_otp")
    void requestPaytmOtp(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    /**
     * Adjusting the wallet sits under a nested wallet path, unlike the add_money paths of the two
     * groups above.
     */
    @FormUrlEncoded
    @POST("/paytm/wallet/adjust_money")
    void adjustPaytmWallet(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    /**
     * Unlike the other calls in this group, this path has no provider prefix.
     */
    @FormUrlEncoded
    @POST("/complete_user_paytm_recharge")
    void completePaytmRecharge(@FieldMap Map<String, String> map,
                         Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/paytm/delete_paytm")
    void deletePaytm(@FieldMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);



    /**
     * Listing and removing schedules both answer with UpcomingRideResponse, while
     * insertPickupSchedule answers with FeedCommonResponse.
     */
    @FormUrlEncoded
    @POST("/show_pickup_schedules")
    void showPickupSchedules(@FieldMap Map<String, String> map,
                            Callback<UpcomingRideResponse> callback);

    @FormUrlEncoded
    @POST("/remove_pickup_schedule")
    void removePickupSchedule(@FieldMap Map<String, String> map,
                              Callback<UpcomingRideResponse> callback);


    /**
     * The insert call's result model differs from the list and remove calls above, so its callback
     * cannot be reused for them.
     */
    @FormUrlEncoded
    @POST("/insert_pickup_schedule")
    void insertPickupSchedule(@FieldMap Map<String, String> map,
                            Callback<FeedCommonResponse> callback);



    /**
     * Blocking call returning the raw Response; like the two that follow, the caller parses the
     * body and must not run it on a thread that cannot wait.
     */
    @FormUrlEncoded
    @POST("/update_user_installed_app")
    Response updateUserInstalledApp(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/get_active_app_list")
    Response getActiveAppList(@FieldMap Map<String, String> map);

    /**
     * Ride requests go through this blocking form, so the caller reads the raw Response and
     * handles a thrown RetrofitError for network or non-2xx failures.
     */
    @FormUrlEncoded
    @POST("/request_ride")
    Response requestRide(@FieldMap Map<String, String> map);

    /**
     * Tip edits, bid selection and bid cancellation all answer with FeedCommonResponse.
     */
    @FormUrlEncoded
    @POST("/edit_driver_tip")
    void editDriverTip(@FieldMap Map<String, String> map,
                       Callback<FeedCommonResponse> callback);


    /**
     * The only call here returning FetchSubscriptionSavingsResponse.
     */
    @FormUrlEncoded
    @POST("/get_savings_meter_reading")
    void getSavingsMeterReading(@FieldMap Map<String, String> map,
                       Callback<FetchSubscriptionSavingsResponse> callback);


    /**
     * Blocking, returns the raw Response; a caller polling the driver's position makes this call
     * from a background thread.
     */
    @FormUrlEncoded
    @POST("/get_driver_current_location")
    Response getDriverCurrentLocation(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/select_the_bid")
    void selectBid(@FieldMap Map<String, String> map,
                   Callback<FeedCommonResponse> callback);


    @FormUrlEncoded
    @POST("/cancel_the_bid")
    void cancelBid(@FieldMap Map<String, String> map,
                   Callback<FeedCommonResponse> callback);



    /**
     * A GET, so the map entries are appended to the URL as query parameters instead of a form
     * body. Like the other Response-returning methods it blocks.
     */
    @GET("/get_ongoing_ride_path")
    Response getOngoingRidePath(@QueryMap Map<String, String> map);

    /**
     * Answers with SettleUserDebt, while the new-drop variant below answers with
     * FareEstimateResponse, so the two estimate calls need different callbacks.
     */
    @FormUrlEncoded
    @POST("/get_fare_estimate")
    void getFareEstimate(@FieldMap Map<String, String> map,
                         Callback<SettleUserDebt> callback);

    /**
     * Differs from getFareEstimate only in path and result model.
     */
    @FormUrlEncoded
    @POST("/get_fare_estimate_with_new_drop_location")
    void getFareEstimateWithNewDrop(@FieldMap Map<String, String> map,
                         Callback<FareEstimateResponse> callback);

    @FormUrlEncoded
    @POST("/rate_the_driver")
    void rateDriver(@FieldMap Map<String, String> map,
                    Callback<SettleUserDebt> callback);

    /**
     * Ride cancellation, drop-location changes and location updates share the SettleUserDebt
     * result used across this block.
     */
    @FormUrlEncoded
    @POST("/cancel_ride_by_customer")
    void cancelRideByCustomer(@FieldMap Map<String, String> map,
                              Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/add_drop_location")
    void addDropLocation(@FieldMap Map<String, String> map,
                         Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/update_customer_ride_location")
    void updateCustomerRideLocation(@FieldMap Map<String, String> map,
                                    Callback<SettleUserDebt> callback);

    /**
     * Returns PaymentResponse, the same model getMobizpayPurchaseStatus uses further down.
     */
    @FormUrlEncoded
    @POST("/initiate_ride_end_payment")
    void initiateRideEndPayment(@FieldMap Map<String, String> map,
                                Callback<PaymentResponse> callback);

    @FormUrlEncoded
    @POST("/send_email_invoice")
    void sendEmailInvoice(@FieldMap Map<String, String> map,
                          Callback<FeedCommonResponse> callback);

    /**
     * The path carries a customer prefix, unlike its neighbours, and the call answers with
     * FeedCommonResponse.
     */
    @FormUrlEncoded
    @POST("/customer/add_drivers_contacted_on_timeout")
    void addDriversContactedOnTimeout(@FieldMap Map<String, String> map,
                                      Callback<FeedCommonResponse> callback);


    /**
     * The only endpoint returning PromCouponResponse; entering a code below answers with
     * SettleUserDebt instead.
     */
    @FormUrlEncoded
    @POST("/get_coupons_and_promotions")
    void getCouponsAndPromotions(@FieldMap Map<String, String> map,
                                 Callback<PromCouponResponse> callback);


    @FormUrlEncoded
    @POST("/enter_code")
    void enterCode(@FieldMap Map<String, String> map,
                   Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/refer_a_driver")
    void referADriver(@FieldMap Map<String, String> map,
                      Callback<SettleUserDebt> callback);

    /**
     * Cancels a pending request, as opposed to cancelRideByCustomer above, which posts to a
     * separate path.
     */
    @FormUrlEncoded
    @POST("/cancel_the_request")
    void cancelRequest(@FieldMap Map<String, String> map, Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/push_tracking")
    void pushTracking(@FieldMap Map<String, String> map,
                      Callback<SettleUserDebt> callback);

    /**
     * Blocking call whose Response is returned raw for the caller to inspect.
     */
    @FormUrlEncoded
    @POST("/log_google_api_hits")
    Response logGoogleApiHits(@FieldMap Map<String, String> map);

    /**
     * A GET whose map becomes query parameters; the add and delete calls below post forms instead.
     */
    @GET("/emergency/contacts/list")
    void listEmergencyContacts(@QueryMap Map<String, String> map,
                               Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/contacts/add_multiple")
    void addEmergencyContacts(@FieldMap Map<String, String> map,
                                  Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/contacts/delete")
    void deleteEmergencyContact(@FieldMap Map<String, String> map,
                                Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/send_ride_status_message")
    void sendEmergencyRideStatus(@FieldMap Map<String, String> map,
                                     Callback<SettleUserDebt> callback);

    /**
     * Asynchronous form of the alert; sendEmergencyAlertSync posts the same path and fields but
     * blocks.
     */
    @FormUrlEncoded
    @POST("/emergency/alert")
    void sendEmergencyAlert(@FieldMap Map<String, String> map,
                                Callback<SettleUserDebt> callback);

    /**
     * Blocking twin of sendEmergencyAlert. It returns the raw Response and reports network or
     * non-2xx failures by throwing RetrofitError.
     */
    @FormUrlEncoded
    @POST("/emergency/alert")
    Response sendEmergencyAlertSync(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/save_customer_emergency_location")
    void saveEmergencyLocation(@FieldMap Map<String, String> map,
                                   Callback<SettleUserDebt> callback);

    @FormUrlEncoded
    @POST("/emergency/disable")
    void disableEmergency(@FieldMap Map<String, String> map,
                          Callback<SettleUserDebt> callback);

    /**
     * A GET with query parameters, answering with the shared SettleUserDebt model.
     */
    @GET("/allowed_auth_channels")
    void getAllowedAuthChannels(@QueryMap Map<String, String> map,
                                Callback<SettleUserDebt> callback);





    @FormUrlEncoded
    @POST("/update_client_id")
    void updateClientId(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);


    /**
     * Asynchronous form of skipRatingByCustomerSync, which posts the same path.
     */
    @FormUrlEncoded
    @POST("/skip_rating_by_customer")
    void skipRatingByCustomer(@FieldMap Map<String, String> map,
                              Callback<SettleUserDebt> callback);

    /**
     * Blocking twin of skipRatingByCustomer for callers that must wait for the server before
     * continuing; it returns the raw Response.
     */
    @FormUrlEncoded
    @POST("/skip_rating_by_customer")
    Response skipRatingByCustomerSync(@FieldMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/accept_app_rating_request")
    void acceptAppRatingRequest(@FieldMap Map<String, String> map,
                                Callback<SettleUserDebt> callback);






    //***************************** Campaigns APIs *******************************************


    @FormUrlEncoded
    @POST("/customer/cancel_campaign")
    void cancelCampaign(@FieldMap Map<String, String> map,
                        Callback<SettleUserDebt> callback);

    /**
     * Availing and cancelling a campaign share the customer prefix and the SettleUserDebt result.
     */
    @FormUrlEncoded
    @POST("/customer/avail_campaign")
    void availCampaign(@FieldMap Map<String, String> map,
                       Callback<SettleUserDebt> callback);







    //******************************* Card APIs **********************************************
    @FormUrlEncoded
    @POST("/razor_pay_callback")
    Response razorPayCallback(@FieldMap Map<String, String> map);


    /**
     * Card calls for every provider group here, except the PayStack add call, answer with
     * StripeCardResponse, so one result handler can cover several gateways.
     */
    @FormUrlEncoded
    @POST("/add_card_to_customer_account")
    void addCardToCustomerAccount(@FieldMap Map<String, String> map,
                                  Callback<StripeCardResponse> callback);

    /**
     * Shares its result model with addCardToCustomerAccount and with the other providers' delete
     * calls.
     */
    @FormUrlEncoded
    @POST("/delete_card_from_customer_account")
    void deleteCardFromCustomerAccount(@FieldMap Map<String, String> map,
                                       Callback<StripeCardResponse> callback);


    //******************************* Pay Way Card APIs **********************************************
    @FormUrlEncoded
    @POST("/payway/card/add")
    void addPaywayCard(@FieldMap Map<String, String> map,
                       Callback<StripeCardResponse> callback);

    /**
     * Same shape as addPaywayCard; only the path differs.
     */
    @FormUrlEncoded
    @POST("/payway/card/delete")
    void deletePaywayCard(@FieldMap Map<String, String> map,
                          Callback<StripeCardResponse> callback);


    //******************************* Payfort Card APIs **********************************************
    @FormUrlEncoded
    @POST("/payfort/card/add")
    void addPayfortCard(@FieldMap Map<String, String> map,
                        Callback<StripeCardResponse> callback);

    /**
     * Mirrors the delete calls of the other card groups.
     */
    @FormUrlEncoded
    @POST("/payfort/card/delete")
    void deletePayfortCard(@FieldMap Map<String, String> map,
                           Callback<StripeCardResponse> callback);




    //******************************* Referral Manage APIs **********************************************
    @FormUrlEncoded
    @POST("/referral_user_event")
    void referralUserEvent(@FieldMap Map<String, String> map,
                           Callback<SettleUserDebt> callback);

    /**
     * Posts under the referral group and answers with SettleUserDebt, like referralUserEvent.
     */
    @FormUrlEncoded
    @POST("/insert_user_T20_prediction")
    void insertT20Prediction(@FieldMap Map<String, String> map,
                           Callback<SettleUserDebt> callback);

    /**
     * Returns ReferralClaimGift, unlike the other referral calls, which answer with
     * SettleUserDebt.
     */
    @FormUrlEncoded
    @POST("/fetch_referee_user_details")
    void fetchRefereeUserDetails(@FieldMap Map<String, String> map,
                           Callback<ReferralClaimGift> callback);


    /**
     * The only endpoint returning ScratchCard.
     */
    @FormUrlEncoded
    @POST("/customer/scratch_coupon")
    void scratchCoupon(@FieldMap Map<String, String> map,
               Callback<ScratchCard> callback);



    /**
     * The only endpoint returning FindPokestopResponse.
     */
    @FormUrlEncoded
    @POST("/catch_em_all")
    void catchEmAll(@FieldMap Map<String, String> map,
                         Callback<FindPokestopResponse> callback);



    /**
     * Blocking call returning the raw Response; the caller parses the body itself.
     */
    @FormUrlEncoded
    @POST("/menus_live_tracking")
    Response getMenusLiveTracking(@FieldMap Map<String, String> map);


    //******************************* Document APIs **********************************************

    @FormUrlEncoded
    @POST("/customer/delete_document")
    void deleteDocument(@FieldMap Map<String, String> map,
              Callback<UploadDocumentResponse> callback);


    /**
     * Sent as a prebuilt multipart body, so file parts and text fields are assembled by the caller
     * in a MultipartTypedOutput, and no encoding annotation may be added.
     */
    @POST("/customer/insert_damage_report")
    void insertDamageReport(@Body MultipartTypedOutput map,
                            Callback<FeedCommonResponse> callback);


    /**
     * Same multipart-body pattern as insertDamageReport. It answers with UploadDocumentResponse,
     * the model deleteDocument also uses.
     */
    @POST("/customer/upload_document")
    void uploadDocument(@Body MultipartTypedOutput map,
                            Callback<UploadDocumentResponse> callback);

    /**
     * Versioned under v2 and the only call returning FindADriverResponse.
     */
    @FormUrlEncoded
    @POST("/v2/customer/find_a_driver")
    void findADriver(@FieldMap Map<String, String> map,
                        Callback<FindADriverResponse> callback);




    //          PayStack card APIs            ****************************************
    @FormUrlEncoded
    @POST("/paystack/card/add")
    void addPayStackCard(@FieldMap Map<String, String> map,
                       Callback<AddCardPayStackModel> callback);


    /**
     * Delete answers with StripeCardResponse while the PayStack add above answers with
     * AddCardPayStackModel, so the pair needs two callback types.
     */
    @FormUrlEncoded
    @POST("/paystack/card/delete")
    void deletePayStackCard(@FieldMap Map<String, String> map,
                            Callback<StripeCardResponse> callback);

    //          PayStack card APIs            ****************************************ends

    @FormUrlEncoded
    @POST("/mobizpay/payment/status")
    void getMobizpayPurchaseStatus(@FieldMap Map<String, String> map,
                                Callback<PaymentResponse> callback);

    /**
     * Fetching and adding addresses both answer with FetchUserAddressResponse, so one callback
     * type can refresh the address list after an add.
     */
    @FormUrlEncoded
    @POST("/customer/fetch_user_address")
    void fetchUserAddress(@FieldMap Map<String, String> map,
                          Callback<FetchUserAddressResponse> callback);

    @FormUrlEncoded
    @POST("/v2/add_home_and_work_address")
    void addHomeAndWorkAddress(@FieldMap Map<String, String> map,
                               Callback<FetchUserAddressResponse> callback);


    //************** DirectPay card APIs            ****************************************
    @FormUrlEncoded
    @POST("/directpay/card/add")
    void addDirectPayCard(@FieldMap Map<String, String> map,
                         Callback<StripeCardResponse> callback);

    /**
     * Posted by the client after the add flow completes; it shares StripeCardResponse with the add
     * and update calls in this group.
     */
    @FormUrlEncoded
    @POST("/directpay/card/add_callback")
    void directPayCardAddCallback(@FieldMap Map<String, String> map,
                            Callback<StripeCardResponse> callback);


    /**
     * Same form and result model as the other calls in this card group.
     */
    @FormUrlEncoded
    @POST("/directpay/card/update")
    void updateDirectPayCard(@FieldMap Map<String, String> map,
                          Callback<StripeCardResponse> callback);


    //************** DirectPay card APIs            ****************************************ends

    //******************************* Peach card APIs *******************************************
    @FormUrlEncoded
    @POST("/peach/delete_card")
    void deletePeachCard(@FieldMap Map<String, String> map,
                              Callback<StripeCardResponse> callback);

    /**
     * Peach's add flow uses two paths, add_card and this callback, both answering with
     * StripeCardResponse.
     */
    @FormUrlEncoded
    @POST("/peach/add_card_callback")
    void peachAddCardCallback(@FieldMap Map<String, String> map,
                       Callback<StripeCardResponse> callback);

    @FormUrlEncoded
    @POST("/peach/add_card")
    void addPeachCard(@FieldMap Map<String, String> map,
                       Callback<StripeCardResponse> callback);

    //******************************* Leaderboard Referral APIs ****************************************


    @FormUrlEncoded
    @POST("/leaderboard/referrals/get_leaderboards")
    void getReferralLeaderboards(@Field("access_token") String accessToken,
                                 @Field("client_id") String clientId,
                                 Callback<LeaderboardResponse> callback);


    /**
     * Unlike the map-based calls, both leaderboard methods name their fields explicitly, so
     * exactly access_token and client_id are sent and nothing else can be added without changing
     * the signature.
     */
    @FormUrlEncoded
    @POST("/leaderboard/referrals/get_activity")
    void getReferralActivity(@Field("access_token") String accessToken,
                             @Field("client_id") String clientId,
                             Callback<LeaderboardActivityResponse> callback);

    //******************************* Lock status APIs ***********************


    @FormUrlEncoded
    @POST("/app_update_lock_status")
    void updateAppLockStatus(@FieldMap Map<String, String> map,
                             Callback<FeedCommonResponse> callback);

    /**
     * Reading the lock status returns GetLockStatusResponse, while updating it above returns
     * FeedCommonResponse.
     */
    @FormUrlEncoded
    @POST("/app_get_lock_status")
    void getAppLockStatus(@FieldMap Map<String, String> map,
                          Callback<GetLockStatusResponse> callback);

    @FormUrlEncoded
    @POST("/customer/fetch_documents")
    void fetchDocuments(@FieldMap Map<String, String> map,
                               Callback<FetchDocumentResponse> callback);


    /**
     * Typed as Object, so the converter produces an untyped result and the caller must inspect its
     * structure itself.
     */
    @FormUrlEncoded
    @POST("/fetch_user_corporates")
    void fetchUserCorporates(@FieldMap Map<String, String> map,
                               Callback<Object> callback);

    @FormUrlEncoded
    @POST("/change_contact_number_using_fb")
    void changeContactNumberUsingFb(@FieldMap Map<String, String> map,
                                    Callback<SettleUserDebt> callback);

    /**
     * The only endpoint returning FareDetailsResponse.
     */
    @FormUrlEncoded
    @POST("/customer/show_rate_card")
    void showRateCard(@FieldMap Map<String, String> map,
                          Callback<FareDetailsResponse> callback);


    @FormUrlEncoded
    @POST("/topup_customer_jc")
    void topupCustomerJc(@FieldMap Map<String, String> map,
                         Callback<SettleUserDebt> callback);


    ////////////////////////////////////////////////////////
    ///////////                        Logging  APIs                  /////////////
    /////////////////////////////////////////////////////////

    @FormUrlEncoded
    @POST("/customer/fetch_ride_log")
    void fetchRideLog(@FieldMap Map<String, String> map,
                      Callback<TrackingLogReponse> callback);

    /**
     * A true multipart request. The TypedFile is sent as the part named log_file, and each map
     * entry becomes a text part. The call blocks and returns the raw Response.
     */
    @Multipart
    @POST("/customer/upload_ride_log")
    Response uploadRideLog(@Part("log_file") TypedFile file, @PartMap Map<String, String> params);



    /**
     * The only endpoint returning FetchActiveLocaleResponse.
     */
    @FormUrlEncoded
    @POST("/fetch_active_locales")
    void fetchActiveLocales(@FieldMap Map<String, String> map,
                            Callback<FetchActiveLocaleResponse> callback);


    @FormUrlEncoded
    @POST("/fetch_customer_referral_info")
    void fetchCustomerReferralInfo(@FieldMap Map<String, String> map,
                            Callback<ReferralTxnResponse> callback);

    /**
     * OfferingsVisibilityResponse is used without an import, so it is resolved from this
     * interface's own package.
     */
    @FormUrlEncoded
    @POST("/fetch_offering_availability")
    void fetchOfferingAvailability(@FieldMap Map<String, String> map,
                                   Callback<OfferingsVisibilityResponse> callback);




    /**
     * Purchase, upgrade and renew all answer with PurchaseSubscriptionResponse, so one result
     * handler can serve the whole subscription flow.
     */
    @FormUrlEncoded
    @POST("/purchase_subscription")
    void purchaseSubscription(@FieldMap Map<String, String> map,
                              Callback<PurchaseSubscriptionResponse> callback);

    /**
     * Same form shape and response model as purchaseSubscription; only the path differs.
     */
    @FormUrlEncoded
    @POST("/upgrade_subscription")
    void upgradeSubscription(@FieldMap Map<String, String> map,
                             Callback<PurchaseSubscriptionResponse> callback);

    /**
     * Completes the subscription trio, with the same contract as the two calls above.
     */
    @FormUrlEncoded
    @POST("/renew_subscription")
    void renewSubscription(@FieldMap Map<String, String> map,
                           Callback<PurchaseSubscriptionResponse> callback);

}
