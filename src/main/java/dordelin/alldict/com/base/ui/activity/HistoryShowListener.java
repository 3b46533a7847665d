package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Gives both buttons of the clear dialog theme_blue once it shows.
 */
class HistoryShowListener implements DialogInterface.OnShowListener {

	final HistoryActivity activity;

	final AlertDialog dialog;

	HistoryShowListener(HistoryActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		int color = ThemeColors.getColor(this.activity, R.color.theme_blue);
		this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
		this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
	}
}
