package product.clicklabs.jugnoo.datastructure;

/**
 * The "flag" values that the server puts in its replies.
 */
public enum ApiResponseFlags {
	ACTION_COMPLETE(143),
	ACTION_FAILED(144),
	SHOW_ERROR_MESSAGE(145),
	INVALID_ACCESS_TOKEN(101),
	NO_DRIVERS_AVAILABLE(200),
	USER_IN_DEBT(201);

	private int ordinal;

	ApiResponseFlags(int ordinal) {
		this.ordinal = ordinal;
	}

	public int getOrdinal() {
		return ordinal;
	}
}
