/*
 * Writes each edit of the description field straight into the bound favorite entry, so the model
 * follows the text as the user types.
 */
package app.dict.holder;

import app.dict.item.FavoriteItem;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionWatcher implements TextWatcher {

    final FavDetailHolder holder;
    final FavoriteItem item;

    DescriptionWatcher(FavDetailHolder holder, FavoriteItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Runs on every change, setText calls included. This is why FavDetailHolder attaches the
        // watcher only after it has set the text.
        item.getEntry().setDescription(s.toString());
    }
}
