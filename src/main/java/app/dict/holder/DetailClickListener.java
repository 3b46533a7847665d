/*
 * Opens a ColorPickerDialog when WordTopHeaderHolder's bookmark button is tapped.
 */
package app.dict.holder;

import app.dict.ui.dialog.ColorPickerDialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class DetailClickListener implements View.OnClickListener {

    final WordTopHeaderHolder holder;
    final Context context;

    DetailClickListener(WordTopHeaderHolder holder, Context context)
    {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The context passed at bind time must be an Activity. The tag differs from the one
        // ColorPickerClickListener uses.
        dialog.show(((Activity)context).getFragmentManager(), "ViewHolderTopHeaderLWDetail");
    }
}
