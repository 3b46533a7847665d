/*
 * Settings screen made of a toolbar and a framework PreferenceFragment built from R.xml.pref. The
 * fragment wires the notification checkbox and the backup entry to their own listeners. While it
 * is resumed, it watches shared preferences so that the language and hour summaries show the
 * chosen values, and a new hour also reschedules the reminder through PollReceiver.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.notification.PollReceiver;
import dordelin.alldict.uzen.R;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SettingsActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.settings_toolbar);
		
		Toolbar toolbar = findViewById(R.id.toolbar2);
		setSupportActionBar(toolbar);
		toolbar.setLogo(R.drawable.ic_settings_white_36dp);
		// Navigation icon clicks are handled by SettingsCloseListener with this activity.
		toolbar.setNavigationOnClickListener(new SettingsCloseListener(this));
		
		// The platform FragmentManager is used, not the support one, because PreferenceFragment is
		// a framework fragment.
		FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace rather than add keeps a single settings fragment in content_frame whenever
        // onCreate runs again.
        transaction.replace(R.id.content_frame, new SettingsFragment());
        transaction.commit();
	}
	
	public static class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
	    
		@Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        
	        addPreferencesFromResource(R.xml.pref);
	        
	        // Both keys must exist in R.xml.pref, and the cast requires notif to be a checkbox
	        // preference.
	        CheckBoxPreference pNotif = (CheckBoxPreference) getPreferenceManager().findPreference("notif");
            pNotif.setOnPreferenceChangeListener(new NotificationToggleListener(this));
            
            Preference pBackup = getPreferenceManager().findPreference("backup");
            pBackup.setOnPreferenceClickListener(new BackupPreferenceListener(this));
	    }
		
		@SuppressWarnings("deprecation")
		@Override
	    public void onPause() { 
	        super.onPause();
	        // The listener is registered only between onResume and onPause, so changes made while
	        // paused don't update the summaries.
	        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	    }
	
		@SuppressWarnings("deprecation")
		@Override
	    public void onResume() {
	        super.onResume();
	        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	    }
	
		@SuppressWarnings("deprecation")
		@Override
	    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	       // Only languages and hours are handled; other keys are ignored, and the defaults given
	       // here apply when no value is stored.
	       if (key.equals("languages")) {
	            ListPreference languagesPref = (ListPreference) getPreferenceManager().findPreference("languages");
	            languagesPref.setSummary(sharedPreferences.getString("languages", "English"));
	        } else if(key.equals("hours")) {
	        	ListPreference hoursPref = (ListPreference) getPreferenceManager().findPreference("hours");
	            hoursPref.setSummary(sharedPreferences.getString("hours", "12:00"));
	            
	            // Called only on an hour change, after its summary is updated, with the host
	            // activity as context.
	            PollReceiver.scheduleReminder(getActivity());
	        }
	    }
	}
}
