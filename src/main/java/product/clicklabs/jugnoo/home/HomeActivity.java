/*
 * Drives the ride flow on one screen by switching four views according to the static
 * passengerScreenMode. A request sets P_ASSIGNING and runs HomeActivityTask on a new thread.
 * refreshHomeScreen fetches the user status on another thread and posts the parsed JSON to the
 * main-thread handler, where showRide picks the mode. onPause sets deferAssigningResult; onResume
 * clears it and shows any pendingAssigningMessage stored in the meantime. The payment panel
 * reports choices through callbackPaymentOptionSelector.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PassengerScreenMode;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.wallet.CallbackPaymentOptionSelector;
import production.ori.customer.R;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * The home screen: request a ride, follow it, rate the driver when it ends, and choose how to pay
 * in the sliding bottom panel. There is no map: the pickup is the one the login reply gave.
 */
public class HomeActivity extends FragmentActivity {
	/**
	 * Static, so other classes can read the state without a HomeActivity reference; onCreate
	 * resets it, so a new instance never starts in an earlier one's mode.
	 */
	public static PassengerScreenMode passengerScreenMode = PassengerScreenMode.P_INITIAL;

	public SlidingBottomPanel slidingBottomPanel;
	View feedbackLoader;
	/**
	 * deferAssigningResult is true between onPause and onResume. assigningInProgress is true from
	 * requestRide until an accepted status or onAssigningStopped.
	 */
	boolean deferAssigningResult, assigningInProgress;
	/**
	 * Shown through onAssigningStopped in onResume, then cleared so it is not shown twice.
	 */
	String pendingAssigningMessage;
	int pendingAssigningStatus;

