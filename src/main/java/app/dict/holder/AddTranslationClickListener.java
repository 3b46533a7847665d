/*
 * Opens an OK/Cancel dialog with a text field for a custom translation. OK hands the field to
 * AddTranslationDialogListener, and Cancel only dismisses the dialog.
 */
package app.dict.holder;

import dordelin.alldict.uzen.R;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

class AddTranslationClickListener implements View.OnClickListener {

    final FavDetailHolder holder;

    AddTranslationClickListener(FavDetailHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Uses the holder's context, so bind must have run first. A new dialog and field are built
        // on each click.
        AlertDialog.Builder builder = new AlertDialog.Builder(holder.context);
        EditText editText = new EditText(holder.context);
        builder.setTitle(R.string.add_your_own_translation);
        editText.setHint(holder.context.getString(R.string.translation));
        builder.setView(editText);
        // The dialog listener gets this object so it can reach the holder's context, and gets the
        // field so it can read the typed text.
        builder.setPositiveButton(android.R.string.ok, new AddTranslationDialogListener(this, editText));
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }

}
