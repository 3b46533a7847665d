/*
 * Copies the dictionary entry's name to the clipboard through AppUtils when the copy button in
 * WordTopHeaderHolder is tapped.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.AppUtils;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.View;

class CopyWordClickListener implements View.OnClickListener {

    final WordTopHeaderHolder holder;
    final Context context;
    final DictionaryEntry item;

    CopyWordClickListener(WordTopHeaderHolder holder, Context context, DictionaryEntry item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // WordTopHeaderHolder installs a new listener on each bind, so the copied name belongs to
        // the entry last bound.
        AppUtils.getInstance(context).copyToClipboard(item.getName());
    }
}
