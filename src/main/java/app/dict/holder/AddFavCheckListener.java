/*
 * Passes a checkbox's checked state to setAllSelected on the holder's context, which must be an
 * AddFavActivity. FavDetailHolder wires this listener to its select-all box.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;

import android.widget.CompoundButton;

class AddFavCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FavDetailHolder holder;

    AddFavCheckListener(FavDetailHolder holder)
    {
        this.holder = holder;
    }

    /**
     * Requires bind to have run, so that holder.context is set.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        ((AddFavActivity)holder.context).setAllSelected(isChecked);
    }
}
