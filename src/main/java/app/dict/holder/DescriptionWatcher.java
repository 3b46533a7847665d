package app.dict.holder;

import app.dict.item.FavoriteItem;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies each edit of the description field into the entry captured at bind time.
 */
class DescriptionWatcher implements TextWatcher {

    final FavDetailHolder holder;
    final FavoriteItem item;

    DescriptionWatcher(FavDetailHolder favdetailholder, FavoriteItem favoriteitem)
    {
        holder = favdetailholder;
        item = favoriteitem;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int j, int k)
    {
        // Runs on every keystroke. It only changes the entry in memory; nothing is saved here.
        item.getEntry().setDescription(s.toString());
    }
}
