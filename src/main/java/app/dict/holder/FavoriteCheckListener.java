/*
 * Copies a checkbox change into the checked flag of the entry that TranslationCheckHolder last
 * bound, keeping the model in step with the box.
 */
package app.dict.holder;

import android.widget.CompoundButton;

class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {

    final TranslationCheckHolder holder;

    FavoriteCheckListener(TranslationCheckHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        holder.item.setChecked(isChecked);
    }
}
