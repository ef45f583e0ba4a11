/*
 * Dismisses the loading dialog it opened on construction. On a completed flag it stores the
 * returned cards in the wallet core and tells the listener they were loaded or cleared. Any other
 * flag, and any network failure, goes to onCardsError with showError true.
 */
package product.clicklabs.jugnoo.stripe;

import android.app.Activity;

import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Prefs;
import production.ori.customer.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Takes the customer's cards that a card call answers: keeps them as the Stripe mode's saved cards
 * and tells the listener.
 */
public class StripeCardsCallback implements Callback<StripeCardResponse> {
    private final Activity activity;
    private final StripeCardsStateListener listener;

    public StripeCardsCallback(Activity activity, StripeCardsStateListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Shown on construction, so create the callback only when the call is made.
        DialogPopup.showLoadingDialog(activity, activity.getString(R.string.loading));
    }

    @Override
    public void success(StripeCardResponse response, Response r) {
        DialogPopup.dismissLoadingDialog();
        if (response.getFlag() != ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
            listener.onCardsError(response.getFlag(), true, response.getMessage());
            return;
        }
        // Stored before the listener runs, so a listener that reads the wallet core sees the new
        // list.
        MyApplication.getInstance().getWalletCore().setStripeCards(response.getCards());
        if (response.getCards().isEmpty()) {
            listener.onCardsCleared();
        } else {
            // The selected card id is read from prefs under "selected_stripe_card".
            listener.onCardsLoaded(response.getCards(), Prefs.with(activity).getString("selected_stripe_card", ""),
                    true, PaymentOption.STRIPE_CARDS);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        DialogPopup.dismissLoadingDialog();
        // A network failure has no reply flag, so the code passed is 0.
        listener.onCardsError(0, true, activity.getString(R.string.connection_lost_please_try_again));
    }
}
