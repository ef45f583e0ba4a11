/*
 * Told which payment option was selected; RequestRideOptionsFragment calls it after a region
 * change.
 */
package product.clicklabs.jugnoo.wallet;

import product.clicklabs.jugnoo.datastructure.PaymentOption;

public interface CallbackPaymentOptionSelector {
	void onPaymentOptionSelected(PaymentOption paymentOption);
}
