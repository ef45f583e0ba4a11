/*
 * Shows the wallet balance and a row of preset amounts, and in BTJC mode asks the server to settle
 * the negative wallet balance for the typed amount, then polls the payment status until it clears
 * or times out. Tapping a preset chip makes it the only selected one and copies its value into the
 * amount field, so the add button reads the same field either way. A successful settle response
 * gives an auth order id, which checkPaymentStatus turns into a repeating status request driven by
 * a Handler. The handler and runnable are shared between startPolling and stopPolling, and the
 * interactor hears the final outcome.
 */
package com.mimevo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.feed.models.FeedCommonResponse;
import com.mimevo.feed.ui.api.APICommonCallback;
import com.mimevo.feed.ui.api.ApiCommon;
import com.mimevo.feed.ui.api.ApiName;
import com.mimevo.home.FreshActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import product.clicklabs.jugnoo.Data;
import product.clicklabs.jugnoo.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.datastructure.PaymentOption;
import product.clicklabs.jugnoo.home.HomeUtil;
import product.clicklabs.jugnoo.retrofit.model.NegativeWalletBalanceResponse;
import product.clicklabs.jugnoo.retrofit.model.PaymentResponse;
import product.clicklabs.jugnoo.utils.DialogPopup;
import product.clicklabs.jugnoo.utils.Fonts;
import product.clicklabs.jugnoo.utils.Utils;

import production.ori.customer.R;

@SuppressLint("ValidFragment")
public class FundsTransferFragment extends Fragment {

	private View rootView;

	/**
	 * Held from getActivity() and used as the context for toasts, fonts, resources and the polling
	 * ApiCommon; it may be any Activity, not only FreshActivity.
	 */
	private Activity freshActivity;
	private int mode;
	private TextView currentFundsView;
	private RecyclerView amountsRecyclerView;
	private AmountsAdapter amountsAdapter;
	EditText amountEditText;
	Button addFundsButton;
	/**
	 * Receives onSuccess when the polled pending amount reaches zero or less, and onTimeout when
	 * polling runs past its limit.
	 */
	FundsTransferInteractor interactor;

	/**
	 * pollRunnable and handler are created together in startPolling and read by stopPolling, so a
	 * later poll or onDestroy can cancel the pending run.
	 */
	Runnable pollRunnable;
	Handler handler;

	/**
	 * The ordinal is the int passed through the "mode" argument: BTJC is 1 and JCTB is 2.
	 */
	public enum Mode {
		BTJC(1),
		JCTB(2);

		private int ordinal;

		Mode(int ordinal) {
			this.ordinal = ordinal;
		}

		public int getOrdinal() {
			return ordinal;
		}
	}

	public FundsTransferFragment() {

	}

	/**
	 * Creates the fragment for the given {@link Mode} ordinal.
	 *
	 * @param mode       - ordinal of a {@link Mode}
	 * @param interactor - receives the result of the transfer
	 */

	public static FundsTransferFragment newInstance(int mode, FundsTransferInteractor interactor) {
		Bundle args = new Bundle();
		args.putInt("mode", mode);
		FundsTransferFragment fragment = new FundsTransferFragment();
		fragment.setArguments(args);
		// The interactor is kept only as a field and is not put in the arguments bundle.
		fragment.setInteractor(interactor);
		return fragment;
	}

