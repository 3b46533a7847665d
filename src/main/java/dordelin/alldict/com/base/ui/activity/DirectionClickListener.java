package dordelin.alldict.com.base.ui.activity;

import android.view.View;

/**
 * Swaps the languages of the new pairs.
 */
class DirectionClickListener implements View.OnClickListener {

	final NewWordActivity activity;

	DirectionClickListener(NewWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.swapLanguages();
	}
}
