/*
 * Home screen states; switchPassengerScreen shows one view for each.
 */
package product.clicklabs.jugnoo.datastructure;

public enum PassengerScreenMode {
	P_INITIAL,
	P_ASSIGNING,
	P_REQUEST_FINAL,
	P_RIDE_END
}
