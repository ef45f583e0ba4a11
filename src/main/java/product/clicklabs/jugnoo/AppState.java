package product.clicklabs.jugnoo;

/**
 * State kept while the app runs: the debt the server last reported, until it is settled.
 */
public class AppState {
	private Double userDebt;

	public Double getUserDebt() {
		return userDebt;
	}

	public void setUserDebt(Double userDebt) {
		this.userDebt = userDebt;
	}
}
