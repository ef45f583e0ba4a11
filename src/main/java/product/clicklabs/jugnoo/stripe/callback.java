package product.clicklabs.jugnoo.stripe;

/**
 * Told which saved card's delete icon was tapped.
 */
public interface callback {
    void onDeleteClick(int position);
}
