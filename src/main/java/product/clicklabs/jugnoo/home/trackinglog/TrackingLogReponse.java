/*
 * Declares no fields or methods, so it carries no data at all.
 */
package product.clicklabs.jugnoo.home.trackinglog;

public class TrackingLogReponse {
}
