/*
 * Lets a tap anywhere on the row flip the checkbox. The box's own listener then records the new
 * state in the entry.
 */
package app.dict.holder;

import android.view.View;

class ToggleClickListener implements  View.OnClickListener
{
    final TranslationCheckHolder holder;

    ToggleClickListener(TranslationCheckHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v){
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }

}
