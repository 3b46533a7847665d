package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;

import android.content.DialogInterface;

import androidx.appcompat.app.l;

/**
 * -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Both get theme_blue once the
 * dialog shows.
 */
class BackupButtonsColorListener implements DialogInterface.OnShowListener {

	final BackupActivity backupActivity;

	final l dialog;

	BackupButtonsColorListener(BackupActivity activity, l dialog) {
		this.backupActivity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		int b = ThemeColors.getColor(this.backupActivity, R.color.theme_blue);
		this.dialog.b(-2).setTextColor(b);
		this.dialog.b(-1).setTextColor(b);
	}
}
