package app.words.list;

import app.dict.model.DictionaryEntry;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Copies each edit of a pair's field into the entry the row is bound to now.
 */
class PairWatcher implements TextWatcher {

    final EditText field;
    private DictionaryEntry entry;

    PairWatcher(EditText field) {

        this.field = field;
        field.addTextChangedListener(this);
    }

    /**
     * The entry is set first, so filling the field writes its own name back to it.
     */
    void bind(DictionaryEntry entry) {

        this.entry = entry;
        field.setText(entry.getName());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        entry.setName(s.toString());
    }
}
