package product.clicklabs.jugnoo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import production.ori.customer.R;

/**
 * The screen of a user who has subscribed to Star.
 */
public class JugnooStarSubscribedActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(R.string.star_subscribed);
		setContentView(textView);
	}
}
