/*
 * Speaks the dictionary entry's speech text through SpeechUtil when WordTopHeaderHolder's play
 * button is tapped.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.SpeechUtil;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.View;

class PlayWordClickListener implements View.OnClickListener {

    final WordTopHeaderHolder holder;
    final Context context;
    final DictionaryEntry item;

    PlayWordClickListener(WordTopHeaderHolder holder, Context context, DictionaryEntry item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the text is passed, with no button or progress bar, unlike PlayClickListener.
        SpeechUtil.getInstance(context).play(item.getSpeechText());
    }
}
