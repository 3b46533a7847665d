package app.dict.holder;

import dordelin.alldict.com.base.util.SpeechUtil;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.View;

/**
 * Speaks the entry text.
 */
class PlayWordClickListener implements View.OnClickListener {

    final WordTopHeaderHolder holder;
    final Context context;
    final DictionaryEntry item;

    PlayWordClickListener(WordTopHeaderHolder wordtopheaderholder, Context context1, DictionaryEntry dictionaryentry)
    {
        holder = wordtopheaderholder;
        context = context1;
        item = dictionaryentry;
    }

    @Override
    public void onClick(View v) {
        // Unlike PlayClickListener, it passes no button or progress bar.
        SpeechUtil.getInstance(context).play(item.getSpeechText());
    }
}