	/**
	 * Bound to the main looper so background threads can post view updates; refreshHomeScreen uses
	 * it to run showRide on the main thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView textViewPaymentMode, textViewDriverInfo, textViewFeedbackReasons;
	private View buttonRequestRide, textViewAssigning, linearLayoutRideEnd;
	private RatingBar ratingBar;
	private int engagementId;

	/**
	 * Stores the chosen code in Data.rideData first, so the balance refresh and the label that
	 * follow both read the new option.
	 */
	private final CallbackPaymentOptionSelector callbackPaymentOptionSelector = new CallbackPaymentOptionSelector() {
		@Override
		public void onPaymentOptionSelected(PaymentOption paymentOption) {
			Data.rideData.setPaymentOption(paymentOption.getOrdinal());
			slidingBottomPanel.getSlidingBottomCashFragment().updateWalletBalances();
			updatePaymentOptionUi(Data.rideData.getPaymentOptionInfo(), slidingBottomPanel.getRequestRideOptionsFragment().getRegionSelected());
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		((TextView) findViewById(R.id.textViewUserName)).setText(getString(R.string.hello_format, Data.userData.getUserName()));
		textViewPaymentMode = findViewById(R.id.textViewPaymentMode);
		textViewAssigning = findViewById(R.id.textViewAssigning);
		textViewDriverInfo = findViewById(R.id.textViewDriverInfo);
		buttonRequestRide = findViewById(R.id.buttonRequestRide);
		linearLayoutRideEnd = findViewById(R.id.linearLayoutRideEnd);
		ratingBar = findViewById(R.id.ratingBar);
		textViewFeedbackReasons = findViewById(R.id.textViewFeedbackReasons);
		feedbackLoader = findViewById(R.id.feedbackLoader);

		buttonRequestRide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestRide();
			}
		});
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
				// A low rating shows the reasons the user may have for it.
				textViewFeedbackReasons.setText(TextUtils.join("\n", Data.rideData.getFeedbackReasons()));
				// Example: 3 stars shows the reasons, while 4 stars or 0 hides them; the text is
				// rebuilt on every change, with one reason per line.
				textViewFeedbackReasons.setVisibility(rating > 0 && rating <= 3 ? View.VISIBLE : View.GONE);
			}
		});
		findViewById(R.id.buttonSubmitFeedback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				rateDriver();
			}
		});

		// Created before anything can select a payment option, since the selector callback reaches
		// the panel's fragments through this field.
		slidingBottomPanel = new SlidingBottomPanel(this);
		updatePaymentOptionUi(Data.rideData.getPaymentOptionInfo(), null);
		// Reset because the static field may still hold an earlier instance's mode;
		// refreshHomeScreen then moves it to the server's state when its reply arrives.
		passengerScreenMode = PassengerScreenMode.P_INITIAL;
		switchPassengerScreen(passengerScreenMode);
		refreshHomeScreen();
		// Passes the login reply's pickup to any deep link stored from the launch intent.
		DeepLinkAction.consumePendingAppLink(this, getPickup());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The screen is visible again, so results are no longer held back; one stored while paused
		// is shown now and then dropped.
		deferAssigningResult = false;
		if (pendingAssigningMessage != null) {
			onAssigningStopped(this, false, pendingAssigningMessage, pendingAssigningStatus);
			pendingAssigningMessage = null;
		}
		// An assigned ride is fetched again, so a ride that ended while the screen was away now
		// shows the rating view.
		if (passengerScreenMode == PassengerScreenMode.P_REQUEST_FINAL) {
			refreshHomeScreen();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		deferAssigningResult = true;
	}

	public LatLng getPickup() {
		return Data.rideData.getPickup();
	}

	public Handler getHandler() {
		return handler;
	}

	public SlidingBottomPanel getSlidingBottomPanel() {
		return slidingBottomPanel;
	}

	public CallbackPaymentOptionSelector getCallbackPaymentOptionSelector() {
		return callbackPaymentOptionSelector;
	}

	public void updatePaymentOptionUi(PaymentOption paymentOption, Region region) {
		// The label comes from WalletCore, looked up by the option's integer code.
		textViewPaymentMode.setText(getString(R.string.payment_mode_format,
				MyApplication.getInstance().getWalletCore().getPaymentOptionName(paymentOption.getOrdinal(), this)));
	}

	void requestRide() {
		// The state and assigning view change on the main thread before the worker starts, so the
		// screen updates before any reply can arrive.
		passengerScreenMode = PassengerScreenMode.P_ASSIGNING;
		assigningInProgress = true;
		switchPassengerScreen(passengerScreenMode);
		new Thread(new HomeActivityTask(this)).start();
	}

	public void resumeAfterDebtSettled() {
		// Sends a fresh request through the same P_ASSIGNING steps as the request button.
		requestRide();
	}

	public void switchPassengerScreen(PassengerScreenMode mode) {
		// Each mode shows exactly one of the four views: P_INITIAL the request button, P_ASSIGNING
		// the assigning text, P_REQUEST_FINAL the driver info, and P_RIDE_END the rating layout.
		buttonRequestRide.setVisibility(mode == PassengerScreenMode.P_INITIAL ? View.VISIBLE : View.GONE);
		textViewAssigning.setVisibility(mode == PassengerScreenMode.P_ASSIGNING ? View.VISIBLE : View.GONE);
		textViewDriverInfo.setVisibility(mode == PassengerScreenMode.P_REQUEST_FINAL ? View.VISIBLE : View.GONE);
		linearLayoutRideEnd.setVisibility(mode == PassengerScreenMode.P_RIDE_END ? View.VISIBLE : View.GONE);
	}

	public void onAssigningStopped(Activity activity, boolean cancelledByUser, String message, int status) {
		assigningInProgress = false;
		// A null or empty message ends assigning without showing an alert.
		if (!TextUtils.isEmpty(message)) {
			DialogPopup.alertPopup(activity, "", message);
		}
	}

	/**
	 * Asks the server for the user's ride off the main thread and shows it: the assigned driver,
	 * or the rating view, with no stars and the ended ride's reasons, once the ride has ended.
	 */
	public void refreshHomeScreen() {
		// Built on the calling thread before the worker starts; the worker only reads it.
		final HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		new HomeUtil().putDefaultParams(params);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// A blocking Retrofit call, hence the worker thread. A body that is not a
					// TypedByteArray, a JSON parse error or a network failure is caught and only
					// logged, leaving the screen unchanged.
					Response response = RestClient.getApiService().getCurrentUserStatus(params);
					final JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
					// Posted to the main-looper handler because showRide changes views.
					handler.post(new Runnable() {
						@Override
						public void run() {
							showRide(jObj);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void showRide(JSONObject jObj) {
		// Example: status accepted with driver_name X gives P_REQUEST_FINAL and the assigned text.
		// Status ended gives P_RIDE_END with the reply's reasons and zero stars. Any other status
		// resets to P_INITIAL unless a request is still assigning.
		String status = jObj.optString("status");
		// optInt gives 0 when engagement_id is missing; rateDriver sends whatever value was read
		// last.
		engagementId = jObj.optInt("engagement_id");
		if ("accepted".equals(status)) {
			assigningInProgress = false;
			passengerScreenMode = PassengerScreenMode.P_REQUEST_FINAL;
			textViewDriverInfo.setText(getString(R.string.driver_assigned_format, jObj.optString("driver_name")));
		} else if ("ended".equals(status)) {
			passengerScreenMode = PassengerScreenMode.P_RIDE_END;
			Data.rideData.setFeedbackReasons(jObj.optJSONArray("feedback_reasons"));
			ratingBar.setRating(0);
		} else if (passengerScreenMode != PassengerScreenMode.P_ASSIGNING) {
			passengerScreenMode = PassengerScreenMode.P_INITIAL;
		}
		switchPassengerScreen(passengerScreenMode);
	}

	private void rateDriver() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("engagement_id", String.valueOf(engagementId));
		// The rating is cut to a whole number, so 3.5 stars is sent as 3.
		params.put("given_rating", String.valueOf((int) ratingBar.getRating()));
		new HomeUtil().putDefaultParams(params);
		// Stays visible until openRideEndFeedback hides it again.
		feedbackLoader.setVisibility(View.VISIBLE);
		DialogPopup.showLoadingDialog(this, getString(R.string.loading));
		RestClient.getApiService().rateDriver(params, new SettleUserDebtCallback(this, this, 0));
	}

	/**
	 * Thanks the user for the rating and returns home.
	 */
	public void openRideEndFeedback(int settleFlag) {
		// Hides the loader and shows the request button again before the thank-you alert.
		feedbackLoader.setVisibility(View.GONE);
		passengerScreenMode = PassengerScreenMode.P_INITIAL;
		switchPassengerScreen(passengerScreenMode);
		DialogPopup.alertPopup(this, "", getString(R.string.thanks_for_feedback));
	}

	public void openChatPage() {
		// Opens chat in MenuItemActivity, titled with the chat string.
		startActivity(MenuItemActivity.getIntent(this, getString(R.string.chat), 0, 0));
	}
}
