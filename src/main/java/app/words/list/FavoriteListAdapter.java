/*
 * Supplies the holders for the add-to-map list. The TOP_HEADER type gets a FavDetailHolder for the
 * word's card, and every other type gets a TranslationCheckHolder for a checkable translation row.
 * The items go to WordListAdapter.
 */
package app.words.list;

import dordelin.alldict.uzen.R;

import app.dict.holder.BaseHolder;
import app.dict.holder.FavDetailHolder;
import app.dict.holder.TranslationCheckHolder;
import app.dict.item.DetailItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * The add-to-map list: the word's card on top, then a checkable row a translation.
 */
public class FavoriteListAdapter extends WordListAdapter {

    public FavoriteListAdapter(List<DetailItem> items, Context context) {

        super(items, context);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (type == DetailItem.TOP_HEADER) {

            return new FavDetailHolder(inflater.inflate(R.layout.list_fav_detail_item, parent, false));
        }

        return new TranslationCheckHolder(inflater.inflate(R.layout.list_translation_check_item, parent, false));
    }
}