	public void setInteractor(FundsTransferInteractor interactor) {
		this.interactor = interactor;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A missing "mode" key yields 0, which matches neither Mode, so the button shows the
		// wallet text and a click does nothing; null arguments throw from requireNonNull.
		mode = Objects.requireNonNull(getArguments()).getInt("mode", 0);
		rootView = inflater.inflate(R.layout.fragment_funds_transfer, container, false);

		freshActivity = getActivity();
		// The host is only told about this fragment when it is a FreshActivity.
		if (freshActivity instanceof FreshActivity) {
			((FreshActivity) freshActivity).setCurrentFragment(this);
		}

		amountsRecyclerView = rootView.findViewById(R.id.rvAmounts);
		amountEditText = rootView.findViewById(R.id.etAmount);
		addFundsButton = rootView.findViewById(R.id.btn_add_funds);
		// Mode 2 (JCTB) gets the bank label; every other value, including 0, gets the wallet
		// label.
		addFundsButton.setText(mode == Mode.JCTB.getOrdinal() ? "Add Money to Bank" : "Add Funds to Wallet");
		addFundsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Only BTJC mode acts on a click; the amount field is checked for emptiness alone
				// before it is parsed as an int.
				if (mode == Mode.BTJC.getOrdinal()) {
					if (amountEditText.getText().toString().isEmpty()) {
						Utils.showToast(freshActivity, "Please enter an amount to add.");
					} else
						settleNegativeWallet(PaymentOption.MOBIZPAY.getOrdinal(), Integer.parseInt(amountEditText.getText().toString()));
				}
			}
		});
		currentFundsView = rootView.findViewById(R.id.tvCurrentFunds);
		currentFundsView.setTypeface(Fonts.getDefaultTypeface(freshActivity));

		amountsRecyclerView.setLayoutManager(new LinearLayoutManager(freshActivity, RecyclerView.HORIZONTAL, false));
		amountsRecyclerView.setItemAnimator(new DefaultItemAnimator());
		amountsRecyclerView.setHasFixedSize(false);
		// The balance comes from the shared user data at view creation and is not refreshed by
		// this fragment after a transfer.
		currentFundsView.setText(Utils.formatCurrencyAmount(Data.appConfig.getCurrency(), Data.userData.getWalletBalance()));

		((TextView) rootView.findViewById(R.id.tvCurrencyAdd)).setText(Data.appConfig.getCurrency());

		// Preset chips are 10000, 20000 and 50000, all unselected, so the field stays empty until
		// a chip is tapped or text is typed.
		ArrayList<Amount> amountList = new ArrayList<>();
		amountList.add(new Amount(10000, false));
		amountList.add(new Amount(20000, false));
		amountList.add(new Amount(50000, false));
		amountsAdapter = new AmountsAdapter(amountList);
		amountsRecyclerView.setAdapter(amountsAdapter);

		return rootView;
	}

	private void settleNegativeWallet(final int paymentMode, final int amount) {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("payment_mode", String.valueOf(paymentMode));
		params.put("amount", String.valueOf(amount));
		params.put("login_type", String.valueOf(0));
		new HomeUtil().putDefaultParams(params);
		ApiCommon<NegativeWalletBalanceResponse> apiCommon = new ApiCommon<NegativeWalletBalanceResponse>(getActivity());
		// This single settle request shows the loader, while the later status polls pass false so
		// repeated checks do not keep flashing it.
		apiCommon.showLoader(true);
		apiCommon.execute(params, ApiName.SETTLE_NEGATIVE_WALLET_BALANCE, new APICommonCallback<NegativeWalletBalanceResponse>() {
			@Override
			public boolean onException(Exception error) {
				DialogPopup.dismissAlertPopup();
				DialogPopup.alertPopup(getActivity(), "", getString(R.string.connection_lost_please_try_again));
				return true;
			}

			@Override
			public boolean onError(NegativeWalletBalanceResponse negativeWalletBalanceResponse, String message, int flag) {
				DialogPopup.alertPopup(freshActivity,"",message);
				return true;
			}

			@Override
			public void onSuccess(NegativeWalletBalanceResponse negativeWalletBalanceResponse, String message, int flag) {
				// Any exception here, for example from reading the response data, falls through to
				// the connection-lost alert instead of starting a poll.
				try {
					if (flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
						// Polling starts before the loading dialog is swapped for the processing
						// alert, so the first status check is already scheduled when the user sees
						// that message.
						checkPaymentStatus(negativeWalletBalanceResponse.getData().getAuthOrderId());
						DialogPopup.dismissLoadingDialog();
						DialogPopup.alertPopup(getActivity(), "", "Payment processing...");
					}
				} catch (Exception e) {
					DialogPopup.dismissAlertPopup();
					e.printStackTrace();
					DialogPopup.alertPopup(getActivity(), "", getString(R.string.connection_lost_please_try_again));
				}
			}
		});
	}

	private void checkPaymentStatus(int authOrderId) {
		HashMap<String, String> map = new HashMap<>();
		new HomeUtil().putDefaultParams(map);
		map.put("access_token", Data.userData.accessToken);
		map.put("auth_order_id", String.valueOf(authOrderId));

		// Polls every 10000 ms (10 s) with a timeout of 10 * 60 * 1000 = 600000 ms (10 min), so
		// about sixty status requests go out before onTimeout fires.
		startPolling(map, ApiName.CHECK_MOBIZPAY_STATUS, 10000, 10 * 60 * 1000, new APICommonCallback< PaymentResponse >() {
			@Override
			public boolean onError(PaymentResponse paymentResponse, String message, int flag) {
				return false;
			}

			@Override
			public void onSuccess(PaymentResponse paymentResponse, String message, int flag) {
				if(flag == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()){
					// Polling goes on while an amount is still pending. Only a pending amount of
					// zero or less ends it and reports success, unless the screen is gone by then.
					if(paymentResponse.getPendingAmount()<=0 && isAdded()){
						// Polling is stopped before leaving the screen so no further status
						// request is posted after success is reported.
						stopPolling();
						getActivity().onBackPressed();
						DialogPopup.dismissLoadingDialog();
						interactor.onSuccess();
					}
				}
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any scheduled poll so the runnable does not keep firing once the fragment is
		// destroyed.
		stopPolling();
	}

	protected void stopPolling() {
		// Before the first startPolling the handler is null, so removeCallbacks throws a
		// NullPointerException, which is caught and printed here.
		try {
			handler.removeCallbacks(pollRunnable);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The same callback object receives every poll's response; E ties the response type of that
	 * callback to the request made each time.
	 */
	protected <E extends FeedCommonResponse> void startPolling(final HashMap< String, String > params, final ApiName apiName
			, final int screenTaskDelay, final int timeoutDelay, final APICommonCallback< E > apiCommonCallback) {
		try {
			stopPolling(); // a new add ends the poll of the add before it
			handler = new Handler();
			pollRunnable = new Runnable() {
				long startTime = System.currentTimeMillis(); //fetch starting time
				@Override
				public void run() {
					// The timeout is checked before each request, measured from when startPolling
					// built the runnable, not from the first fetch.
					if ((System.currentTimeMillis() - startTime) > timeoutDelay) {
						stopPolling();
						DialogPopup.dismissLoadingDialog();
						interactor.onTimeout();
					} else {
						ApiCommon< E > apiCommon = new ApiCommon< E >(freshActivity);
						apiCommon.showLoader(false);
						apiCommon.execute(params, apiName, apiCommonCallback);
						// The next run is scheduled without waiting for this response, so requests
						// go out every screenTaskDelay even if earlier ones are still in flight.
						handler.postDelayed(this, screenTaskDelay);
					}
				}
			};
			//Calling the first fetch
			handler.postDelayed(pollRunnable, screenTaskDelay);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The selected flag only drives chip styling in AmountsAdapter; the value used for a transfer
	 * is read from the amount field.
	 */
	public class Amount {
		boolean selected;
		int amount;

		public Amount(int amount, boolean isSelected) {
			this.amount = amount;
			this.selected = isSelected;
		}

		public int getAmount() {
			return amount;
		}

		public boolean getSelected() {
			return selected;
		}

		public void setSelected(boolean isSelected) {
			selected = isSelected;
		}
	}

	/**
	 * Binds each Amount to a chip and keeps at most one chip selected through the shared list it
	 * was given.
	 */
	public class AmountsAdapter extends RecyclerView.Adapter< AmountsAdapter.ViewHolder > {

		private ArrayList< Amount > amounts;

		private LayoutInflater inflater;

		public AmountsAdapter(ArrayList< Amount > items) {
			inflater = LayoutInflater.from(freshActivity);
			this.amounts = items;
		}

		@Override
		public AmountsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = inflater.inflate(R.layout.list_item_price, parent, false);
			return new AmountsAdapter.ViewHolder(view);
		}

		@Override
		public int getItemCount() {
			return amounts.size();
		}

		@Override
		public void onBindViewHolder(final AmountsAdapter.ViewHolder holder, final int position) {
			holder.amountText.setText("" + amounts.get(position).getAmount());
			// Selected chips get the filled theme background with white text, and the others get
			// the bordered selector with theme-coloured text.
			holder.rootLayout.setBackground(amounts.get(position).getSelected() ? freshActivity.getResources().getDrawable(R.drawable.background_theme_round) :
					freshActivity.getResources().getDrawable(R.drawable.button_white_grey_theme_border_selector));
			holder.amountText.setTextColor(amounts.get(position).getSelected() ? freshActivity.getResources().getColor(R.color.white) :
					freshActivity.getResources().getColor(R.color.theme_color));
			holder.currencyText.setTextColor(amounts.get(position).getSelected() ? freshActivity.getResources().getColor(R.color.white) :
					freshActivity.getResources().getColor(R.color.theme_color));

			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Clears every other chip and selects the tapped one, so a tap on an already
					// selected chip leaves it selected.
					for (int i = 0; i < amounts.size(); i++) {
						if (i == position)
							amounts.get(i).setSelected(true);
						else
							amounts.get(i).setSelected(false);
					}
					amountEditText.setText("" + amounts.get(position).getAmount());
					// A full refresh is needed because the previously selected chip, wherever it
					// is, must be redrawn unselected.
					notifyDataSetChanged();
				}
			});
		}

		public class ViewHolder extends RecyclerView.ViewHolder {

			TextView amountText;
			TextView currencyText;
			LinearLayout rootLayout;

			ViewHolder(View itemView) {
				super(itemView);
				amountText = itemView.findViewById(R.id.tvAmount);
				currencyText = itemView.findViewById(R.id.tvCurrency);
				rootLayout = itemView.findViewById(R.id.llRoot);
			}
		}
	}

	/**
	 * The host implements this to learn whether the settle ended in success or in a polling
	 * timeout.
	 */
	public interface FundsTransferInteractor {
		void onTimeout();
		void onSuccess();
	}
}
