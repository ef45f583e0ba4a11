/*
 * Int codes for the screen to open, passed as an intent extra.
 */
package product.clicklabs.jugnoo.wallet.models;

public enum PaymentActivityPath {
	WALLET(0),
	ADD_CARD(1);

	private int ordinal;

	PaymentActivityPath(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
