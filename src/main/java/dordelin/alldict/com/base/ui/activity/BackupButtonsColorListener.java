/*
 * Colors an AlertDialog's buttons with theme_blue when it is shown. The buttons are read in onShow
 * because the dialog has built them by the time it is shown.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Both the negative and the positive button get theme_blue once the dialog shows.
 */
class BackupButtonsColorListener implements DialogInterface.OnShowListener {

	final BackupActivity backupActivity;

	final AlertDialog dialog;

	BackupButtonsColorListener(BackupActivity activity, AlertDialog dialog) {
		this.backupActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		// The color is looked up with the BackupActivity held since construction as the context.
		int color = ThemeColors.getColor(this.backupActivity, R.color.theme_blue);
		this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(color);
		this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
	}
}
