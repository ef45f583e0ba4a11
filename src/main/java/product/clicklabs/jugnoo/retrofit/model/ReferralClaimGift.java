/*
 * An empty class with no fields or methods, so no data.
 */
package product.clicklabs.jugnoo.retrofit.model;

public class ReferralClaimGift {
}
