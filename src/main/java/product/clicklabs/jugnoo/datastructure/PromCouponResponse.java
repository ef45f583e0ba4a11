/*
 * Empty class: it declares no fields or methods.
 */
package product.clicklabs.jugnoo.datastructure;

public class PromCouponResponse {
}
