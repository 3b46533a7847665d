/*
 * Handles a tap on a word row: during selection mode it toggles that row's selection, otherwise it
 * opens LocalWordDetailActivity for the word.
 */
package app.words.list;

import app.dict.model.DictionaryEntry;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;

import android.content.Intent;
import android.view.View;

class WordDetailClickListener implements View.OnClickListener {

    final DictionaryEntry word;
    final int position;
    final LocalWordAdapter adapter;

    WordDetailClickListener(LocalWordAdapter adapter, int position, DictionaryEntry word) {

        this.adapter = adapter;
        this.position = position;
        this.word = word;
    }

    @Override
    public void onClick(View v) {

        if (adapter.actionMode != null) {

            adapter.selectItem(position);
        } else {

            // The activity is started for a result with request code 2, so the context must be a
            // FavoriteViewActivity, which then receives the result.
            Intent intent = new Intent(adapter.context, LocalWordDetailActivity.class);

            // The detail screen receives the category's id, image, color and name plus the word
            // id, under these keys.
            intent.putExtra("id", adapter.category.getId());
            intent.putExtra("image", adapter.category.getImage());
            intent.putExtra("color", adapter.category.getColor());
            intent.putExtra("name", adapter.category.getName());
            intent.putExtra("wordId", word.getId());

            ((FavoriteViewActivity) adapter.context).startActivityForResult(intent, 2);
        }
    }
}
