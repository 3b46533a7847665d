/*
 * Closes the settings screen on a click.
 */
package dordelin.alldict.com.base.ui.activity;

import android.view.View;

class SettingsCloseListener implements View.OnClickListener
{
    final SettingsActivity activity;

    SettingsCloseListener(final SettingsActivity settingsActivity)
    {
        activity = settingsActivity;
    }

    @Override
    public void onClick(final View view)
    {
        activity.finish();
    }
}
