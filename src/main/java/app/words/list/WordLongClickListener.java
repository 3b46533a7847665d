/*
 * Starts selection mode on a long press, using the adapter as the action mode callback, and
 * selects the pressed row.
 */
package app.words.list;

import android.app.Activity;
import android.view.View;

class WordLongClickListener implements View.OnLongClickListener {

    final LocalWordAdapter adapter;
    final int position;

    WordLongClickListener(LocalWordAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // A long press during an active mode is consumed without changing the selection.
        if (adapter.actionMode == null) {

            adapter.actionMode = ((Activity) adapter.context).startActionMode(adapter);
            adapter.selectItem(position);
        }

        return true;
    }
}
