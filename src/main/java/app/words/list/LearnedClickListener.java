/*
 * Handles taps on a word's learned checkbox by saving the checkbox's new state as the word's
 * learned flag in the history store, then redrawing the list.
 */
package app.words.list;

import app.data.HistoryStore;
import app.dict.model.DictionaryEntry;

import android.view.View;

class LearnedClickListener implements View.OnClickListener {
    final LocalWordAdapter.WordViewHolder holder;
    final DictionaryEntry word;
    final LocalWordAdapter adapter;

    LearnedClickListener(LocalWordAdapter adapter, LocalWordAdapter.WordViewHolder holder, DictionaryEntry word) {

        this.adapter = adapter;
        this.holder = holder;
        this.word = word;
    }

    @Override
    public void onClick(View v) {

        // This is read after the tap has already toggled the box, so checked means the user just
        // marked the word learned.
        if (holder.learnedCheckBox.isChecked()) {

            HistoryStore.getInstance(adapter.context).setLearned(word, true);
        } else {

            HistoryStore.getInstance(adapter.context).setLearned(word, false);
        }

        adapter.notifyDataSetChanged();
    }
}
