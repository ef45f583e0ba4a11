/*
 * Holds a saved card's id, last four digits and brand; PaymentActivity deletes cards by their id.
 */
package product.clicklabs.jugnoo.stripe.model;

public class StripeCardData {
	private String cardId;
	private String last4;
	private String brand;

	public String getCardId() {
		return cardId;
	}

	public String getLast4() {
		return last4;
	}

	public String getBrand() {
		return brand;
	}
}
