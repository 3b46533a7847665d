package dordelin.alldict.com.base.ui.activity;

import app.backup.BackupManager;

import com.google.android.gms.ads.AdListener;

/**
 * Restores once the interstitial shown before the restore is closed.
 */
class BackupAdListener extends AdListener {

	final BackupActivity activity;

	BackupAdListener(BackupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		BackupManager.getInstance(activity).restore();
	}
}
