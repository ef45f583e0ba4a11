/*
 * Shows one section screen. The section extra is set as the title text, and only the PAY section
 * adds a funds transfer fragment to the fragment container. That fragment gets the mode extra, or
 * the BTJC mode's ordinal when the extra is missing. Its interactor shows a toast both when the
 * payment is not confirmed in time and when funds are added.
 */
package com.mimevo.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mimevo.fragments.FundsTransferFragment;

import product.clicklabs.jugnoo.datastructure.MenuInfoTags;
import product.clicklabs.jugnoo.utils.Utils;
import production.ori.customer.R;

/**
 * The screen of one offering section, named by the "section" extra. The PAY section shows the
 * funds transfer screen in the mode of the "mode" extra.
 */
public class FreshActivity extends FragmentActivity {
	public static final String KEY_SECTION = "section", KEY_MODE = "mode", KEY_CENTER = "center";

	private Fragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fresh);
		String section = getIntent().getStringExtra(KEY_SECTION);
		((TextView) findViewById(R.id.textViewSection)).setText(section);
		// savedInstanceState is null only on first creation; on recreation the fragment manager
		// restores the fragment itself, so adding it again would stack a second copy. A missing
		// section extra is null, which equals rejects, so no fragment is added.
		if (savedInstanceState == null && MenuInfoTags.PAY.getTag().equals(section)) {
			int mode = getIntent().getIntExtra(KEY_MODE, FundsTransferFragment.Mode.BTJC.getOrdinal());
			getSupportFragmentManager().beginTransaction().add(R.id.fragLayout,
					FundsTransferFragment.newInstance(mode, new FundsTransferFragment.FundsTransferInteractor() {
						@Override
						public void onTimeout() {
							Utils.showToast(FreshActivity.this, getString(R.string.payment_not_confirmed));
						}

						@Override
						public void onSuccess() {
							Utils.showToast(FreshActivity.this, getString(R.string.funds_added));
						}
					})).commit();
		}
	}

	public void setCurrentFragment(Fragment fragment) {
		currentFragment = fragment;
	}
}
