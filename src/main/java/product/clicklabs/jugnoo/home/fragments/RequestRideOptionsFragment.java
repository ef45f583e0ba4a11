/*
 * Builds one radio button per region from the ride data, preselects the first and shows the group
 * only when there is a choice. Each change records the tagged region and sends the current payment
 * option to the home screen's selector again, so the new region's restrictions apply.
 */
package product.clicklabs.jugnoo.home.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.home.HomeActivity;
import product.clicklabs.jugnoo.home.models.Region;

/**
 * Lets the user pick the region to ride in when there are several; a pick applies the payment
 * option again under that region's restrictions.
 */
public class RequestRideOptionsFragment extends Fragment {
	/**
	 * Null until onCreateView runs, and stays null when there are no regions.
	 */
	private Region regionSelected;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RadioGroup radioGroup = new RadioGroup(getActivity());
		ArrayList<Region> regions = Data.rideData.getRegions();
		regionSelected = regions.isEmpty() ? null : regions.get(0);
		for (Region region : regions) {
			RadioButton radioButton = new RadioButton(getActivity());
			radioButton.setId(View.generateViewId());
			radioButton.setText(region.getRegionName());
			radioButton.setTag(region);
			radioGroup.addView(radioButton);
			// The listener is set only afterwards, so this initial check does not trigger a
			// payment reselection.
			radioButton.setChecked(region == regionSelected);
		}
		// With zero or one region there is nothing to choose, so the group is hidden.
		radioGroup.setVisibility(regions.size() > 1 ? View.VISIBLE : View.GONE);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				regionSelected = (Region) group.findViewById(checkedId).getTag();
				((HomeActivity) getActivity()).getCallbackPaymentOptionSelector()
						.onPaymentOptionSelected(Data.rideData.getPaymentOptionInfo());
			}
		});
		return radioGroup;
	}

	public Region getRegionSelected() {
		return regionSelected;
	}
}
