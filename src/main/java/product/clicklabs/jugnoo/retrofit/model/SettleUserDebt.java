/*
 * Holds a list of transactions, each a description and an amount, which PaymentActivity joins into
 * lines of text.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class SettleUserDebt extends FeedCommonResponse {
	/**
	 * Starts empty rather than null.
	 */
	private ArrayList<Transaction> transactions = new ArrayList<>();

	public ArrayList<Transaction> getTransactions() {
		return transactions;
	}

	public static class Transaction {
		private String description;
		private double amount;

		public String getDescription() {
			return description;
		}

		public double getAmount() {
			return amount;
		}
	}
}
