/*
 * Saves an email address typed into a dialog's EditText to AppPrefs, then has BackupActivity
 * reload the stored email.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;

import android.content.DialogInterface;
import android.widget.EditText;

class BackupSaveListener implements DialogInterface.OnClickListener {
	
	final BackupActivity backupActivity;
	
	final EditText input;

	BackupSaveListener(BackupActivity activity, EditText input) {
		this.backupActivity = activity;
		this.input = input;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Input is trimmed and lowercased, so "  AB " is stored as "ab"; text failing isValidEmail
		// is dropped without any message.
		String newEmail = this.input.getText().toString().trim().toLowerCase();
		
		if(this.backupActivity.isValidEmail(newEmail)) {
			AppPrefs.getInstance(this.backupActivity).setEmail(newEmail);
			this.backupActivity.loadEmail();
		}
	}
}
