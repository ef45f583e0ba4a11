/*
 * Finds the sliding layout and attaches the region fragment and the cash fragment to their
 * containers, keeping both so callers reach them through the getters.
 */
package product.clicklabs.jugnoo.home;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import product.clicklabs.jugnoo.home.fragments.RequestRideOptionsFragment;
import product.clicklabs.jugnoo.home.fragments.SlidingBottomCashFragment;
import production.ori.customer.R;

/**
 * The home screen's sliding bottom panel: the region choice above the payment modes.
 */
public class SlidingBottomPanel {
	private final SlidingUpPanelLayout slidingUpPanelLayout;
	/**
	 * Created with the panel, so the getters never return null.
	 */
	private final RequestRideOptionsFragment requestRideOptionsFragment = new RequestRideOptionsFragment();
	private final SlidingBottomCashFragment slidingBottomCashFragment = new SlidingBottomCashFragment();

	public SlidingBottomPanel(HomeActivity activity) {
		slidingUpPanelLayout = activity.findViewById(R.id.slidingLayout);
		activity.getSupportFragmentManager().beginTransaction()
				.add(R.id.requestRideOptionsContainer, requestRideOptionsFragment)
				.add(R.id.slidingBottomCashContainer, slidingBottomCashFragment)
				.commit();
	}

	public SlidingUpPanelLayout getSlidingUpPanelLayout() {
		return slidingUpPanelLayout;
	}

	/**
	 * The fragment exists at once, but its region stays null until its view is created after the
	 * asynchronous commit; HomeActivityTask then sends region 0.
	 */
	public RequestRideOptionsFragment getRequestRideOptionsFragment() {
		return requestRideOptionsFragment;
	}

	public SlidingBottomCashFragment getSlidingBottomCashFragment() {
		return slidingBottomCashFragment;
	}
}
