/*
 * Holds a checkable translation row. The constructor makes the checkbox write into the bound entry
 * and makes the whole row toggle the box. bind shows the entry name and restores its checked
 * state.
 */
package app.dict.holder;

import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class TranslationCheckHolder extends BaseHolder {

    CheckBox checkBox;
    DictionaryEntry item;
    private TextView translationText;

    public TranslationCheckHolder(View view)
    {
        super(view);
        translationText = view.findViewById(R.id.tvAddFavTransName);
        checkBox = view.findViewById(R.id.cbAddFavCheck);
        checkBox.setOnCheckedChangeListener(new FavoriteCheckListener(this));
        view.setOnClickListener(new ToggleClickListener(this));
    }

    @Override
    public void bind(Context context, DetailItem detailItem) {
        item = (DictionaryEntry)detailItem;
        translationText.setText(item.getName());
        // Setting the box fires FavoriteCheckListener, which writes the same value back to item.
        // That is why item must be assigned before this line.
        checkBox.setChecked(item.isChecked());
    }
}
