/*
 * Exercises BackupActivity against the local server: entering the e-mail, backing up, restoring,
 * and the failure messages. Each test opens the activity as a user would, through row 4 of the
 * settings list. It then drives the buttons and their input dialogs, and reads the result dialog
 * once the progress bar is gone.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.DictionaryEntry;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class BackupActivityTest {

    /**
     * Set by open(); every helper below reads from it.
     */
    private BackupActivity activity;

    /** Clicks the view, then the dialog's positive button after typing the input. */
    private void click(int view, String input) {

        activity.findViewById(view).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (input != null) ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(input);
        // -1 is DialogInterface.BUTTON_POSITIVE.
        dialog.getButton(-1).performClick();
        // Idling the main looper runs whatever the click posted before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {

        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the backup or restore and returns the result dialog's message. */
    private String result() throws Exception {

        // The progress bar is expected to be GONE once the work has ended, so that marks
        // completion.
        TestSupport.waitFor(() -> activity.findViewById(R.id.progressBackup).getVisibility() == View.GONE);
        // The latest dialog is taken to be the result dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private void open() throws Exception {

        TestSupport.startServer();
        // Row 4 of the settings list is expected to start BackupActivity, and the started intent
        // is used to build it.
        SettingsActivityTest.openSettings().performItemClick(null, 4, 4);
        activity = Robolectric.buildActivity(BackupActivity.class,
                shadowOf(getApplication()).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aRestoreBringsTheBackedUpWordsBack() throws Exception {

        HistoryStore store = HistoryStore.getInstance(getApplication());
        // A stored word gives the backup something to carry.
        store.addWord(new DictionaryEntry("window", 0), new ArrayList<DictionaryEntry>(), store.getCategories().get(0));
        open();

        // without an e-mail, backing up asks for one first
        click(R.id.btnBackup, " Me@Example.com ");
        // The e-mail is shown trimmed and lower-cased.
        assertEquals("me@example.com", text(R.id.tvBackupEmail));
        activity.findViewById(R.id.btnBackup).performClick();
        // This second press, with an e-mail now set, runs the backup itself.
        assertEquals("Backup saved", result());

        // Deleting the word before the restore shows that it came back from the backup.
        store.deleteWord(store.findEntry("window"));
        click(R.id.btnRestore, null);
        assertEquals("Words restored", result());
        assertEquals("window", store.getWords(store.getCategories().get(0)).get(0).getName());

        // a backup that never reaches the server is no success
        TestSupport.stopServer();
        // After the server stops, the same backup press must report failure.
        activity.findViewById(R.id.btnBackup).performClick();
        assertEquals("Failed, please try again", result());
    }

    @Test
    public void keepsOnlyAValidEmailAndReportsARestoreWithNothingStored() throws Exception {

        open();
        click(R.id.tvBackupEmail, "nobody");
        // "nobody" is not kept, so the label still shows that no e-mail is set.
        assertEquals("No e-mail yet", text(R.id.tvBackupEmail));

        click(R.id.tvBackupEmail, "nobody@example.com");
        // Nothing has been backed up under this address, so the restore is expected to report
        // failure.
        click(R.id.btnRestore, null);
        assertEquals("Failed, please try again", result());
    }
}
