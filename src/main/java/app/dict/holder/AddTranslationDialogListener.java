package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * OK handler for the custom translation dialog.
 */
class AddTranslationDialogListener implements DialogInterface.OnClickListener {

    final AddTranslationClickListener outer;
    final EditText editText;

    AddTranslationDialogListener(AddTranslationClickListener addtranslationclicklistener, EditText edittext)
    {
        outer = addtranslationclicklistener;
        editText = edittext;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        String s = editText.getText().toString();
        // Only empty text is skipped. Text made only of spaces still has length above zero and is
        // added.
        if (s.length() > 0)
        {
            ((AddFavActivity)outer.holder.context).addCustomWord(s);
        }
    }


}
