/*
 * Click handler for a backup dialog's cancel choice; it does nothing itself, and the dialog closes
 * by its default behaviour.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.DialogInterface;

class BackupCancelListener implements DialogInterface.OnClickListener {
	
	final BackupActivity activity;

	BackupCancelListener(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// none		
	}
}
