/*
 * Opens the backup screen when its preference is clicked. It starts BackupActivity from the
 * settings fragment's activity and returns true so the click counts as handled.
 */
package dordelin.alldict.com.base.ui.activity;

import android.content.Intent;
import android.preference.Preference;

class BackupPreferenceListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity.SettingsFragment settingsFragment;

    BackupPreferenceListener(SettingsActivity.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(settingsFragment.getActivity(), BackupActivity.class);
        settingsFragment.startActivity(intent);
        return true;
    }
}
