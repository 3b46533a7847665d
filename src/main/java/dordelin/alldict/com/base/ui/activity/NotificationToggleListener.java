package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.notification.PollReceiver;

import android.Manifest;
import android.os.Build;
import android.preference.Preference;

/**
 * Turns the daily reminder on or off with the "notif" check box.
 */
class NotificationToggleListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity.SettingsFragment settingsFragment;

    NotificationToggleListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // The new value is stored only after this returns, so store it first for scheduleReminder.
        preference.getEditor().putBoolean("notif", (Boolean) newValue).apply();
        PollReceiver.scheduleReminder(settingsFragment.getActivity());
        // Since Android 13 the reminder shows only with the user's leave.
        if ((Boolean) newValue && Build.VERSION.SDK_INT >= 33) {
            settingsFragment.getActivity().requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 0);
        }
        return true;
    }
}
