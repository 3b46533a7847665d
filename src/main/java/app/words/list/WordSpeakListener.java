/*
 * Plays a word's speech text through the shared SpeechUtil when the play button of its row is
 * tapped.
 */
package app.words.list;

import app.dict.model.DictionaryEntry;

import dordelin.alldict.com.base.util.SpeechUtil;

import android.view.View;

class WordSpeakListener  implements View.OnClickListener {

    final DictionaryEntry word;
    final LocalWordAdapter adapter;

    WordSpeakListener(LocalWordAdapter adapter, DictionaryEntry word) {

        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public void onClick(View v) {

        SpeechUtil.getInstance(adapter.context).play(word.getSpeechText());
    }
}
