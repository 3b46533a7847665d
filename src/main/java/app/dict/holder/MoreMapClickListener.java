/*
 * Opens the map chooser through FavDetailHolder.showMapDialog when the more button is tapped.
 */
package app.dict.holder;

import android.view.View;

class MoreMapClickListener implements View.OnClickListener {

    final FavDetailHolder holder;

    MoreMapClickListener(FavDetailHolder holder)
    {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        holder.showMapDialog();
    }
}
