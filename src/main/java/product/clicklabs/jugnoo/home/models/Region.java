/*
 * Holds a region's id, name and restricted payment option ordinals; the restricted list starts
 * empty rather than null.
 */
package product.clicklabs.jugnoo.home.models;

import java.util.ArrayList;

public class Region {
	private int regionId;
	private String regionName;
	private ArrayList<Integer> restrictedPaymentModes = new ArrayList<>();

	public int getRegionId() {
		return regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public ArrayList<Integer> getRestrictedPaymentModes() {
		return restrictedPaymentModes;
	}
}
