/*
 * Adds a card list to the common reply; the list starts empty, and an empty reply list means the
 * cards were cleared.
 */
package product.clicklabs.jugnoo.stripe.model;

import com.mimevo.feed.models.FeedCommonResponse;

import java.util.ArrayList;

public class StripeCardResponse extends FeedCommonResponse {
	private ArrayList<StripeCardData> cards = new ArrayList<>();

	public ArrayList<StripeCardData> getCards() {
		return cards;
	}
}
