/*
 * Runs the daily learning reminder. scheduleReminder cancels any earlier alarm and, while "notif"
 * is on, sets an inexact daily RTC_WAKEUP alarm at the "hours" time that broadcasts back here. On
 * a boot-completed broadcast onReceive only reschedules, since the system drops alarms on reboot.
 * Otherwise it gathers every map's words from HistoryStore, names a random one, and posts
 * notification 1, which opens MainActivity and clears on tap.
 */
package dordelin.alldict.com.base.notification;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.uzen.R;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * The daily reminder: an alarm at the "hours" time of the settings while "notif" is on, and the
 * notification it posts.
 */
public class PollReceiver extends BroadcastReceiver {

    private static final String CHANNEL = "reminder";

    /**
     * Replaces the daily alarm by one at the "hours" time, or only cancels it when "notif" is off.
     */
    public static void scheduleReminder(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same request code and an Intent for this class on every call, so cancel removes the
        // alarm set earlier.
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(context, PollReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pi);

        if (!prefs.getBoolean("notif", false)) return;

        // "hours" is read as hour and minute around a colon. For example, "07:30" gives hour 7 and
        // minute 30; a value without a colon or digits throws.
        String[] time = prefs.getString("hours", "12:00").split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // For example, called at 14:00 for a 12:00 reminder, today's 12:00 has passed, so the
        // first alarm is tomorrow; called at 09:00, it is today.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_YEAR, 1);

        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
    }

    /**
     * Reminds the user to learn, naming one of the saved words when there is one; a tap opens the app.
     * After a restart it only sets the alarm again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            scheduleReminder(context);
            return;
        }

        HistoryStore store = HistoryStore.getInstance(context);
        List<DictionaryEntry> words = new ArrayList<>();
        for (Category category : store.getCategories()) words.addAll(store.getWords(category));

        // With no saved words the plain text is used. Otherwise nextInt(size) gives an index from
        // 0 to size-1.
        String text = words.isEmpty() ? context.getString(R.string.reminder_text)
                : context.getString(R.string.reminder_word, words.get(new Random().nextInt(words.size())).getName());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getString(R.string.daily_reminder), NotificationManager.IMPORTANCE_DEFAULT));
        }

        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);

        // The fixed id 1 replaces the previous reminder instead of stacking another one each day.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.ic_folder_special_white_36dp)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(text)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
