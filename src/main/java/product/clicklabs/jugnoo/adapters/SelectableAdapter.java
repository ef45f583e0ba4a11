package product.clicklabs.jugnoo.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.wallet.models.PaymentModeConfigData;
import production.ori.customer.R;

/**
 * Selectable rows of one payment mode's list (its corporates or saved cards). The selected row is
 * marked only while that mode is the active payment option.
 */
abstract class SelectableAdapter<T> extends RecyclerView.Adapter<SelectableAdapter.ViewHolder> {
	final ArrayList<T> items;
	final Context context;
	private final Typeface typeface;
	private int selectedPosition = -1;

	SelectableAdapter(ArrayList<T> items, RecyclerView recyclerView, Typeface typeface) {
		this.items = items;
		this.context = recyclerView.getContext();
		this.typeface = typeface;
	}

	abstract String getLabel(T item);

	abstract int getIconRes(T item);

	abstract void onSelected(T item, int position);

	/**
	 * The position saved as the user's choice, -1 when none is saved.
	 */
	int getSavedPosition() {
		return -1;
	}

	/**
	 * Selects the saved item, else keeps the current one, else the first.
	 */
	public void selectDefaultItem() {
		int savedPosition = getSavedPosition();
		selectedPosition = savedPosition >= 0 ? savedPosition : Math.max(selectedPosition, 0);
		notifyDataSetChanged();
	}

	public void refreshSelection() {
		notifyDataSetChanged();
	}

	/**
	 * The config of the active payment option holds this very list when its mode is active.
	 */
	private boolean isModeActive() {
		for (PaymentModeConfigData data : MyApplication.getInstance().getWalletCore().getPaymentModeConfigDatas()) {
			if (data.getPaymentOption() == Data.rideData.getPaymentOption()) {
				return data.getCardsData() == items || data.getCorporates() == items;
			}
		}
		return false;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_row, parent, false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		final T item = items.get(position);
		holder.label.setText(getLabel(item));
		if (typeface != null) {
			holder.label.setTypeface(typeface);
		}
		holder.label.setCompoundDrawablesWithIntrinsicBounds(getIconRes(item), 0, 0, 0);
		holder.radio.setImageResource(position == selectedPosition && isModeActive()
				? R.drawable.ic_radio_button_selected : R.drawable.ic_radio_button_normal);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedPosition = position;
				onSelected(item, position);
				notifyDataSetChanged();
			}
		});
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView label;
		final ImageView radio;

		ViewHolder(View itemView) {
			super(itemView);
			label = itemView.findViewById(R.id.textViewLabel);
			radio = itemView.findViewById(R.id.imageViewRadio);
		}
	}
}
