/*
 * On click, looks up the entry's category in HistoryStore and asks TopHeaderHolder to open that
 * category's detail screen at this entry.
 */
package app.dict.holder;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.View;

class BookmarkClickListener implements View.OnClickListener {

    final TopHeaderHolder holder;
    final Context context;
    final DictionaryEntry item;

    BookmarkClickListener(TopHeaderHolder holder, Context context, DictionaryEntry item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The entry was fixed at bind time. TopHeaderHolder can pass null here, but it then sets
        // the button GONE, so no click reaches this code.
        Category category = HistoryStore.getInstance(context).getCategory(item.getCategoryId());
        holder.showDetail(context, category, item);
    }
}
