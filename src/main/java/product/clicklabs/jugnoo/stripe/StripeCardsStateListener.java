/*
 * Callbacks reporting the result of loading saved cards: a loaded list with selection and payment
 * option, a cleared state, or an error.
 */
package product.clicklabs.jugnoo.stripe;

import java.util.ArrayList;

import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;

public interface StripeCardsStateListener {
    void onCardsLoaded(ArrayList<StripeCardData> cards, String selectedCard, boolean showError, PaymentOption paymentOption);

    void onCardsCleared();

    void onCardsError(int errorCode, boolean showError, String message);
}
