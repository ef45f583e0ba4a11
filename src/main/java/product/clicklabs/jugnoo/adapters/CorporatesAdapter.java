/*
 * Lists Corporate items by business name with no icon (resource 0) and passes a tapped corporate
 * to the OnSelectedCallback. It keeps the base getSavedPosition of -1, so selectDefaultItem keeps
 * the current row, or picks the first when none is selected.
 */
package product.clicklabs.jugnoo.adapters;

import android.graphics.Typeface;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.retrofit.model.Corporate;

public class CorporatesAdapter extends SelectableAdapter<Corporate> {
	private final OnSelectedCallback callback;

	public CorporatesAdapter(ArrayList<Corporate> corporates, RecyclerView recyclerView, Typeface typeface, OnSelectedCallback callback) {
		super(corporates, recyclerView, typeface);
		this.callback = callback;
	}

	@Override
	String getLabel(Corporate corporate) {
		return corporate.getBusinessName();
	}

	@Override
	int getIconRes(Corporate corporate) {
		return 0;
	}

	@Override
	void onSelected(Corporate corporate, int position) {
		callback.onCorporateSelected(corporate);
	}

	public interface OnSelectedCallback {
		void onCorporateSelected(Corporate corporate);
	}
}
