/*
 * Shows the wallet balance, the saved cards and, when asked, the transaction history. The card
 * list starts from the wallet core's copy. As StripeCardsStateListener and delete listener, the
 * activity gets every card reply, from the add-card fragment or from its own deletes, through
 * StripeCardsCallback, and refreshes the list in place. The ADD_CARD path opens the add-card
 * fragment without a back stack entry.
 */
package product.clicklabs.jugnoo.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.MyApplication;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.RestClient;
import product.clicklabs.jugnoo.retrofit.model.SettleUserDebt;
import product.clicklabs.jugnoo.stripe.StripeAddCardFragment;
import product.clicklabs.jugnoo.stripe.StripeCardsAdapter;
import product.clicklabs.jugnoo.stripe.StripeCardsCallback;
import product.clicklabs.jugnoo.stripe.StripeCardsStateListener;
import product.clicklabs.jugnoo.stripe.callback;
import product.clicklabs.jugnoo.stripe.model.StripeCardData;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Utils;
import product.clicklabs.jugnoo.wallet.models.PaymentActivityPath;
import production.ori.customer.R;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The wallet: its balance, its transactions when "wallet_transactions" is 1, and the saved cards.
 * The ADD_CARD path opens the add-card screen at once.
 */
public class PaymentActivity extends FragmentActivity implements StripeCardsStateListener, callback {
	/**
	 * The adapter holds this same list, so updates clear and refill it rather than replace it.
	 */
	private final ArrayList<StripeCardData> cards = new ArrayList<>();
	private StripeCardsAdapter cardsAdapter;
	private TextView textViewTransactions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment);
		((TextView) findViewById(R.id.textViewWalletBalance)).setText(getString(R.string.wallet_balance_format,
				Utils.formatCurrencyAmount(Data.appConfig.getCurrency(), Data.userData.getWalletBalance())));
		textViewTransactions = findViewById(R.id.textViewTransactions);

		// A copy taken at creation; later changes arrive through the listener methods.
		cards.addAll(MyApplication.getInstance().getWalletCore().getStripeCards());
		cardsAdapter = new StripeCardsAdapter(this, cards, this);
		RecyclerView recyclerViewCards = findViewById(R.id.recyclerViewCards);
		recyclerViewCards.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewCards.setAdapter(cardsAdapter);
		findViewById(R.id.buttonAddCard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true adds a back stack entry, so back returns to the wallet.
				openAddCard(true);
			}
		});

		// ADD_CARD wins over wallet_transactions: the history is fetched only when the path is not
		// ADD_CARD and the flag is 1.
		if (getIntent().getIntExtra("paymentActivityPath", 0) == PaymentActivityPath.ADD_CARD.getOrdinal()) {
			openAddCard(false);
		} else if (getIntent().getIntExtra("wallet_transactions", 0) == 1) {
			fetchTransactions();
		}
	}

	private void openAddCard(boolean backToWallet) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
				.add(R.id.fragLayout, new StripeAddCardFragment());
		// Without a back stack entry, back finishes the activity along with the fragment.
		if (backToWallet) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * Sends only the token and the default params; the reply fills the transactions text.
	 */
	private void fetchTransactions() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		new HomeUtil().putDefaultParams(params);
		RestClient.getApiService().getTransactionHistory(params, new Callback<SettleUserDebt>() {
			@Override
			public void success(SettleUserDebt settleUserDebt, Response response) {
				ArrayList<String> lines = new ArrayList<>();
				for (SettleUserDebt.Transaction transaction : settleUserDebt.getTransactions()) {
					// One line per transaction, with the description and amount split by two
					// spaces, e.g. "Ride  $150".
					lines.add(transaction.getDescription() + "  "
							+ Utils.formatCurrencyAmount(Data.appConfig.getCurrency(), transaction.getAmount()));
				}
				// With no transactions the text is left empty.
				textViewTransactions.setText(TextUtils.join("\n", lines));
			}

			@Override
			public void failure(RetrofitError error) {
				// On failure the text shows the connection-lost message instead.
				textViewTransactions.setText(R.string.connection_lost_please_try_again);
			}
		});
	}

	@Override
	public void onDeleteClick(int position) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		// position indexes this.cards, which is the list the adapter shows.
		params.put("card_id", cards.get(position).getCardId());
		new HomeUtil().putDefaultParams(params);
		// The callback shows the loading dialog, and its reply reaches onCardsLoaded,
		// onCardsCleared or onCardsError.
		RestClient.getApiService().deleteCardFromCustomerAccount(params, new StripeCardsCallback(this, this));
	}

	@Override
	public void onCardsLoaded(ArrayList<StripeCardData> cards, String selectedCard, boolean showError, PaymentOption paymentOption) {
		// selectedCard and paymentOption are not used here; only the list is refreshed.
		this.cards.clear();
		this.cards.addAll(cards);
		cardsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCardsCleared() {
		cards.clear();
		cardsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCardsError(int errorCode, boolean showError, String message) {
		// StripeCardsCallback always passes true, so every card error shows an alert.
		if (showError) {
			DialogPopup.alertPopup(this, "", message);
		}
	}
}
