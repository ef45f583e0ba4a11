/*
 * Empty class: it declares no fields or methods and holds no data.
 */
package product.clicklabs.jugnoo.home.schedulerides;

public class UpcomingRideResponse {
}
