/*
 * Checks HistoryStore on the Robolectric application: how history sorts under each list option,
 * and when each exercise type becomes available for a map. Each test adds words through the
 * store's own methods and reads them back through getWords or getExercises.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.dict.core.shared.model.Exercise;
import app.dict.core.shared.model.SortOption;
import app.dict.core.shared.model.SortOption.ListOption;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryStoreTest {

    private HistoryStore store;
    private Category map;

    @Before
    public void setUp() {

        store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
        // The first category the store returns serves as the map the words go into.
        map = store.getCategories().get(0);
    }

    private static List<WordPair> pairs(String... words) {

        List<WordPair> list = new ArrayList<>();
        // Each English word (id 0) gets an Uzbek partner (id 1) named with an "-uz" suffix.
        for (String w : words) list.add(new WordPair(new DictionaryEntry(w, 0), new DictionaryEntry(w + "-uz", 1)));
        return list;
    }

    private static String names(List<DictionaryEntry> words) {

        StringBuilder sb = new StringBuilder();
        for (DictionaryEntry w : words) sb.append(w.getName()).append(' ');
        // Joins the names with single spaces so a whole order compares as one string.
        return sb.toString().trim();
    }

    private List<DictionaryEntry> history(ListOption option) {

        return store.getWords(new SortOption("", option, false, false), "");
    }

    @Test
    public void historySortsByEachOrder() throws Exception {

        store.addHistory("book", 0);
        // The sleeps give each addition a distinct time, so the date orders are fixed.
        Thread.sleep(5);
        store.addHistory("Apple", 0);
        Thread.sleep(5);
        store.addHistory("cat", 0);
        Thread.sleep(5);
        // Adding "Apple" a second time makes it both the most frequent and the most recent; "book"
        // stays the oldest.
        store.addHistory("Apple", 0);

        // Apple, looked up twice, is expected first; cat and book, once each, follow newest first.
        assertEquals("Apple cat book", names(history(ListOption.POPULARITY_DOWN)));
        assertEquals("Apple book cat", names(history(ListOption.NAME_UP)));
        assertEquals("cat book Apple", names(history(ListOption.NAME_DOWN)));
        assertEquals("Apple cat book", names(history(ListOption.DATE_DOWN)));
        assertEquals("book cat Apple", names(history(ListOption.DATE_UP)));
    }

    @Test
    public void exercisesNeedWordsChoicesNeedFourAndListeningNeedsSpeech() {

        // While the map is empty, no exercise is available.
        for (Exercise e : store.getExercises(map)) assertFalse(e.isAvailable());

        // Uzbek words only: writing, no listening, too few to choose
        List<WordPair> uzbek = new ArrayList<>();
        for (String w : new String[] {"it", "mushuk", "ot"}) uzbek.add(new WordPair(new DictionaryEntry(w, 1), new DictionaryEntry(w, 0)));
        store.addWords(uzbek, map);
        for (Exercise e : store.getExercises(map)) {

            // With three Uzbek words, only the types that neither listen nor choose are expected
            // to be available; the type name labels any failure.
            assertEquals(e.getType().name(), !e.getType().isListening() && !e.getType().isChoosing(), e.isAvailable());
        }

        store.addWords(pairs("dog"), map);
        // A fourth word, in English, gives the four words that choosing needs and a word with
        // speech for listening, so every type is expected available.
        for (Exercise e : store.getExercises(map)) assertTrue(e.getType().name(), e.isAvailable());
    }
}
