package product.clicklabs.jugnoo.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import production.ori.customer.R;

/**
 * One plain screen for the menu items whose own screens the project does not hold: it shows the
 * item's title and the ids it was opened with.
 */
public class MenuItemActivity extends Activity {
	public static Intent getIntent(Activity activity, String title, int id, int productType) {
		return new Intent(activity, MenuItemActivity.class).putExtra("title", title)
				.putExtra("id", id).putExtra("product_type", productType);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		Intent intent = getIntent();
		textView.setText(getString(R.string.menu_item_format, intent.getStringExtra("title"),
				intent.getIntExtra("id", 0), intent.getIntExtra("product_type", 0)));
		setContentView(textView);
	}
}
