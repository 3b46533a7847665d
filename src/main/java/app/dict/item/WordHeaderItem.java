/*
 * A top-header row of a detail list, typed TOP_HEADER, that carries one DictionaryEntry.
 */
package app.dict.item;

import app.dict.model.DictionaryEntry;

public class WordHeaderItem extends DetailItem {

    private final DictionaryEntry entry;

    public WordHeaderItem(DictionaryEntry entry) {

        super(TOP_HEADER);
        this.entry = entry;
    }

    public DictionaryEntry getEntry() {

        return entry;
    }
}
