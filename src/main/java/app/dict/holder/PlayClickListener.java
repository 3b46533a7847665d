/*
 * Speaks the phrase's speech text through SpeechUtil when TopHeaderHolder's play button is tapped.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.SpeechUtil;
import app.dict.model.PhraseRequest;

import android.content.Context;
import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final TopHeaderHolder holder;
    final Context context;
    final PhraseRequest item;

    PlayClickListener(TopHeaderHolder holder, Context context, PhraseRequest item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Unlike PlayWordClickListener, this listener also passes the holder's play button and
        // progress bar to SpeechUtil along with the text.
        SpeechUtil.getInstance(context).play(item.getSpeechText(), holder.playWordButton, holder.progressBar);
    }
}
