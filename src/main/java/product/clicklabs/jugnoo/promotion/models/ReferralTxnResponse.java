/*
 * An empty class with no fields, getters or other methods.
 */
package product.clicklabs.jugnoo.promotion.models;

public class ReferralTxnResponse {
}
