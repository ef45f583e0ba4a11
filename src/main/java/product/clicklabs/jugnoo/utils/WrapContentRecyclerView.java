package product.clicklabs.jugnoo.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list as tall as all its rows, for lists inside a ScrollView: there a plain RecyclerView lays
 * out only the rows that fit the height left for it.
 */
public class WrapContentRecyclerView extends RecyclerView {
	public WrapContentRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
