/*
 * Starts PhraseActivity for the tapped phrase, passing its name and language id as extras.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.PhraseActivity;
import app.dict.model.PhraseRequest;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class PhraseClickListener implements View.OnClickListener {

    final TopHeaderHolder holder;
    final Context context;
    final PhraseRequest item;

    PhraseClickListener(TopHeaderHolder holder, Context context, PhraseRequest item)
    {
        this.holder = holder;
        this.context = context;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The extras are keyed by plain strings. WordHolder uses the same "name" and "langId" pair
        // when it starts MainActivity.
        Intent intent = new Intent(context, PhraseActivity.class);
        intent.putExtra("name", item.getName());
        intent.putExtra("langId", item.getLangId());
        context.startActivity(intent);
    }
}
