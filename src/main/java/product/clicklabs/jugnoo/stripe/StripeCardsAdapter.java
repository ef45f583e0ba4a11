/*
 * Shows each saved card as a list row with its last-four text and a brand icon. The row's delete
 * icon reports that row's position to the callback given to the constructor. The adapter keeps the
 * caller's list reference, so the item count and row contents follow whatever that list holds when
 * rows are bound.
 */
package product.clicklabs.jugnoo.stripe;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.wallet.WalletCore;

import production.ori.customer.R;

public class StripeCardsAdapter extends RecyclerView.Adapter<StripeCardsAdapter.ViewHolder> {
    private ArrayList<StripeCardData> cards;
    /**
     * Receives delete taps as a position index into cards.
     */
    callback listener;
    private Activity activity;

    public StripeCardsAdapter(Activity activity, ArrayList<StripeCardData> cards, callback listener) {
        this.cards = cards;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are recycled, so visibility and the listener are set again on every bind rather
        // than only once.
        holder.deleteIcon.setVisibility(View.VISIBLE);
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound, so it indexes cards as the
                // list stood at bind time.
                listener.onDeleteClick(position);
            }
        });
        holder.cardText.setText(WalletCore.getCardDisplayText(activity, cards.get(position).getLast4()));
        // Places the brand icon at the start of the text and leaves the other three drawable slots
        // empty.
        holder.cardText.setCompoundDrawablesWithIntrinsicBounds(WalletCore.getCardIconRes(cards.get(position).getBrand()), 0, 0, 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_list, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cardText;
        public ImageView deleteIcon;

        public ViewHolder(View view) {
            super(view);
            cardText = view.findViewById(R.id.tv_card);
            deleteIcon = view.findViewById(R.id.delete);
        }
    }
}
