/*
 * Empty class: it declares no fields or methods, so no data.
 */
package product.clicklabs.jugnoo.support.models;

public class ShowPanelResponse {
}
