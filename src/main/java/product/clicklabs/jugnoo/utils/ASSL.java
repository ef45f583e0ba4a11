/*
 * Computes one scale factor in the constructor and applies it at once to the whole view tree,
 * recursing into every child. Sizes, margins and paddings are scaled and truncated to whole
 * pixels, and text sizes are scaled in pixels. Views added later are not scaled, and building it
 * again on the same tree scales twice.
 */
package product.clicklabs.jugnoo.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Scales a view tree laid out in pixels for a design screen (e.g. 720 x 1134) to this screen:
 * sizes, margins, paddings and text sizes.
 */
public class ASSL {
	private final float scale;

	public ASSL(Activity activity, View root, int designHeight, int designWidth, boolean landscape) {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		int width = landscape ? metrics.heightPixels : metrics.widthPixels;
		int height = landscape ? metrics.widthPixels : metrics.heightPixels;
		// The smaller ratio keeps the layout inside both dimensions: a 1080 x 1920 screen against
		// 720 x 1134 gives min(1.5, 1.69) = 1.5.
		scale = Math.min((float) width / designWidth, (float) height / designHeight);
		scaleView(root);
	}

	private void scaleView(View view) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params != null) {
			// Only positive sizes scale; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
			// are.
			params.width = params.width > 0 ? scaled(params.width) : params.width;
			params.height = params.height > 0 ? scaled(params.height) : params.height;
			if (params instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
				margins.setMargins(scaled(margins.leftMargin), scaled(margins.topMargin),
						scaled(margins.rightMargin), scaled(margins.bottomMargin));
			}
		}
		view.setPadding(scaled(view.getPaddingLeft()), scaled(view.getPaddingTop()),
				scaled(view.getPaddingRight()), scaled(view.getPaddingBottom()));
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * scale);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				scaleView(group.getChildAt(i));
			}
		}
	}

	private int scaled(int pixels) {
		// Truncates: 15 px at a scale of 1.5 gives 22, not 23.
		return (int) (pixels * scale);
	}
}
