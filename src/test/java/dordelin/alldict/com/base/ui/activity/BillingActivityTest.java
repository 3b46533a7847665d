/*
 * Drives the billing screen the way a user reaches it. open() starts the start screen, taps its
 * remove-ads menu item and builds the billing activity from the intent that tap queued. For an
 * unpaid user the test expects no spinner, no dialog and no premium flag. When a purchase was
 * recorded through BillingHelper beforehand, it expects the screen to restore it, set premium and
 * show a dialog whose positive button restarts the start screen and finishes the billing one.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.dictionary.core.main.billing.BillingHelper;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    private BillingActivity open() {

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_remove_ads);
        // getNextStartedActivity returns the intent queued by the menu tap, so the billing screen
        // is built with the extras the app itself passes.
        return Robolectric.buildActivity(BillingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void unpaidTheFlowEndsWithoutPremium() {

        BillingActivity activity = open();

        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(AppPrefs.getInstance(activity).isPremium());
    }

    @Test
    public void aRecordedPurchaseIsRestoredAndMakesTheUserPremium() {

        // The purchase is recorded before open(), so it already exists while the billing screen
        // sets up; the MainActivity here is only built, not set up, and serves as a context.
        BillingHelper.recordPurchase(Robolectric.buildActivity(MainActivity.class).get(), "dordelin.alldict.uzen.buy");
        BillingActivity activity = open();

        assertTrue(AppPrefs.getInstance(activity).isPremium());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
