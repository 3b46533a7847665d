/*
 * Keeps the user's maps, saved words, their translations and look-up history in one SQLite
 * database behind a per-application singleton. Map rows go through mapValues and readCategory.
 * Every word read passes through queryWords, which loads the words and then their translation
 * rows, and word writes go through wordValues and addTranslations. Translations point at their
 * word by the word column and words at their map by the map column, so each delete removes
 * translations before words and words before maps. Entries passed in are updated in place with
 * their new row id, map and progress.
 */
package app.data;

import app.dict.core.shared.model.Exercise;
import app.dict.core.shared.model.SortOption;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;

import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.uzen.R;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's database "user_data": the maps, their saved words with translations, and the
 * look-up history.
 */
public class HistoryStore extends SQLiteOpenHelper {

    /**
     * The column order is fixed because queryWords reads these by index, _id at 0 through map at
     * 7; date is not selected.
     */
    private static final String WORD_COLUMNS = "_id, name, lang, transcription, description, color, progress, map";

    /**
     * The one shared helper, replaced by getInstance when a different application context asks for
     * it.
     */
    private static HistoryStore instance;
    private final Context context;

    private HistoryStore(Context context) {

        super(context, "user_data", null, 1);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot both see null and build two helpers; a caller with a new
     * application context gets a fresh helper bound to that context.
     */
    public static synchronized HistoryStore getInstance(Context context) {

        if (instance == null || instance.context != context.getApplicationContext()) {

            instance = new HistoryStore(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Four tables with no declared foreign keys; the links words.map to maps._id and
        // translations.word to words._id are kept only by the delete methods in this class.
        db.execSQL("CREATE TABLE maps (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, color TEXT, image TEXT)");
        db.execSQL("CREATE TABLE words (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lang INTEGER, transcription TEXT,"
                + " description TEXT, color TEXT, progress INTEGER DEFAULT 0, date INTEGER, map INTEGER)");
        db.execSQL("CREATE TABLE translations (_id INTEGER PRIMARY KEY AUTOINCREMENT, word INTEGER, name TEXT, lang INTEGER)");
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, lang INTEGER, count INTEGER, date INTEGER)");
        // The default map is the first row of an empty AUTOINCREMENT table, so it gets id 1.
        db.insert("maps", null, mapValues(new Category(context.getString(R.string.default_map), "#0a84bc",
                "ic_folder_special_white_36dp")));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opens the database again after close(), for instance once a backup has replaced its file.
     */
    public void open() {

        // getWritableDatabase opens or creates the file; its result is not kept because every
        // method fetches the database again.
        getWritableDatabase();
    }

    /**
     * Leaves out _id, so insert lets SQLite assign one and update never changes a row's id.
     */
    private static ContentValues mapValues(Category category) {

        ContentValues values = new ContentValues();
        values.put("name", category.getName());
        values.put("color", category.getColor());
        values.put("image", category.getImage());
        return values;
    }

    private static Category readCategory(Cursor c) {

        // The indexes follow the column order _id, name, color, image used by both map queries.
        return new Category(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
    }

    public List<Category> getCategories() {

        List<Category> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT _id, name, color, image FROM maps ORDER BY _id", null);
        while (c.moveToNext()) list.add(readCategory(c));
        c.close();
        return list;
    }

    public Category getCategory(int id) {

        Category category = null;
        Cursor c = getReadableDatabase().rawQuery("SELECT _id, name, color, image FROM maps WHERE _id = ?", args(id));
        // Stays null when no map has that id.
        if (c.moveToFirst()) category = readCategory(c);
        c.close();
        return category;
    }

    public void add(Category category) {

        // insert returns the new rowid, or -1 on failure, and that value becomes the id.
        category.setId((int) getWritableDatabase().insert("maps", null, mapValues(category)));
    }

    public void update(Category category) {

        getWritableDatabase().update("maps", mapValues(category), "_id = ?", args(category.getId()));
    }

    /**
     * Deletes the map with its words.
     */
    public void delete(int id) {

        SQLiteDatabase db = getWritableDatabase();
        // Translations go first because the subquery finds them through the words rows that the
        // next statement deletes.
        db.delete("translations", "word IN (SELECT _id FROM words WHERE map = ?)", args(id));
        db.delete("words", "map = ?", args(id));
        db.delete("maps", "_id = ?", args(id));
    }

    private static String[] args(Object... values) {

        // Turns each value into a string bind argument, e.g. args(5) gives {"5"}.
        String[] args = new String[values.length];
        for (int i = 0; i < values.length; i++) args[i] = String.valueOf(values[i]);
        return args;
    }

    private List<DictionaryEntry> queryWords(String where, String... args) {

        List<DictionaryEntry> list = new ArrayList<>();
        // where is appended last, so callers may add ORDER BY and LIMIT to it; its ? marks take
        // args in order.
        Cursor c = getReadableDatabase().rawQuery("SELECT " + WORD_COLUMNS + " FROM words WHERE " + where, args);
        while (c.moveToNext()) {

            DictionaryEntry entry = new DictionaryEntry(c.getString(1), c.getInt(2));
            entry.setId(c.getInt(0));
            entry.setTranscription(c.getString(3));
            entry.setDescription(c.getString(4));
            entry.setColor(c.getString(5));
            entry.setLearnProgress(c.getInt(6));
            entry.setCategoryId(c.getInt(7));
            list.add(entry);
        }
        // The words cursor is closed before the translation queries, which run once per word.
        c.close();

        for (DictionaryEntry entry : list) {

            // Ordered by _id so translations come back in the order they were inserted.
            Cursor t = getReadableDatabase().rawQuery("SELECT _id, name, lang FROM translations WHERE word = ? ORDER BY _id",
                    args(entry.getId()));
            while (t.moveToNext()) {

                DictionaryEntry translation = new DictionaryEntry(t.getString(1), t.getInt(2));
                translation.setId(t.getInt(0));
                // A non-zero wordId marks the entry as a translation, and copyWords skips entries
                // marked this way.
                translation.setWordId(entry.getId());
                entry.getTranslations().add(translation);
            }
            t.close();
        }

        return list;
    }

    /**
     * The words of a map, each with its translations, oldest first.
     */
    public List<DictionaryEntry> getWords(Category category) {

        // Words saved at the same time are ordered by _id.
        return queryWords("map = ? ORDER BY date, _id", String.valueOf(category.getId()));
    }

    public DictionaryEntry getWord(int id) {

        List<DictionaryEntry> list = queryWords("_id = ?", String.valueOf(id));
        // Returns null when no row has that id.
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * The first saved word of that name in any map, or null.
     */
    public DictionaryEntry findEntry(String name) {

        // LIMIT 1 keeps only the lowest _id when several maps hold the same name.
        List<DictionaryEntry> list = queryWords("name = ? ORDER BY _id LIMIT 1", name);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Leaves out date and map, so updateWord keeps a word's save time and map; addWord adds both
     * itself.
     */
    private static ContentValues wordValues(DictionaryEntry word) {

        ContentValues values = new ContentValues();
        values.put("name", word.getName());
        values.put("lang", word.getLangId());
        values.put("transcription", word.getTranscription());
        values.put("description", word.getDescription());
        values.put("color", word.getColor());
        values.put("progress", word.getLearnProgress());
        return values;
    }

    /**
     * The word's id must already be set, because each inserted row refers to it.
     */
    private void addTranslations(DictionaryEntry word, List<DictionaryEntry> translations) {

        for (DictionaryEntry translation : translations) {

            ContentValues t = new ContentValues();
            t.put("word", word.getId());
            t.put("name", translation.getName());
            t.put("lang", translation.getLangId());
            getWritableDatabase().insert("translations", null, t);
        }
    }

    /**
     * Saves the word in the map with its translations.
     */
    public void addWord(DictionaryEntry word, List<DictionaryEntry> translations, Category category) {

        ContentValues values = wordValues(word);
        // The date set here orders the map's words in getWords.
        values.put("date", System.currentTimeMillis());
        values.put("map", category.getId());
        // After the insert, word carries its new id and map, so the translations are written
        // against that id.
        word.setId((int) getWritableDatabase().insert("words", null, values));
        word.setCategoryId(category.getId());
        addTranslations(word, translations);
    }

    /**
     * Saves the word's changes, its translations included.
     */
    public void updateWord(DictionaryEntry word) {

        // Translations are replaced, not merged: the old rows are deleted and the entry's current
        // list is inserted again with new _ids.
        getWritableDatabase().update("words", wordValues(word), "_id = ?", args(word.getId()));
        getWritableDatabase().delete("translations", "word = ?", args(word.getId()));
        addTranslations(word, word.getTranslations());
    }

    public void addWords(List<WordPair> pairs, Category category) {

        for (WordPair pair : pairs) {

            List<DictionaryEntry> translations = new ArrayList<>();
            // Each pair becomes one word whose only translation is the pair's second entry.
            translations.add(pair.getSecond());
            addWord(pair.getFirst(), translations, category);
        }
    }

    public void deleteWord(DictionaryEntry word) {

        // Translations are deleted first, then the word row.
        getWritableDatabase().delete("translations", "word = ?", args(word.getId()));
        getWritableDatabase().delete("words", "_id = ?", args(word.getId()));
    }

    public void deleteWords(List<DictionaryEntry> words) {

        for (DictionaryEntry word : words) deleteWord(word);
    }

    /**
     * Moves the words to the map; their translations go with them.
     */
    public void moveWords(List<DictionaryEntry> words, Category category) {

        // Only the map column changes; translations point at the word id, so they follow. The date
        // is kept, so a moved word sorts by its first save time in the new map.
        ContentValues values = new ContentValues();
        values.put("map", category.getId());
        for (DictionaryEntry word : words) {

            getWritableDatabase().update("words", values, "_id = ?", args(word.getId()));
        }
    }

    /**
     * Copies the words to the map, each with its translations. Translations in the list come with
     * their word and are not copied on their own.
     */
    public void copyWords(List<DictionaryEntry> words, Category category) {

        for (DictionaryEntry word : words) {

            // A translation entry has a non-zero wordId; it is copied along with its word.
            if (word.getWordId() != 0) continue;
            // Reloads the word with its stored translations, so the copy gets them even if the
            // passed entry holds none; addWord then gives the reloaded copy a new id and the
            // current date.
            DictionaryEntry stored = getWord(word.getId());
            addWord(stored, stored.getTranslations(), category);
        }
    }

    /**
     * A learned word has a progress of 6; unlearning starts it again from 0.
     */
    public void setLearned(DictionaryEntry word, boolean learned) {

        setProgress(word, learned ? 6 : 0);
    }

    /**
     * Stores the word's learn progress (a lesson moves it by one for each answer).
     */
    public void setProgress(DictionaryEntry word, int progress) {

        // The in-memory entry is updated first, then the same value is written; no bounds apply
        // here, so a wrong answer at 0 stores -1.
        word.setLearnProgress(progress);
        ContentValues values = new ContentValues();
        values.put("progress", word.getLearnProgress());
        getWritableDatabase().update("words", values, "_id = ?", args(word.getId()));
    }

    /**
     * Counts one more look-up of the word.
     */
    public void addHistory(String name, int langId) {

        // Updates first and inserts only when no row matched, so each name and language pair keeps
        // one row: a first look-up inserts count 1, and the next raises it to 2 and moves its date
        // to now.
        SQLiteStatement update = getWritableDatabase().compileStatement(
                "UPDATE history SET count = count + 1, date = ? WHERE name = ? AND lang = ?");
        update.bindLong(1, System.currentTimeMillis());
        update.bindString(2, name);
        update.bindLong(3, langId);

        if (update.executeUpdateDelete() == 0) {

            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("lang", langId);
            values.put("count", 1);
            values.put("date", System.currentTimeMillis());
            getWritableDatabase().insert("history", null, values);
        }
    }

    /**
     * The looked-up words whose name holds the query, in the order of the option.
     */
    public List<DictionaryEntry> getWords(SortOption option, String query) {

        String order;
        // The NAME and DATE options map to columns; every other option, popularity included, falls
        // to use count, most used first.
        switch (option.getOption()) {
            case NAME_UP: order = "name COLLATE NOCASE ASC"; break;
            case NAME_DOWN: order = "name COLLATE NOCASE DESC"; break;
            case DATE_UP: order = "date ASC, _id ASC"; break;
            case DATE_DOWN: order = "date DESC, _id DESC"; break;
            default: order = "count DESC, date DESC";
        }

        List<DictionaryEntry> list = new ArrayList<>();
        // query is wrapped in % for a contains match, e.g. "at" matches "cat"; any % or _ inside
        // it acts as a LIKE wildcard. The returned entries hold only a name and a language, with
        // id 0.
        Cursor c = getReadableDatabase().rawQuery("SELECT name, lang FROM history WHERE name LIKE ? ORDER BY " + order,
                args("%" + query + "%"));
        while (c.moveToNext()) {

            list.add(new DictionaryEntry(c.getString(0), c.getInt(1)));
        }
        c.close();
        return list;
    }

    /**
     * Clears the look-up history.
     */
    public void clear() {

        getWritableDatabase().delete("history", null, null);
    }

    /**
     * One exercise a type. Choosing needs enough words for the choices; listening needs words in a
     * language with speech.
     */
    public ArrayList<Exercise> getExercises(Category category) {

        // words counts every saved word of the map; spoken counts only those whose language has
        // speech.
        List<DictionaryEntry> words = getWords(category);
        int spoken = 0;
        for (DictionaryEntry word : words) {

            if (AppUtils.isSpeechSupported(word.getLangId())) spoken++;
        }

        ArrayList<Exercise> exercises = new ArrayList<>();
        // One Exercise is added per enum value, in enum order, so the list always has eight
        // entries.
        for (Exercise.ExerciseType type : Exercise.ExerciseType.values()) {

            // Example: with three words, one of them with speech, WORD_WRITE and LISTEN_WRITE are
            // available, but WORD_CHOOSE_TRANS and LISTEN_CHOOSE are not, as 3 is below
            // Exercise.CHOICES (4). An empty map makes every type unavailable.
            boolean available = !words.isEmpty()
                    && (!type.isChoosing() || words.size() >= Exercise.CHOICES)
                    && (!type.isListening() || spoken > 0);
            exercises.add(new Exercise(type, available));
        }

        return exercises;
    }
}
