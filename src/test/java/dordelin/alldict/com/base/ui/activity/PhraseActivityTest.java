/*
 * Robolectric tests of the phrase screen. Each test opens the screen with an intent holding a word
 * and a language id, then waits until the progress view is gone. They check the listed phrases and
 * the search filter, and that a picked phrase is saved into the first map of the history store.
 * They also check the toast shown for a page with no phrases and the one shown when the dictionary
 * URL cannot be reached. The activity and list fields are set only by open, so open must run
 * before text or any assertion on them.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.uzen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PhraseActivityTest {

    private PhraseActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {

        // Runs before every test; the no-connection test then replaces the dict.url property, so
        // its open goes to the address it sets.
        TestSupport.startServer();
    }

    private void open(String word, int langId) throws Exception {

        // setup() takes the activity through create, start and resume; the extras "name" and
        // "langId" carry the word and its language.
        activity = Robolectric.buildActivity(PhraseActivity.class,
                new Intent().putExtra("name", word).putExtra("langId", langId)).setup().get();
        list = activity.findViewById(R.id.rvListPhrases);
        // Assertions read the list only after the load has hidden the progress view; without this
        // wait the adapter may not be set yet.
        TestSupport.waitFor(() -> activity.findViewById(R.id.progressPhrase).getVisibility() == View.GONE);
    }

    private String text(int position, int id) {

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // helper throws for a position that is not on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsThePhrasesAndSavesTheChosenOneToAMap() throws Exception {

        open("dog", 0);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("I have a dog.", text(0, R.id.tvPhrase));
        assertEquals("Mening itim bor.", text(0, R.id.tvPhraseTranslation));
        assertEquals("The dog is barking.", text(1, R.id.tvPhrase));

        // the search filters the phrases
        activity.filterPhrases("bark");
        // Idling the main looper runs any work the filter queued, so the count below is read after
        // filtering; "bark" leaves only the second of the two phrases.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The assertions below read the first category's first word, so the helper's choice 0 must
        // be the map the phrase lands in.
        TestSupport.pick(activity, "PhraseActivity", 0);

        Category map = HistoryStore.getInstance(activity).getCategories().get(0);
        DictionaryEntry pair = HistoryStore.getInstance(activity).getWords(map).get(0);
        assertEquals("The dog is barking.", pair.getName());
        // The phrase keeps language 0 and its translation gets language 1, so each side of the
        // saved pair carries its own language.
        assertEquals(0, pair.getLangId());
        assertEquals("It huryapti.", pair.getTranslations().get(0).getName());
        assertEquals(1, pair.getTranslations().get(0).getLangId());
    }

    @Test
    public void aPageWithoutPhrasesFindsNothing() throws Exception {

        open("window", 0);

        // With no phrases the screen never sets an adapter, which is why the list has none here.
        assertNull(list.getAdapter());
        assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noServerTellsThereIsNoConnection() throws Exception {

        // The test relies on nothing accepting connections on port 9 of the loopback address, so
        // the fetch fails.
        System.setProperty("dict.url", "http://127.0.0.1:9");
        open("dog", 0);

        assertTrue(ShadowToast.showedToast(activity.getString(R.string.no_internet_connection)));
    }
}
