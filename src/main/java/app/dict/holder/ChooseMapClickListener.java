/*
 * Opens the map chooser through FavDetailHolder.showMapDialog when the choose-map card is tapped.
 */
package app.dict.holder;

import android.view.View;

class ChooseMapClickListener implements View.OnClickListener {

    final FavDetailHolder holder;

    ChooseMapClickListener(FavDetailHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.showMapDialog();
    }
}
