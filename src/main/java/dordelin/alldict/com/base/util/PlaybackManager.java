package dordelin.alldict.com.base.util;

import app.data.HistoryStore;
import app.dict.core.shared.model.SortOption;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The player's words in the chosen order, the one being played, and what of each is spoken.
 */
public class PlaybackManager {

    private static PlaybackManager instance;
    private List<DictionaryEntry> items = new ArrayList<>();
    private int index;
    private SortOption.ListOption playType = SortOption.ListOption.ALL;

    public static synchronized PlaybackManager getInstance() {

        if (instance == null) instance = new PlaybackManager();
        return instance;
    }

    /**
     * ALL speaks the word and its translations, WORD only the word, TRANSLATION only the
     * translations.
     */
    public void setPlayType(SortOption.ListOption type) {

        playType = type;
    }

    public SortOption.ListOption getPlayType() {

        return playType;
    }

    /**
     * Reads the map's words (oldest first) into the order of the option and starts at the first.
     */
    public void loadItems(Context context, Category category, SortOption order) {

        items = HistoryStore.getInstance(context).getWords(category);
        switch (order.getOption()) {
            case NAME_UP:
            case NAME_DOWN:
                Collections.sort(items, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
                break;
            case RANDOM:
                Collections.shuffle(items);
                break;
        }
        if (order.isDescending()) Collections.reverse(items);
        index = 0;
    }

    public List<DictionaryEntry> getItems() {

        return items;
    }

    public void setIndex(int index) {

        this.index = index;
    }

    public int getCurrentPosition() {

        return index;
    }

    public void moveNext() {

        index = (index + 1) % items.size();
    }

    public void movePrevious() {

        index = (index + items.size() - 1) % items.size();
    }
}
