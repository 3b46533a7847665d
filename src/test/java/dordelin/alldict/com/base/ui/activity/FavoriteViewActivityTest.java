/*
 * Exercises the map screen end to end against the HistoryStore the test seeds: two word pairs go
 * into the first (home) category and the screen is reached through the start screen's maps menu.
 * The test then checks the listing, search over translations, the learned checkbox, copy and move
 * through the action mode, the reload after the detail screen returns, and the learn item on an
 * empty map. The steps share the list field, and each relies on the store state the previous step
 * left.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;
import app.words.list.LocalWordAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteViewActivityTest {

    /**
     * Taken from the application, so the data seeded here is what the screens built by the test
     * are expected to show.
     */
    private final HistoryStore store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
    private RecyclerView list;

    /**
     * Joins a category's word names with single spaces in store order, e.g. "dog cat", so one
     * assertEquals checks both content and order.
     */
    private String names(Category map) {

        StringBuilder sb = new StringBuilder();
        for (DictionaryEntry w : store.getWords(map)) sb.append(w.getName()).append(' ');
        return sb.toString().trim();
    }

    /** Long-presses the row and runs the action mode's action on it. */
    private void act(int row, int action) {

        // Idles first so the rows are bound before the holder is looked up; the long click selects
        // the row, and the action then runs on the adapter directly with a null ActionMode and a
        // fake menu item.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(row).itemView.performLongClick();
        ((LocalWordAdapter) list.getAdapter()).onActionItemClicked(null, new RoboMenuItem(action));
    }

    @Test
    public void listsTheMapsWordsAndCopiesMovesAndMarksThem() throws Exception {

        // Index 0 of getCategories is treated as the home category that exists before anything is
        // added.
        Category home = store.getCategories().get(0);
        Category animals = new Category("Animals", "#e53935", "ic_folder_special_white_36dp");
        store.add(animals);
        List<WordPair> pairs = new ArrayList<>();
        pairs.add(new WordPair(new DictionaryEntry("dog", 0), new DictionaryEntry("it", 1)));
        pairs.add(new WordPair(new DictionaryEntry("cat", 0), new DictionaryEntry("mushuk", 1)));
        // Both pairs go to home with the English-side word in language 0; Animals stays empty,
        // which the copy and move checks below depend on.
        store.addWords(pairs, home);

        // the start screen's maps menu opens the picked map
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_maps);
        // Row 0 of the "map_choose" picker opens home, the map holding the two words; later picks
        // of row 1 reach Animals.
        TestSupport.pick(main, "map_choose", 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FavoriteViewActivity.class.getName(), intent.getComponent().getClassName());

        FavoriteViewActivity activity = Robolectric.buildActivity(FavoriteViewActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.rvLocalWords);
        shadowOf(Looper.getMainLooper()).idle();
        // One row per word; row 1 is cat, shown with its translation.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("mushuk", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvLocalTransName)).getText().toString());

        // the search matches translations too
        activity.searchView.setQuery("mush", false);
        assertEquals(1, list.getAdapter().getItemCount());
        activity.searchView.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbLearned).performClick();
        // Ticking the learned box sets progress to 6 and unticking sets it to 0; the idle between
        // clicks rebinds row 0 so the second click reaches a fresh holder.
        assertEquals(6, store.findEntry("dog").getLearnProgress());
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbLearned).performClick();
        assertEquals(0, store.findEntry("dog").getLearnProgress());

        // Copying dog (row 0) to picker row 1, Animals, leaves home unchanged and gives Animals a
        // dog that keeps its translation "it".
        act(0, R.id.action_copy_word);
        TestSupport.pick(activity, "map_choose", 1);
        assertEquals("dog cat", names(home));
        assertEquals("dog", names(animals));
        assertEquals("it", store.getWords(animals).get(0).getTranslations().get(0).getName());

        // Moving cat (row 1) removes it from home; in Animals it is listed before dog, and the
        // screen drops to one row.
        act(1, R.id.action_move_word);
        TestSupport.pick(activity, "map_choose", 1);
        assertEquals("dog", names(home));
        assertEquals("cat dog", names(animals));
        assertEquals("mushuk", store.getWords(animals).get(0).getTranslations().get(0).getName());
        assertEquals(1, list.getAdapter().getItemCount());

        // a tap opens the word's detail, whose change reloads the list
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The tap opens the detail for result with the word id under "wordId"; dog is deleted
        // before RESULT_OK arrives, so the empty list shows that the result reloads it from the
        // store.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(store.findEntry("dog").getId(), detail.getIntExtra("wordId", 0));
        store.deleteWord(store.findEntry("dog"));
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        assertEquals(0, list.getAdapter().getItemCount());

        // an empty map has no exercise to learn
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.action_learn);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
