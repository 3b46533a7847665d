package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
        map = store.getCategories().get(0);
    }

    private static List<WordPair> pairs(String... words) {

        List<WordPair> list = new ArrayList<>();
        for (String w : words) list.add(new WordPair(new DictionaryEntry(w, 0), new DictionaryEntry(w + "-uz", 1)));
        return list;
    }

    private static String names(List<DictionaryEntry> words) {

        StringBuilder sb = new StringBuilder();
        for (DictionaryEntry w : words) sb.append(w.getName()).append(' ');
        return sb.toString().trim();
    }

    private List<DictionaryEntry> history(ListOption option, String query) {

        return store.getWords(new SortOption("", option, false, false), query);
    }

    @Test
    public void historySortsByEachOrderAndFiltersByQuery() throws Exception {

        store.addHistory("book", 0);
        Thread.sleep(5);
        store.addHistory("Apple", 0);
        Thread.sleep(5);
        store.addHistory("cat", 0);
        Thread.sleep(5);
        store.addHistory("Apple", 0);

        assertEquals("Apple cat book", names(history(ListOption.POPULARITY_DOWN, "")));
        assertEquals("Apple book cat", names(history(ListOption.NAME_UP, "")));
        assertEquals("cat book Apple", names(history(ListOption.NAME_DOWN, "")));
        assertEquals("Apple cat book", names(history(ListOption.DATE_DOWN, "")));
        assertEquals("book cat Apple", names(history(ListOption.DATE_UP, "")));
        assertEquals("Apple cat", names(history(ListOption.NAME_UP, "a")));

        store.clear();
        assertTrue(history(ListOption.NAME_UP, "").isEmpty());
    }

    @Test
    public void copyKeepsTheWordAndMoveTakesItWithItsTranslations() {

        Category other = new Category("Other", "#43a047", "ic_folder_special_white_36dp");
        store.add(other);
        store.addWords(pairs("dog", "cat"), map);

        // the detail screen hands the word with its translations, each copied once
        DictionaryEntry dog = store.getWords(map).get(0);
        List<DictionaryEntry> withTranslations = new ArrayList<>();
        withTranslations.add(dog);
        withTranslations.addAll(dog.getTranslations());
        store.copyWords(withTranslations, other);

        assertEquals("dog cat", names(store.getWords(map)));
        assertEquals("dog", names(store.getWords(other)));
        assertEquals("dog-uz", names(store.getWords(other).get(0).getTranslations()));

        store.moveWords(store.getWords(map).subList(1, 2), other);
        assertEquals("dog", names(store.getWords(map)));
        assertEquals("cat dog", names(store.getWords(other)));
        assertEquals("cat-uz", names(store.getWords(other).get(0).getTranslations()));
    }

    @Test
    public void learnedIsAProgressOfSixAndUnlearningResetsIt() {

        store.addWords(pairs("dog"), map);
        DictionaryEntry dog = store.getWords(map).get(0);

        store.setLearned(dog, true);
        assertEquals(6, store.getWord(dog.getId()).getLearnProgress());
        store.setLearned(dog, false);
        assertEquals(0, store.getWord(dog.getId()).getLearnProgress());
    }

    @Test
    public void deletingAMapDeletesItsWords() {

        Category other = new Category("Other", "#43a047", "ic_folder_special_white_36dp");
        store.add(other);
        store.addWords(pairs("dog"), other);
        int id = store.getWords(other).get(0).getId();

        store.delete(other.getId());

        assertNull(store.getCategory(other.getId()));
        assertNull(store.getWord(id));
        assertNull(store.findEntry("dog"));
        assertEquals(1, store.getCategories().size());
    }

    @Test
    public void exercisesNeedWordsChoicesNeedFourAndListeningNeedsSpeech() {

        for (Exercise e : store.getExercises(map)) assertFalse(e.isAvailable());

        // Uzbek words only: writing, no listening, too few to choose
        List<WordPair> uzbek = new ArrayList<>();
        for (String w : new String[] {"it", "mushuk", "ot"}) uzbek.add(new WordPair(new DictionaryEntry(w, 1), new DictionaryEntry(w, 0)));
        store.addWords(uzbek, map);
        for (Exercise e : store.getExercises(map)) {

            assertEquals(e.getType().name(), !e.getType().isListening() && !e.getType().isChoosing(), e.isAvailable());
        }

        store.addWords(pairs("dog"), map);
        for (Exercise e : store.getExercises(map)) assertTrue(e.getType().name(), e.isAvailable());
    }
}
