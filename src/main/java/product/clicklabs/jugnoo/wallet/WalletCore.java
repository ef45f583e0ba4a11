/*
 * Keeps the payment modes from the server config and answers lookups through getEnabledConfigData,
 * which returns the first entry whose option matches and whose enabled flag is exactly 1. A
 * disabled or unknown option falls back to cash for both the valid option and its name, and gives
 * an empty card list. Stripe cards are stored inside the enabled Stripe entry, so cards set while
 * that mode is off are dropped. The static helpers turn a card into a label and a brand icon.
 */
package product.clicklabs.jugnoo.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import production.ori.customer.R;

/**
 * The payment modes that the server's config enables, and the choice among them.
 */
public class WalletCore {
	/**
	 * Starts out empty and the setter never stores null, so lookups can loop over it without a
	 * null check.
	 */
	private ArrayList<PaymentModeConfigData> paymentModeConfigDatas = new ArrayList<>();

	public ArrayList<PaymentModeConfigData> getPaymentModeConfigDatas() {
		return paymentModeConfigDatas;
	}

	public void setPaymentModeConfigDatas(ArrayList<PaymentModeConfigData> paymentModeConfigDatas) {
		this.paymentModeConfigDatas = paymentModeConfigDatas != null ? paymentModeConfigDatas : new ArrayList<PaymentModeConfigData>();
	}

	/**
	 * If the config lists the same option twice, only the first entry counts, even when a later
	 * one is enabled.
	 */
	private PaymentModeConfigData getEnabledConfigData(int paymentOption) {
		for (PaymentModeConfigData data : paymentModeConfigDatas) {
			if (data.getPaymentOption() == paymentOption && data.getEnabled() == 1) {
				return data;
			}
		}
		return null;
	}

	/**
	 * The Stripe mode's saved cards, none when the mode is off.
	 */
	public ArrayList<StripeCardData> getStripeCards() {
		PaymentModeConfigData data = getEnabledConfigData(PaymentOption.STRIPE_CARDS.getOrdinal());
		// When the mode is on, this returns the entry's own list, so changes to it are kept. The
		// empty fallback is a new list each call, so changes to it are lost.
		return data != null && data.getCardsData() != null ? data.getCardsData() : new ArrayList<StripeCardData>();
	}

	/**
	 * Keeps the cards that the server answered as the Stripe mode's saved cards.
	 */
	public void setStripeCards(ArrayList<StripeCardData> cards) {
		PaymentModeConfigData data = getEnabledConfigData(PaymentOption.STRIPE_CARDS.getOrdinal());
		if (data != null) {
			data.setCardsData(cards);
		}
	}

	/**
	 * The option itself when the config enables it, else cash.
	 */
	public int getValidPaymentOption(int paymentOption) {
		// For example, asking for Stripe cards while that mode is disabled returns the cash
		// ordinal instead.
		return getEnabledConfigData(paymentOption) != null ? paymentOption : PaymentOption.CASH.getOrdinal();
	}

	/**
	 * Hands an enabled option to the callback. Stripe cards with no saved card open the add-card
	 * screen instead.
	 */
	public void selectPaymentOption(Activity activity, PaymentOption paymentOption, CallbackPaymentOptionSelector callback) {
		PaymentModeConfigData data = getEnabledConfigData(paymentOption.getOrdinal());
		// A disabled option does nothing at all: no screen opens and the callback is not called.
		if (data == null) {
			return;
		}
		// A null card list and an empty one both count as having no saved card.
		if (paymentOption == PaymentOption.STRIPE_CARDS && (data.getCardsData() == null || data.getCardsData().isEmpty())) {
			activity.startActivity(new Intent(activity, PaymentActivity.class)
					.putExtra("paymentActivityPath", PaymentActivityPath.ADD_CARD.getOrdinal()));
			return;
		}
		callback.onPaymentOptionSelected(paymentOption);
	}

	public String getPaymentOptionName(int paymentOption, Context context) {
		PaymentModeConfigData data = getEnabledConfigData(paymentOption);
		// A null display name falls back to the cash label, the same as a disabled mode does.
		return data != null && data.getDisplayName() != null ? data.getDisplayName() : context.getString(R.string.cash);
	}

	public static void setCardDetails(Activity activity, StripeCardData card, TextView label, ImageView icon) {
		label.setText(getCardDisplayText(activity, card.getLast4()));
		icon.setImageResource(getCardIconRes(card.getBrand()));
	}

	public static String getCardDisplayText(Context context, String last4) {
		return context.getString(R.string.card_display_format, last4);
	}

	/**
	 * The literal comes first in equalsIgnoreCase, so a null brand gives the default icon, and
	 * "VISA" or "visa" still match.
	 */
	public static int getCardIconRes(String brand) {
		if ("Visa".equalsIgnoreCase(brand)) {
			return R.drawable.ic_card_visa;
		} else if ("MasterCard".equalsIgnoreCase(brand)) {
			return R.drawable.ic_card_master;
		}
		return R.drawable.ic_card_default;
	}
}
