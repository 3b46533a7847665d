/*
 * Show listener for a BackupActivity dialog that recolors the positive button only, so the
 * negative button keeps its default color.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Runs when the dialog shows. Only the positive button gets theme_blue.
 */
class BackupColorListener implements DialogInterface.OnShowListener {

	final BackupActivity backupActivity;

	final AlertDialog dialog;

	BackupColorListener(BackupActivity activity, AlertDialog dialog) {
		this.backupActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		int color = ThemeColors.getColor(this.backupActivity, R.color.theme_blue);
		// getButton is called here, not in the constructor, because the dialog's buttons exist
		// once it is shown.
		this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(color);
	}
}
