/*
 * Posted by BackupManager.onFailure to the UI thread, where it calls showResult(true) on the
 * BackupActivity.
 */
package app.backup;

import dordelin.alldict.com.base.ui.activity.BackupActivity;

class ShowProgressRunnable implements Runnable {

    final BackupManager manager;

    ShowProgressRunnable(BackupManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        ((BackupActivity) manager.context).showResult(true);
    }
}
