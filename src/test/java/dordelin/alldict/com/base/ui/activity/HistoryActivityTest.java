/*
 * Fills the history through the store, opens the history screen from the start screen's menu, and
 * checks its rows and item count as the list is sorted, searched, tapped and cleared. rows() idles
 * the main looper and joins the shown names; count() reads the counter, which is the count, a
 * space and the items_count string.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import app.data.HistoryStore;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private HistoryActivity activity;
    private RecyclerView list;

    private String rows() {

        // Idling first lets the adapter rebind after a sort, query or clear, so each holder read
        // below matches the current items, giving e.g. "cat apple book".
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {

            sb.append(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvHistoryName)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private String count() {

        return ((TextView) activity.findViewById(R.id.tvhistItemCount)).getText().toString();
    }

    @Test
    public void listsSortsFiltersAndClearsTheLookUps() throws Exception {

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HistoryStore store = HistoryStore.getInstance(main);
        // cat is added twice and the 5 ms sleep separates the adds in time; the asserts below
        // expect one row per distinct word.
        for (String word : new String[] {"cat", "book", "cat", "apple"}) {

            store.addHistory(word, 0);
            Thread.sleep(5);
        }

        shadowOf(main).clickMenuItem(R.id.action_history);
        Intent intent = shadowOf(main).getNextStartedActivity();
        activity = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lvHistory);

        // Three rows and a count of 3 for four adds: the two cat look-ups share one row.
        assertEquals("cat apple book", rows());
        assertEquals("3 " + activity.getString(R.string.items_count), count());

        // name up, kept for the next start
        ((Spinner) activity.findViewById(R.id.spHistorySort)).setSelection(1);
        // Selection 1 sorts by name ascending; a second instance built from the same intent starts
        // with position 1, so the choice outlives the instance.
        assertEquals("apple book cat", rows());
        HistoryActivity next = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        assertEquals(1, ((Spinner) next.findViewById(R.id.spHistorySort)).getSelectedItemPosition());

        // "OO" matches "book" regardless of case, and the counter follows the filtered count.
        activity.searchView.setQuery("OO", false);
        assertEquals("book", rows());
        assertEquals("1 " + activity.getString(R.string.items_count), count());

        // Tapping a row starts the start screen with the word under the "name" extra.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lookUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), lookUp.getComponent().getClassName());
        assertEquals("book", lookUp.getStringExtra("name"));

        // The dialog's positive button clears the history; the query is emptied afterwards so the
        // empty list reflects the store rather than the filter, and the delete item is hidden once
        // nothing is left.
        shadowOf(activity).clickMenuItem(R.id.action_delete_history);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        activity.searchView.setQuery("", false);
        assertEquals("", rows());
        assertEquals("0 " + activity.getString(R.string.items_count), count());
        assertFalse(((Toolbar) activity.findViewById(R.id.toolbarHistory)).getMenu().findItem(R.id.action_delete_history).isVisible());
    }
}
