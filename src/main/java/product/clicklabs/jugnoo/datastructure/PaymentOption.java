/*
 * Payment options, each with the integer code that RideData stores; getPaymentOptionInfo maps an
 * unknown code back to CASH.
 */
package product.clicklabs.jugnoo.datastructure;

public enum PaymentOption {
	CASH(1),
	PAYTM(2),
	MOBIKWIK(3),
	FREECHARGE(4),
	RAZOR_PAY(5),
	MPESA(6),
	STRIPE_CARDS(7),
	ACCEPT_CARD(8),
	PAY_STACK_CARD(9),
	PAYFORT(10),
	PAYWAY(11),
	PEACH(12),
	DIRECTPAY(13),
	CORPORATE(14),
	POS(15),
	MOBIZPAY(16);

	private int ordinal;

	PaymentOption(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
