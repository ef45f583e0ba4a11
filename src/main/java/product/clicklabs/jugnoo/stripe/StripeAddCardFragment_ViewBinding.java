/*
 * Binds views from the add-card fragment's layout into the fragment's fields and routes taps on
 * the add-card button and the back image to the fragment's onViewClicked. The constructor looks up
 * each view by id and keeps the two clickable views so that unbind can detach their listeners.
 * unbind clears the fragment's fields and the listeners, and it may be called only once for each
 * binding.
 */
package product.clicklabs.jugnoo.stripe;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;

import production.ori.customer.R;

public class StripeAddCardFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared, so a second unbind call throws.
   */
  private StripeAddCardFragment target;

  /**
   * Kept only so that unbind can remove the click listener from this button.
   */
  private View btnAddCardView;

  private View imageViewBackView;

  public StripeAddCardFragment_ViewBinding(final StripeAddCardFragment target, View view) {
    this.target = target;

    View view1;
    // A required view throws if the id is absent from the layout, and the quoted text names the
    // field and method in that error.
    view1 = Utils.findRequiredView(view, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClicked'");
    target.btnAddCard = Utils.castView(view1, R.id.btn_add_card, "field 'btnAddCard'", Button.class);
    this.btnAddCardView = view1;
    // The debouncing listener drops repeated taps that arrive before it re-enables itself, so one
    // quick double tap does not add a card twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCardNumber = Utils.findRequiredViewAsType(view, R.id.edt_card_number, "field 'edtCardNumber'", CardNumberEditText.class);
    target.edtDate = Utils.findRequiredViewAsType(view, R.id.edt_date, "field 'edtDate'", ExpiryDateEditText.class);
    target.edtCvv = Utils.findRequiredViewAsType(view, R.id.edt_cvv, "field 'edtCvv'", StripeEditText.class);
    target.textViewTitle = Utils.findRequiredViewAsType(view, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.edtCardHolderName = Utils.findRequiredViewAsType(view, R.id.edtCardHolderName, "field 'edtCardHolderName'", EditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(view, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
    // The back image gets a click handler but no fragment field, which is why unbind nulls only
    // its own reference.
    view1 = Utils.findRequiredView(view, R.id.imageViewBack, "method 'onViewClicked'");
    this.imageViewBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StripeAddCardFragment target = this.target;
    // Guards against double unbinding, which would otherwise dereference the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddCard = null;
    target.edtCardNumber = null;
    target.edtDate = null;
    target.edtCvv = null;
    target.textViewTitle = null;
    target.edtCardHolderName = null;
    target.rlRoot = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    this.btnAddCardView.setOnClickListener(null);
    this.btnAddCardView = null;
    this.imageViewBackView.setOnClickListener(null);
    this.imageViewBackView = null;
  }
}
