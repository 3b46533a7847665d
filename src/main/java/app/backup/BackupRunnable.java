/*
 * Runs one backup on a worker thread: closes the history store, zips and uploads the database,
 * reopens the store, then reports the outcome to the manager.
 */
package app.backup;

import app.data.HistoryStore;

import java.io.File;

class BackupRunnable implements Runnable {

    final BackupManager manager;

    BackupRunnable(BackupManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        try {

            // Closing first means this store does not hold the database file open while it is
            // being copied.
            HistoryStore.getInstance(manager.context).close();
            File backupFile = manager.prepareBackupFile();
            boolean stored = manager.uploadBackup(backupFile);
            HistoryStore.getInstance(manager.context).open();
            // a null file means zipping failed and the failure was already reported
            if (stored) {
                manager.onSuccess();
            } else if (backupFile != null) {
                manager.onFailure();
            }
        } catch (Exception e) {

            e.printStackTrace();
            manager.onFailure();
        }
    }
}
