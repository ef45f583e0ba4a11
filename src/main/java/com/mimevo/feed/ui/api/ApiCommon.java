/*
 * Runs one server call for a feed screen and reports it back through an APICommonCallback.
 * showLoader must be called before execute, because execute reads the flag twice: once when it
 * opens the loading dialog, and again when the reply or failure closes it. When the callback's
 * onError or onException returns false, an alert on the same activity shows the reply's message or
 * the connection-lost string.
 */
package com.mimevo.feed.ui.api;

import android.app.Activity;

import com.mimevo.feed.models.FeedCommonResponse;

import java.util.HashMap;

import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.retrofit.ApiService;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import production.ori.customer.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Calls the ApiService method that an ApiName stands for and hands the reply to the callback by
 * its flag: ACTION_COMPLETE to onSuccess, any other to onError, a failed call to onException.
 */
public class ApiCommon<T extends FeedCommonResponse> {
	private final Activity activity;
	/**
	 * Defaults to true, so a caller that never calls showLoader gets the loading dialog.
	 */
	private boolean showLoader = true;

	public ApiCommon(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Returns this so it can be chained ahead of execute, as in new
	 * ApiCommon<T>(activity).showLoader(false).execute(params, apiName, callback).
	 */
	public ApiCommon<T> showLoader(boolean showLoader) {
		this.showLoader = showLoader;
		return this;
	}

	/**
	 * The Callback below is held as a raw type so the same object can be handed to either
	 * ApiService method; the warnings that raw use raises are suppressed.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void execute(HashMap<String, String> params, ApiName apiName, final APICommonCallback<T> apiCommonCallback) {
		if (showLoader) {
			DialogPopup.showLoadingDialog(activity, activity.getString(R.string.loading));
		}
		Callback callback = new Callback<T>() {
			@Override
			public void success(T t, Response response) {
				// The dialog is dismissed before the reply is routed, whatever its flag.
				if (showLoader) {
					DialogPopup.dismissLoadingDialog();
				}
				if (t.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
					apiCommonCallback.onSuccess(t, t.getMessage(), t.getFlag());
				} else if (!apiCommonCallback.onError(t, t.getMessage(), t.getFlag())) {
					DialogPopup.alertPopup(activity, "", t.getMessage());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				if (showLoader) {
					DialogPopup.dismissLoadingDialog();
				}
				if (!apiCommonCallback.onException(error)) {
					DialogPopup.alertPopup(activity, "", activity.getString(R.string.connection_lost_please_try_again));
				}
			}
		};
		ApiService apiService = RestClient.getApiService();
		// Each of the two ApiName values has its own case, and params are handed on unchanged.
		switch (apiName) {
			case SETTLE_NEGATIVE_WALLET_BALANCE:
				apiService.settleNegativeWalletBalance(params, callback);
				break;
			case CHECK_MOBIZPAY_STATUS:
				apiService.getMobizpayPurchaseStatus(params, callback);
				break;
		}
	}
}
