/*
 * Lists saved Stripe cards. Each label is built by WalletCore from the card's last four digits,
 * and each icon is chosen by brand. A tapped card is reported together with its position. Unlike
 * the base adapter, it restores an earlier choice: getSavedPosition looks up the card id stored in
 * Prefs under selected_stripe_card.
 */
package product.clicklabs.jugnoo.adapters;

import android.app.Activity;
import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.Prefs;
import product.clicklabs.jugnoo.wallet.WalletCore;

public class StripeCardAdapter extends SelectableAdapter<StripeCardData> {
	private final OnSelectedCallback callback;

	public StripeCardAdapter(ArrayList<StripeCardData> cards, RecyclerView recyclerView, Typeface typeface,
							 OnSelectedCallback callback, Activity activity) {
		super(cards, recyclerView, typeface);
		this.callback = callback;
	}

	@Override
	String getLabel(StripeCardData card) {
		return WalletCore.getCardDisplayText(context, card.getLast4());
	}

	@Override
	int getIconRes(StripeCardData card) {
		return WalletCore.getCardIconRes(card.getBrand());
	}

	@Override
	void onSelected(StripeCardData card, int position) {
		callback.onCardSelected(card, position);
	}

	@Override
	int getSavedPosition() {
		// Matches by card id rather than by position, so the choice still holds if the list order
		// changes. With no matching id it returns -1, and selectDefaultItem then keeps the current
		// row or picks the first.
		String savedCardId = Prefs.with(context).getString("selected_stripe_card", "");
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).getCardId().equals(savedCardId)) {
				return i;
			}
		}
		return -1;
	}

	public interface OnSelectedCallback {
		void onCardSelected(StripeCardData stripeCardData, int pos);
	}
}
