package app.dict.holder;

import android.widget.CompoundButton;

/**
 * Writes the checkbox state into the bound entry, including changes made by bind and
 * ToggleClickListener.
 */
class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TranslationCheckHolder holder;

    FavoriteCheckListener(TranslationCheckHolder translationcheckholder)
    {
        holder = translationcheckholder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        holder.item.setChecked(flag);
    }
}
