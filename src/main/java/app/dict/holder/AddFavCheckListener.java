package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;

import android.widget.CompoundButton;

/**
 * Forwards the select-all checkbox to the activity. holder.context must be an AddFavActivity and
 * is set only by bind.
 */
class AddFavCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FavDetailHolder holder;

    AddFavCheckListener(FavDetailHolder favdetailholder)
    {
        holder = favdetailholder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
        ((AddFavActivity)holder.context).setAllSelected(flag);
    }
}
