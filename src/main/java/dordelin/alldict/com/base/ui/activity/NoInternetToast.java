/*
 * Shows the no-internet message as a toast in the phrase activity's context whenever it is run.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;

import dordelin.alldict.com.base.util.AppUtils;

class NoInternetToast implements Runnable
{
    final PhraseActivity activity;

    NoInternetToast(final PhraseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        AppUtils.getInstance(activity).showToast(activity.getString(R.string.no_internet_connection));
    }
}
