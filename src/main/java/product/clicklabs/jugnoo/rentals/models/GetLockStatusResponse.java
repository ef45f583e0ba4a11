/*
 * Empty class: nothing is declared inside it, so it holds nothing.
 */
package product.clicklabs.jugnoo.rentals.models;

public class GetLockStatusResponse {
}
