package product.clicklabs.jugnoo.home.models;

/**
 * How the ride-end feedback is shown after a good rating, as the login reply's ride data names it.
 */
public enum RideEndGoodFeedbackViewType {
	RIDE_END_NONE(0),
	RIDE_END_GIF(1);

	private int ordinal;

	RideEndGoodFeedbackViewType(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
