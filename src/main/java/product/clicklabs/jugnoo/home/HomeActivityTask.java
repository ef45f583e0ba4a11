/*
 * Snapshots a ride request's parameters when constructed, so later changes to pickup or region do
 * not affect it. On run() it makes the request call synchronously and turns the reply into one
 * follow-up task, which it posts to the home screen's handler. A completed flag gives a refresh,
 * no drivers gives a ride-result task, and debt gives a debt screen after the debt is stored. Any
 * other flag gives an error task, and anything thrown gives a reset.
 */
package product.clicklabs.jugnoo.home;

import org.json.JSONObject;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.home.models.Region;
import product.clicklabs.jugnoo.retrofit.RestClient;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

/**
 * Requests a ride off the main thread and posts the task for its outcome to the main thread.
 */
class HomeActivityTask implements Runnable {
	final HomeActivity home;
	private final HashMap<String, String> params = new HashMap<>();

	HomeActivityTask(HomeActivity home) {
		this.home = home;
		Region region = home.getSlidingBottomPanel().getRequestRideOptionsFragment().getRegionSelected();
		params.put("access_token", Data.userData.accessToken);
		params.put("latitude", String.valueOf(home.getPickup().latitude));
		params.put("longitude", String.valueOf(home.getPickup().longitude));
		// With no region picked yet, region_id is sent as 0.
		params.put("region_id", String.valueOf(region != null ? region.getRegionId() : 0));
		params.put("payment_mode", String.valueOf(Data.rideData.getPaymentOption()));
		new HomeUtil().putDefaultParams(params);
	}

	@Override
	public void run() {
		Runnable result;
		try {
			Response response = RestClient.getApiService().requestRide(params);
			// A body of another type makes this cast throw, which lands in the reset branch below.
			JSONObject jObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
			int flag = jObj.getInt("flag");
			if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
				result = new RefreshHomeTask(this);
			} else if (flag == ApiResponseFlags.NO_DRIVERS_AVAILABLE.getOrdinal()) {
				result = new HandleRideResultTask(this, jObj.getInt("status"), jObj.optString("message"));
			} else if (flag == ApiResponseFlags.USER_IN_DEBT.getOrdinal()) {
				double debt = jObj.getDouble("user_debt");
				MyApplication.getInstance().getAppState().setUserDebt(debt);
				result = new ShowUserDebtTask(this, debt, jObj.optString("debt_description"));
			} else {
				// Shows "error" when present, otherwise "message".
				result = new ShowAssigningErrorTask(this, jObj.optString("error", jObj.optString("message")));
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = new ResetAssigningTask(this);
		}
		// Every branch sets result, so each run posts exactly one task.
		home.getHandler().post(result);
	}
}
