/*
 * Supplies and binds the rows of a saved word's detail list. TOP_HEADER items get a
 * WordTopHeaderHolder, HEADER items a CardHeaderHolder, and all others a WordHolder. Every row is
 * bound with the map's Category so it can take that map's colour. updateTranslation writes a new
 * bookmark colour into the word, saves it through HistoryStore, and redraws only the first row.
 */
package app.words.list;

import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.holder.BaseHolder;
import app.dict.holder.CardHeaderHolder;
import app.dict.holder.WordHolder;
import app.dict.holder.WordTopHeaderHolder;
import app.dict.item.DetailItem;
import app.dict.item.WordHeaderItem;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * A saved word's detail: its header, the translations label and a row a translation, all in the
 * map's colour.
 */
public class WordDetailAdapter extends WordListAdapter {

    private final List<DetailItem> items;
    private final Context context;
    private final Category category;

    public WordDetailAdapter(List<DetailItem> items, Context context, Category category) {

        super(items, context);
        this.items = items;
        this.context = context;
        this.category = category;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (type == DetailItem.TOP_HEADER) {

            return new WordTopHeaderHolder(inflater.inflate(R.layout.list_top_header_item, parent, false));
        } else if (type == DetailItem.HEADER) {

            return new CardHeaderHolder(inflater.inflate(R.layout.list_card_header_item, parent, false));
        }

        return new WordHolder(inflater.inflate(R.layout.list_word_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        // Binding is left to the holder's bindWithColor, which gets the context, this row's item
        // and the map.
        holder.bindWithColor(context, items.get(position), category);
    }

    /**
     * Sets and saves the word's bookmark colour.
     */
    public void updateTranslation(String color) {

        // The first item must be a WordHeaderItem, since the word is read from it; any other item
        // there makes the cast fail.
        DictionaryEntry word = ((WordHeaderItem) items.get(0)).getEntry();
        word.setColor(color);
        HistoryStore.getInstance(context).updateWord(word);
        notifyItemChanged(0);
    }
}
