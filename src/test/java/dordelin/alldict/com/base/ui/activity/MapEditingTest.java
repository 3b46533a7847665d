/*
 * Tests creating and editing maps in NewFavoriteActivity and adding word pairs in NewWordActivity,
 * each reached the way a user would. chooseMap() picks a row of the start screen's maps picker and
 * returns the started intent: row 0 opens the first map, and row 1 opens the new-map screen.
 * fromMap() opens the first map in the view field and returns the intent its menu item started for
 * result, so a test can later deliver a result to that screen. save() picks a cell of the colour
 * or image grid, sets the name and saves.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.ui.fragment.MapLookFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** New and edited maps (NewFavoriteActivity) and new word pairs (NewWordActivity). */
@RunWith(RobolectricTestRunner.class)
public class MapEditingTest {

    private final HistoryStore store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
    private FavoriteViewActivity view;
    private NewFavoriteActivity activity;
    private RecyclerView list;

    /** Picks the row of the start screen's maps list; returns the screen it starts. */
    private Intent chooseMap(int row) {

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_maps);
        TestSupport.pick(main, "map_choose", row);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Opens the first map and starts the screen of its menu item. */
    private Intent fromMap(int item) {

        view = Robolectric.buildActivity(FavoriteViewActivity.class, chooseMap(0)).setup().get();
        shadowOf(view).clickMenuItem(item);
        return shadowOf(view).getNextStartedActivityForResult().intent;
    }

    /** Picks a cell of the colour (tab 0) or image (tab 1) grid, names the map and saves. */
    private void save(int tab, int cell, String name) {

        // The tab number indexes the manager's fragment list, colour grid first and image grid
        // second.
        MapLookFragment grid = (MapLookFragment) activity.getSupportFragmentManager().getFragments().get(tab);
        ((ViewGroup) grid.getView()).getChildAt(cell).performClick();
        ((EditText) activity.findViewById(R.id.favorite_name)).setText(name);
        shadowOf(activity).clickMenuItem(R.id.action_save_fav);
    }

    private EditText field(int row, int id) {

        // Idles so the row exists before its holder is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void newMapNeedsANameAndTakesThePickedLook() {

        activity = Robolectric.buildActivity(NewFavoriteActivity.class, chooseMap(1)).setup().get();
        // An empty name keeps the screen open.
        save(0, 2, "");
        assertFalse(activity.isFinishing());

        // Colour cell 2 from the failed save stays picked; this save adds image cell 1 and stores
        // the map at index 1 with the asserted colour and image.
        save(1, 1, "Animals");
        assertTrue(activity.isFinishing());
        Category map = store.getCategories().get(1);
        assertEquals("Animals #e53935 ic_map_circle", map.getName() + " " + map.getColor() + " " + map.getImage());
    }

    @Test
    public void editFromTheMapUpdatesItOrDeletesIt() {

        // Home gets dog so the delete below can be shown to remove the map's words too.
        int id = store.getCategories().get(0).getId();
        store.addWord(new DictionaryEntry("dog", 0), List.of(), store.getCategory(id));
        Intent edit = fromMap(R.id.action_edit_map);
        activity = Robolectric.buildActivity(NewFavoriteActivity.class, edit).setup().get();
        // Colour cell 1 is picked and the map renamed Home.
        save(0, 1, "Home");
        assertEquals("Home", store.getCategory(id).getName());

        // the map's screen opens anew with the new look, and closes once the map is deleted
        shadowOf(view).receiveResult(edit, 0, null);
        // The result, code 0 here, makes the map screen finish and start itself again with the new
        // colour extra.
        assertTrue(view.isFinishing());
        assertEquals("#43a047", shadowOf(view).getNextStartedActivity().getStringExtra("color"));
        // A new map screen and editor are built from the edit intent, so the next result reaches a
        // screen whose map is then deleted.
        view = Robolectric.buildActivity(FavoriteViewActivity.class, edit).setup().get();
        activity = Robolectric.buildActivity(NewFavoriteActivity.class, edit).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_delete_fav);
        assertNull(store.getCategory(id));
        assertNull(store.findEntry("dog"));
        // Cleared so the null check sees only what follows the result: with the map gone the
        // screen finishes without restarting.
        shadowOf(view).clearNextStartedActivities();
        shadowOf(view).receiveResult(edit, 0, null);
        assertTrue(view.isFinishing());
        assertNull(shadowOf(view).getNextStartedActivity());
    }

    @Test
    public void newWordsSavesTheFullPairsKeepingTypedWordsWithTheirLanguage() {

        Intent intent = fromMap(R.id.action_new_words);
        NewWordActivity words = Robolectric.buildActivity(NewWordActivity.class, intent).setup().get();
        list = words.findViewById(R.id.lvNewWords);
        // The screen starts with six empty pair rows.
        assertEquals(6, list.getAdapter().getItemCount());
        field(0, R.id.etFirstWord).setText("dog");
        field(1, R.id.etSecondWord).setText("mushuk");
        shadowOf(words).clickMenuItem(R.id.action_save_word);
        // With no row holding both words nothing is saved and the screen stays open.
        assertFalse(words.isFinishing());

        // English goes to the right
        words.findViewById(R.id.btnChangeDirection).performClick();
        // The swap carries typed text across with its language: dog moves to the second column and
        // mode 1 is stored.
        assertEquals("dog", field(0, R.id.etSecondWord).getText().toString());
        assertEquals(1, AppPrefs.getInstance(words).getMode());
        field(0, R.id.etFirstWord).setText("it");
        // The fab appends a seventh row, index 6.
        words.findViewById(R.id.fab).performClick();
        field(6, R.id.etFirstWord).setText("ot");
        field(6, R.id.etSecondWord).setText("horse");
        shadowOf(words).clickMenuItem(R.id.action_save_word);
        assertEquals(Activity.RESULT_OK, shadowOf(words).getResultCode());
        // Index 1 is the ot pair: first column language 1, translation language 0.
        DictionaryEntry word = store.getWords(view.getCategory()).get(1);
        assertEquals("ot 1 horse 0", word.getName() + " " + word.getLangId() + " "
                + word.getTranslations().get(0).getName() + " " + word.getTranslations().get(0).getLangId());

        // The result reloads the map screen's list, which then holds two words: the it–dog pair
        // and the ot–horse pair, without the incomplete mushuk row.
        shadowOf(view).receiveResult(intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((RecyclerView) view.findViewById(R.id.rvLocalWords)).getAdapter().getItemCount());
    }
}
