/*
 * Robolectric tests of the settings screen, opened from the main screen's menu. Its two static
 * helpers are also used by PlayerActivityTest: openSettings returns the preference list view, and
 * choose picks an item of the list preference in a row. One test checks that switching the
 * reminder on asks for the notification permission and schedules a daily alarm at the chosen hour,
 * and that switching it off cancels the alarm. The other checks that a boot broadcast sets the
 * alarm again without notifying, and that firing the alarm posts a notification that names a saved
 * word and opens the main screen.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import app.data.HistoryStore;
import app.dict.model.DictionaryEntry;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /** Opens the settings from the start screen's menu; rows: notif, hours, languages, pause interval, backup. */
    static ListView openSettings() {

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling lets the fragment in content_frame build its view before its android.R.id.list is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return settings.getFragmentManager().findFragmentById(R.id.content_frame).getView().findViewById(android.R.id.list);
    }

    /** Picks the item of the list setting in the row. */
    static void choose(ListView list, int row, int item) {

        // A null view with position and id both set to row is enough to open that preference's
        // dialog.
        list.performItemClick(null, row, row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item index counts from the top of the dialog's list.
        dialog.getListView().performItemClick(null, item, item);
        dialog.dismiss(); // ListPreference posts this to the dialog's window, which does not run here
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowAlarmManager.ScheduledAlarm alarm() {

        // peekNextScheduledAlarm leaves the alarm scheduled and returns null when there is none;
        // the first test uses that null to check cancelling.
        return shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    @Test
    public void theReminderIsScheduledAtTheChosenTimeWhileOn() {

        ListView list = openSettings();
        // Row 0 is the reminder switch; turning it on makes the screen request POST_NOTIFICATIONS
        // and schedule the alarm at 12:00.
        list.performItemClick(null, 0, 0);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf((Activity) list.getContext()).getLastRequestedPermission().requestedPermissions[0]);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        // SimpleDateFormat uses the default time zone, so the trigger time is compared as local
        // clock time.
        assertEquals("12:00", time.format(alarm().getTriggerAtMs()));

        // Item 3 of the hours row sets 20:00; the row's summary and the alarm both change to it,
        // and the alarm repeats every day.
        choose(list, 1, 3);
        assertEquals("20:00", ((Preference) list.getItemAtPosition(1)).getSummary().toString());
        assertEquals("20:00", time.format(alarm().getTriggerAtMs()));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm().getIntervalMs());

        // A second click on row 0 switches the reminder off, which removes the scheduled alarm.
        list.performItemClick(null, 0, 0);
        assertNull(alarm());
    }

    @Test
    public void theAlarmPostsAReminderNamingASavedWordThatOpensTheApp() {

        HistoryStore store = HistoryStore.getInstance(getApplication());
        // A saved word with no translations is enough for the reminder to name it.
        store.addWord(new DictionaryEntry("window", 0), new ArrayList<DictionaryEntry>(), store.getCategories().get(0));
        // on while the phone restarts: the boot sets the alarm again and posts nothing
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putBoolean("notif", true).apply();
        // The preference is written directly, so only the boot broadcast can have scheduled the
        // alarm fired below, and no notification may appear yet.
        getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        // fireAlarm sends the alarm's pending intent; idling runs its handling, which then posts
        // the one notification read below.
        shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE)).fireAlarm(alarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Do you still remember \"window\"?", notification.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the notification opens MainActivity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
