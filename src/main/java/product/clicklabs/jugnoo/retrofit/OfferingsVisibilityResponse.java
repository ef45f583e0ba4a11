/*
 * Declares an empty class; it has no fields and no methods.
 */
package product.clicklabs.jugnoo.retrofit;

public class OfferingsVisibilityResponse {
}
