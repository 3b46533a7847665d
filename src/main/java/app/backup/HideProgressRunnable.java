/*
 * Posted by BackupManager.onSuccess to the UI thread, where it calls showResult(false) on the
 * BackupActivity.
 */
package app.backup;

import dordelin.alldict.com.base.ui.activity.BackupActivity;

class HideProgressRunnable implements Runnable {

    final BackupManager manager;

    HideProgressRunnable(BackupManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        ((BackupActivity) manager.context).showResult(false);
    }
}
