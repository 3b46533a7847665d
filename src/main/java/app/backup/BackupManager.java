/*
 * Coordinates one backup or restore of the user_data database against a remote server. backup()
 * and restore() do nothing while another run is active. Otherwise they set the mode and the
 * running flag, show progress on the BackupActivity and hand the work to a background thread. The
 * backup thread calls prepareBackupFile and uploadBackup. Both threads report through onSuccess or
 * onFailure, which clear the flag and post a result runnable to the UI thread. The held context
 * must be a BackupActivity for those calls to succeed.
 */
package app.backup;

import dordelin.alldict.com.base.ui.activity.BackupActivity;
import dordelin.alldict.com.base.util.AppPrefs;

import android.content.Context;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class BackupManager {

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static BackupManager instance;
    /**
     * Replaced on every getInstance call, and the runnables read it when they run, so they use the
     * most recently passed context.
     */
    Context context;
    /**
     * Guards against overlapping runs: it is set in backup() and restore() and cleared only in
     * onSuccess and onFailure.
     */
    private boolean running = false;
    /**
     * Holds "backup" or "restore" for the last started run and keeps that value after the run
     * ends; it is null before the first run.
     */
    private String mode;

    private BackupManager(Context context) {

        this.context = context;
    }

    /**
     * On any failure it reports through onFailure and returns null, which uploadBackup treats as
     * nothing to send.
     */
    final File prepareBackupFile() {

        String sourcePath = context.getDatabasePath("user_data").getAbsolutePath();

        File fileData = new File(sourcePath);

        File zipFile = null;

        try {

            zipFile = zipFile(fileData);
        } catch (Exception e) {

            onFailure();
        }

        return zipFile;
    }

    /**
     * Ends a run as failed: clears running so a new run may start, then posts
     * ShowProgressRunnable, which calls showResult(true) on the UI thread.
     */
    final void onFailure() {

        running = false;
        ((BackupActivity) context).runOnUiThread(new ShowProgressRunnable(this));
    }

    /**
     * Ends a run as successful: clears running and posts HideProgressRunnable, which calls
     * showResult(false) on the UI thread.
     */
    final void onSuccess() {

        running = false;
        ((BackupActivity) context).runOnUiThread(new HideProgressRunnable(this));
    }

    public String getMode() {

        return mode;
    }

    public boolean isRunning() {

        return running;
    }

    /**
     * Starts a restore unless a run is active; a second call while running is ignored.
     */
    public void restore() {

        if (!running) {

            mode = "restore";

            running = true;

            ((BackupActivity) context).showProgress();

            // The download and extraction run off the UI thread, and results come back through
            // onSuccess or onFailure.
            new Thread(new RestoreDownloadRunnable(this)).start();
        }
    }

    /**
     * Base server address, overridable with the backup.url system property; both the upload and
     * the download URLs are built from it.
     */
    static final String URL = System.getProperty("backup.url", "http://203.0.113.10");
    private static final String SET_URL = "/dict/setData.php";

    /**
     * Creates the instance on the first call and always swaps in the given context, so a later
     * activity replaces an earlier one.
     */
    public static BackupManager getInstance(Context context) {

        if (instance == null) {

            instance = new BackupManager(context);
        }

        instance.context = context;

        return instance;
    }

    /**
     * Writes the given file as the single entry, named after the file, of <email>.zip in the cache
     * directory, copying 2048 bytes at a time.
     */
    private File zipFile(File fileData) throws IOException {

        File fileOutput = new File(context.getCacheDir(), AppPrefs.getInstance(context).getEmail() + ".zip");

        // Removes any leftover archive with the same name; the result of the delete is not
        // checked.
        fileOutput.delete();

        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fileOutput)));

        try {
            byte[] buf = new byte[2048];
            int len;
            FileInputStream in = new FileInputStream(fileData);
            BufferedInputStream bin = new BufferedInputStream(in, buf.length);
            try {
                ZipEntry entry = new ZipEntry(fileData.getName());
                zos.putNextEntry(entry);
                while ((len = bin.read(buf, 0, buf.length)) != -1) {
                    zos.write(buf, 0, len);
                }
            } finally {
                bin.close();
            }
        } finally {
            // Closing the zip stream finishes the entry and writes the archive directory; it runs
            // even when the copy throws.
            zos.close();
        }

        return fileOutput;
    }

    /**
     * Starts a backup unless a run is active, in the same way as restore().
     */
    public void backup() {

        if (!running) {

            mode = "backup";

            running = true;

            ((BackupActivity) context).showProgress();

            new Thread(new BackupRunnable(this)).start();
        }
    }

    /**
     * Returns whether the server answered that it stored the backup.
     */
    boolean uploadBackup(File zipFile) {

        // A null archive means zipping already failed and was already reported, so nothing is
        // sent.
        if (zipFile == null) {

            return false;
        }

        // Without a backup.url property this is the default address followed by /dict/setData.php.
        String url = URL + SET_URL;
        boolean stored = false;

        try {

            HttpClient client = new DefaultHttpClient();

            HttpPost request = new HttpPost(url);

            MultipartEntity entity = new MultipartEntity();

            // The form carries the account email, the app's package name and the archive under
            // fixed field names.
            entity.addPart("mail", new StringBody(AppPrefs.getInstance(context).getEmail()));
            entity.addPart("lang", new StringBody(context.getApplicationContext().getPackageName()));
            entity.addPart("backup_zip", new FileBody(zipFile));

            request.setEntity(entity);

            HttpResponse response = client.execute(request);
            // Only HTTP 200 counts as stored; any other status, or an exception, leaves stored
            // false.
            stored = response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK;

        } catch (Exception e) {

            e.printStackTrace();
        }

        // The archive is deleted whether or not the upload worked.
        zipFile.delete();
        return stored;
    }
}
