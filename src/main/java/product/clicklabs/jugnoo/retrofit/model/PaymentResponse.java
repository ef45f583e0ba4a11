/*
 * Adds a pending amount to the common reply fields; it defaults to 0.0.
 */
package product.clicklabs.jugnoo.retrofit.model;

import com.mimevo.feed.models.FeedCommonResponse;

public class PaymentResponse extends FeedCommonResponse {
	private double pendingAmount;

	public double getPendingAmount() {
		return pendingAmount;
	}
}
