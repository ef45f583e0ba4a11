/*
 * Handles the response to a settle-debt request. On success it parses the raw body as JSON and
 * first lets SplashNewActivity handle API-level errors. On ACTION_COMPLETE it opens ride-end
 * feedback and clears the stored feedback reasons. Any other flag, a parse failure or a network
 * failure hides feedbackLoader and shows a connection-lost alert.
 */
package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.SplashNewActivity;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.models.RideEndGoodFeedbackViewType;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Log;

import production.ori.customer.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

class SettleUserDebtCallback implements Callback<SettleUserDebt> {
    final HomeActivity home;
    final Activity activity;
    final int settleFlag;

    SettleUserDebtCallback(HomeActivity home, Activity activity, int settleFlag) {
        this.home = home;
        this.activity = activity;
        this.settleFlag = settleFlag;
    }

    @Override
    public void success(SettleUserDebt settleUserDebt, Response response) {
        // The flag is read from the raw body bytes parsed as JSON, and the converted
        // SettleUserDebt object is not used.
        String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
        Log.i("Home Screen", "rateTheDriver response = " + responseStr);
        DialogPopup.dismissLoadingDialog();
        try {
            JSONObject jObj = new JSONObject(responseStr);
            int flag = jObj.getInt("flag");
            // When this reports the error as handled, the method does nothing more and leaves
            // feedbackLoader as it is.
            if (!SplashNewActivity.isApiErrorHandled(activity, jObj)) {
                if (ApiResponseFlags.ACTION_COMPLETE.getOrdinal() == flag) {

                    // GIF is checked first, so GIF with settleFlag 1 still waits 3000 ms on the
                    // home handler. NONE, or settleFlag 1 with another type, opens at once. Any
                    // other view type with settleFlag 0 opens nothing here.
                    if (Data.rideData.getRideEndGoodFeedbackViewType() == RideEndGoodFeedbackViewType.RIDE_END_GIF.getOrdinal()) {
                        home.getHandler().postDelayed(new RideEndFeedbackTask(this), 3000);
                    } else if (Data.rideData.getRideEndGoodFeedbackViewType() == RideEndGoodFeedbackViewType.RIDE_END_NONE.getOrdinal() || settleFlag == 1) {
                        home.openRideEndFeedback(settleFlag);
                    }

                    try {
                        // Only a failure while clearing the list, such as a null list, hides the
                        // loader on the success path.
                        Data.rideData.getFeedbackReasons().clear();
                    } catch (Exception e) {
                        e.printStackTrace();
                        home.feedbackLoader.setVisibility(View.GONE);
                    }

                } else {
                    DialogPopup.alertPopup(activity, "", activity.getString(R.string.connection_lost_please_try_again));
                    home.feedbackLoader.setVisibility(View.GONE);
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
            home.feedbackLoader.setVisibility(View.GONE);
            DialogPopup.alertPopup(activity, "", activity.getString(R.string.connection_lost_please_try_again));
        }

    }

    @Override
    public void failure(RetrofitError error) {
        Log.e("Home Screen", "rateTheDriver error=" + error.toString());
        home.feedbackLoader.setVisibility(View.GONE);
        DialogPopup.dismissLoadingDialog();
        DialogPopup.alertPopup(activity, "", activity.getString(R.string.connection_lost_please_try_again));
    }
}
