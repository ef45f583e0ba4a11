/*
 * Wraps a reply whose data part holds an auth order id and a wallet balance; its nested Data is
 * not the app's global Data class.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.mimevo.feed.models.FeedCommonResponse;

public class NegativeWalletBalanceResponse extends FeedCommonResponse {
	private Data data;

	public Data getData() {
		return data;
	}

	public static class Data {
		private int authOrderId;
		private double walletBalance;

		public int getAuthOrderId() {
			return authOrderId;
		}

		public double getWalletBalance() {
			return walletBalance;
		}
	}
}
