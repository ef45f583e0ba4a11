package product.clicklabs.jugnoo.wallet.models;

import java.util.ArrayList;

import product.clicklabs.jugnoo.retrofit.model.Corporate;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;

/**
 * One payment mode of the server's config: whether it is on, its name, and its corporates or
 * saved cards.
 */
public class PaymentModeConfigData {
	private int paymentOption;
	private int enabled;
	private String displayName;
	private ArrayList<Corporate> corporates;
	private ArrayList<StripeCardData> cardsData;

	public int getPaymentOption() {
		return paymentOption;
	}

	public int getEnabled() {
		return enabled;
	}

	public String getDisplayName() {
		return displayName;
	}

	public ArrayList<Corporate> getCorporates() {
		return corporates;
	}

	public ArrayList<StripeCardData> getCardsData() {
		return cardsData;
	}

	public void setCardsData(ArrayList<StripeCardData> cardsData) {
		this.cardsData = cardsData;
	}
}
