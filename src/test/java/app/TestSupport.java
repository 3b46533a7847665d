package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Test helpers: one stand-in server on this machine for the app, waiting for worker threads, and
 * picking a row of a list dialog.
 */
public class TestSupport {

    private static StandInServer server;
    private static int port;

    /** Starts the server, again on its first port after a stop. */
    public static synchronized StandInServer startServer() throws Exception {

        if (server == null) server = StandInServer.start(port, "stubs/standin/words.tsv");
        port = server.getPort();
        System.setProperty("dict.url", "http://127.0.0.1:" + server.getPort());
        System.setProperty("backup.url", "http://127.0.0.1:" + server.getPort());
        return server;
    }

    public static synchronized void stopServer() {

        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {

        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {

            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Picks the row of the list dialog that the activity shows under the tag. */
    public static void pick(Activity activity, String tag, int row) {

        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) fragment.getDialog()).getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
