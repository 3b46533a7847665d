/*
 * Covers the word detail screen, opened with a category's extras and a word id that setUp builds
 * after storing one pair, dog with translation it, in the home category. The main test sets the
 * word's colour from the header and edits it through EditWordActivity. It checks that the detail
 * list reloads when the edit result arrives, then moves the word to a new category and copies it
 * back. The second test deletes it from the menu. header() idles and reads the name in the top
 * row.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.uzen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LocalWordDetailActivityTest {

    private final HistoryStore store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
    private Category home;
    private Intent intent;

    @Before
    public void setUp() {

        // dog is stored through addWords so that findEntry can supply the id the screen is opened
        // with.
        home = store.getCategories().get(0);
        store.addWords(Collections.singletonList(new WordPair(new DictionaryEntry("dog", 0), new DictionaryEntry("it", 1))), home);
        // The intent carries the category's id, name, colour and image and the word id under
        // "wordId", the key the edit intent is read with below.
        intent = new Intent().putExtra("id", home.getId()).putExtra("name", home.getName()).putExtra("color", home.getColor())
                .putExtra("image", home.getImage()).putExtra("wordId", store.findEntry("dog").getId());
    }

    private String header(RecyclerView list) {

        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTopHeaderWordName)).getText().toString();
    }

    @Test
    public void showsTheWordAndSetsItsColourEditsAndMovesIt() throws Exception {

        LocalWordDetailActivity activity = Robolectric.buildActivity(LocalWordDetailActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.lvLWDetails);
        assertEquals("dog", header(list));
        // Three rows for one translation, and four once a second translation is added: each
        // translation adds one row.
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnBookmark).performClick();
        // Picking entry 2 in the picker tagged "ViewHolderTopHeaderLWDetail" stores the asserted
        // colour on the word.
        TestSupport.pick(activity, "ViewHolderTopHeaderLWDetail", 2);
        assertEquals("#e53935", store.findEntry("dog").getColor());

        shadowOf(activity).clickMenuItem(R.id.action_edit_word);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        EditWordActivity editor = Robolectric.buildActivity(EditWordActivity.class, edit).setup().get();
        ViewGroup fields = editor.findViewById(R.id.llEditTranslations);
        assertEquals("it", ((EditText) fields.getChildAt(0)).getText().toString());
        editor.findViewById(R.id.btnAddTranslation).performClick();
        ((EditText) fields.getChildAt(1)).setText("kuchuk");

        // an empty word is not saved
        ((EditText) editor.findViewById(R.id.etEditWord)).setText(" ");
        // With a blank word the save leaves the editor open and the stored name is still dog.
        shadowOf(editor).clickMenuItem(R.id.action_save_edit_word);
        assertFalse(editor.isFinishing());
        assertEquals("dog", store.getWord(edit.getIntExtra("wordId", 0)).getName());

        ((EditText) editor.findViewById(R.id.etEditWord)).setText("doggy");
        shadowOf(editor).clickMenuItem(R.id.action_save_edit_word);
        // The save keeps the colour picked earlier and stores kuchuk as the second translation.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        DictionaryEntry saved = store.getWord(edit.getIntExtra("wordId", 0));
        assertEquals("doggy", saved.getName());
        assertEquals("#e53935", saved.getColor());
        assertEquals("kuchuk", saved.getTranslations().get(1).getName());

        // The result makes the detail screen reload: new name and four rows.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);
        assertEquals("doggy", header(list));
        assertEquals(4, list.getAdapter().getItemCount());

        Category animals = new Category("Animals", "#e53935", "ic_folder_special_white_36dp");
        store.add(animals);
        // Moving to picker row 1, Animals, finishes the detail screen with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.action_move_word);
        TestSupport.pick(activity, "map_choose", 1);
        assertEquals(animals.getId(), store.findEntry("doggy").getCategoryId());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // a copy takes the word with its translations, each once
        shadowOf(activity).clickMenuItem(R.id.action_copy_word);
        // The copy runs on the finishing screen: home gets doggy back as its one word, with its
        // two translations each stored once.
        TestSupport.pick(activity, "map_choose", 0);
        assertEquals(1, store.getWords(home).size());
        assertEquals(2, store.getWords(home).get(0).getTranslations().size());
    }

    @Test
    public void deleteRemovesTheWord() {

        LocalWordDetailActivity activity = Robolectric.buildActivity(LocalWordDetailActivity.class, intent).setup().get();
        // The delete item acts directly, with no dialog clicked, removing dog and setting
        // RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.action_delete_lw_details);

        assertNull(store.findEntry("dog"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
