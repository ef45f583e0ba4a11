/*
 * Holds a business id and business name, exposed only through getters.
 */
package product.clicklabs.jugnoo.retrofit.model;

public class Corporate {
	private int businessId;
	private String businessName;

	public int getBusinessId() {
		return businessId;
	}

	public String getBusinessName() {
		return businessName;
	}
}
