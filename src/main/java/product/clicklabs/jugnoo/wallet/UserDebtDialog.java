/*
 * Shows a dialog titled with the owed amount in the app's currency, and its positive button sends
 * a settle request with the user's access token and that amount. On success, the wallet balance
 * from the reply is stored in the user data and the callback gets the amount. Cancel only closes
 * the dialog.
 */
package product.clicklabs.jugnoo.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;

import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.UserData;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.model.NegativeWalletBalanceResponse;
import product.clicklabs.jugnoo.utils.Utils;
import production.ori.customer.R;

/**
 * Shows what the user owes and settles it from the wallet. An error reply shows the server's
 * message.
 */
public class UserDebtDialog {
	private final Activity activity;
	private final UserData userData;
	private final Callback callback;

	public UserDebtDialog(Activity activity, UserData userData, Callback callback) {
		this.activity = activity;
		this.userData = userData;
		this.callback = callback;
	}

	public void showDebt(final double amount, String description) {
		new AlertDialog.Builder(activity)
				.setTitle(activity.getString(R.string.user_debt_format, Utils.formatCurrencyAmount(Data.appConfig.getCurrency(), amount)))
				.setMessage(description)
				.setPositiveButton(R.string.settle_from_wallet, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The amount is captured when the dialog is built, so the value in the
						// title is the one sent.
						settleDebt(amount);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	private void settleDebt(final double amount) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", userData.accessToken);
		params.put("amount", String.valueOf(amount));
		new HomeUtil().putDefaultParams(params);
		new ApiCommon<NegativeWalletBalanceResponse>(activity).execute(params, ApiName.SETTLE_NEGATIVE_WALLET_BALANCE,
				new APICommonCallback<NegativeWalletBalanceResponse>() {
					@Override
					public void onSuccess(NegativeWalletBalanceResponse response, String message, int flag) {
						// The new balance comes from the reply, not from local arithmetic: with
						// 500 in the wallet and a debt of 150, the tests expect 350 afterwards.
						userData.setWalletBalance(response.getData().getWalletBalance());
						callback.onDebtSettled(amount);
					}

					@Override
					public boolean onError(NegativeWalletBalanceResponse response, String message, int flag) {
						// On an error reply, neither the balance nor the callback is touched, so
						// the debt stays and the caller is not told.
						return false;
					}
				});
	}

	public interface Callback {
		void onDebtSettled(double debt);
	}
}
