/*
 * Holds a login reply's user data, ride data, app config and payment mode configs, on top of what
 * FeedCommonResponse carries. It exposes them only through getters and sets none of Data's global
 * fields itself.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.RideData;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;

public class LoginResponse extends FeedCommonResponse {
	private UserData userData;
	private RideData rideData;
	private Data.AppConfig appConfig;
	private ArrayList<PaymentModeConfigData> paymentModeConfigData;

	public UserData getUserData() {
		return userData;
	}

	public RideData getRideData() {
		return rideData;
	}

	public Data.AppConfig getAppConfig() {
		return appConfig;
	}

	public ArrayList<PaymentModeConfigData> getPaymentModeConfigData() {
		return paymentModeConfigData;
	}
}
