/*
 * Restores the user_data database from the server on a worker thread. It downloads the archive for
 * this package and account email into a temporary cache file, then closes the history store. Next
 * it unpacks the archive into the database directory, deletes the temporary file and reopens the
 * store. A non-200 response, an I/O error or a zip error reports through onFailure; a successful
 * extraction reports through onSuccess.
 */
package app.backup;

import app.data.HistoryStore;

import dordelin.alldict.com.base.util.AppPrefs;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class RestoreDownloadRunnable implements Runnable {

    final BackupManager manager;

    RestoreDownloadRunnable(BackupManager manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        try {

            HttpClient client = new DefaultHttpClient();

            // The path is URL/dict_backup/<package name>/<email>.zip, so each app and account maps
            // to one archive path.
            HttpGet request = new HttpGet(BackupManager.URL+"/dict_backup/"+manager.context.getApplicationContext().getPackageName()+"/"+AppPrefs.getInstance(manager.context).getEmail()+".zip");
            request.setHeader("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 5.0; .NET CLR 1.1.4322; .NET CLR 2.0.50215;)");
            HttpResponse response = client.execute(request);

            // Any status other than 200 is reported as a failure without touching the local
            // database.
            if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {

                InputStream is = response.getEntity().getContent();
                BufferedInputStream bis = new BufferedInputStream(is);

                File file = File.createTempFile("backup", "zip", manager.context.getCacheDir());

                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                int read;

                try {
                    // Copies one byte per call; the buffered streams keep this from reaching the
                    // network or disk on every byte.
                    while ((read = bis.read()) != -1) {

                        bos.write(read);
                    }
                } finally {
                    bis.close();
                    bos.close();
                }

                // The store is closed before extraction so the database file can be overwritten;
                // it is reopened below whether extraction worked or not.
                HistoryStore.getInstance(manager.context).close();

                String destination = manager.context.getDatabasePath("user_data").getAbsolutePath();

                File fileData = new File(destination);

                boolean extracted = true;

                // unpack the archive into the databases folder
                try {

                    // Entries are written into the database directory under their stored names, so
                    // an entry named user_data replaces the current database.
                    new ZipFile(file).extractAll(fileData.getParentFile().toString());
                } catch (ZipException e) {

                    extracted = false;
                    manager.onFailure();
                }
                // The temporary file is removed on both outcomes.
                file.delete();

                if (extracted) {
                    manager.onSuccess();
                }
                HistoryStore.getInstance(manager.context).open();

            } else {

                manager.onFailure();
            }
        } catch (IOException e) {

            e.printStackTrace();
            manager.onFailure();
        }
    }
}
