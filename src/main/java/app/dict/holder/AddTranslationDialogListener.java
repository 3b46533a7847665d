/*
 * Handles OK in the custom-translation dialog: it reads the typed text and, if that text is not
 * empty, passes it to addCustomWord on the holder's AddFavActivity.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;

import android.content.DialogInterface;
import android.widget.EditText;

class AddTranslationDialogListener implements DialogInterface.OnClickListener {

    final AddTranslationClickListener clickListener;
    final EditText editText;

    AddTranslationDialogListener(AddTranslationClickListener clickListener, EditText editText)
    {
        this.clickListener = clickListener;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String translation = editText.getText().toString();
        // Empty input is dropped. No trim is done, so text made only of spaces is still passed on.
        if (translation.length() > 0)
        {
            ((AddFavActivity)clickListener.holder.context).addCustomWord(translation);
        }
    }


}
