/*
 * Shows a ColorPickerDialog when the bookmark button in FavDetailHolder is tapped.
 */
package app.dict.holder;

import app.dict.ui.dialog.ColorPickerDialog;

import android.app.Activity;
import android.view.View;

class ColorPickerClickListener implements View.OnClickListener {

    final FavDetailHolder holder;

    ColorPickerClickListener(FavDetailHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The holder's context must be an Activity, because the dialog is shown through that
        // activity's platform fragment manager.
        dialog.show(((Activity)holder.context).getFragmentManager(), "choose_color_dialog");
    }
}
