/*
 * Forwards clicks on a view in EditWordActivity to the activity's editHelper, which decides what
 * the click does.
 */
package dordelin.alldict.com.base.ui.activity;

import android.view.View;

class EditWordClickListener implements View.OnClickListener {
	
	final EditWordActivity activity;

	EditWordClickListener(EditWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.editHelper.handleClick();
	}
}
