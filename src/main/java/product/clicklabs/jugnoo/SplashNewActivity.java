/*
 * Starts the app: it copies the deep-link extras into Data's statics, then sends the saved access
 * token to the login call. On an ACTION_COMPLETE reply it fills Data and the wallet's payment mode
 * configs before opening HomeActivity. That order matters because HomeActivity reads Data.userData
 * and Data.rideData in its onCreate. isApiErrorHandled is a static helper that other screens call
 * with a raw JSON reply.
 */
package product.clicklabs.jugnoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.LoginResponse;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.utils.Utils;
import production.ori.customer.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The launcher: logs in with the saved access token, keeps the launch intent's deep link and opens
 * the home screen. A refused login shows the server's message and stays here.
 */
public class SplashNewActivity extends Activity {
	public static final String KEY_ACCESS_TOKEN = "access_token";
	public static final String KEY_DEEP_INDEX = "deepindex", KEY_ORDER_ID = "order_id", KEY_PRODUCT_TYPE = "product_type";

	private TextView textViewMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textViewMessage = new TextView(this);
		textViewMessage.setText(R.string.app_name);
		setContentView(textViewMessage);

		Intent intent = getIntent();
		// -1 matches Data.deepLinkIndex's initial value and means no link; the order id and
		// product type default to 0.
		Data.deepLinkIndex = intent.getIntExtra(KEY_DEEP_INDEX, -1);
		Data.deepLinkOrderId = intent.getIntExtra(KEY_ORDER_ID, 0);
		Data.deepLinkProductType = intent.getIntExtra(KEY_PRODUCT_TYPE, 0);

		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Prefs.with(this).getString(KEY_ACCESS_TOKEN, ""));
		new HomeUtil().putDefaultParams(params);
		RestClient.getApiService().loginUsingAccessToken(params, new Callback<LoginResponse>() {
			@Override
			public void success(LoginResponse loginResponse, Response response) {
				if (loginResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
					Data.userData = loginResponse.getUserData();
					Data.rideData = loginResponse.getRideData();
					Data.appConfig = loginResponse.getAppConfig();
					// Set before HomeActivity starts, since the payment list adapters read these
					// configs through MyApplication to decide whether their mode is the active
					// one.
					MyApplication.getInstance().getWalletCore().setPaymentModeConfigDatas(loginResponse.getPaymentModeConfigData());
					startActivity(new Intent(SplashNewActivity.this, HomeActivity.class));
					// finish takes the splash off the back stack, so pressing back on the home
					// screen does not return here.
					finish();
				} else {
					textViewMessage.setText(loginResponse.getMessage());
				}
			}

			@Override
			public void failure(RetrofitError error) {
				textViewMessage.setText(R.string.connection_lost_please_try_again);
			}
		});
	}

	/**
	 * Handles the reply flags that every screen treats alike: an expired session tells the user and
	 * goes back to this screen. Returns true when the reply was handled here.
	 */
	public static boolean isApiErrorHandled(Activity activity, JSONObject jObj) {
		// optInt returns 0 when the flag is missing, and 0 matches no ApiResponseFlags value, so
		// such a reply is left to the caller.
		if (jObj.optInt("flag") == ApiResponseFlags.INVALID_ACCESS_TOKEN.getOrdinal()) {
			// The toast uses the reply's error text, or the session_expired string when the reply
			// has none.
			Utils.showToast(activity, jObj.optString("error", activity.getString(R.string.session_expired)));
			// NEW_TASK together with CLEAR_TASK clears the whole task, so the user cannot go back
			// to screens of the expired session.
			activity.startActivity(new Intent(activity, SplashNewActivity.class)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			activity.finish();
			return true;
		}
		return false;
	}
}
