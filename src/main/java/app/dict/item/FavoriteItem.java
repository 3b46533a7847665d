package app.dict.item;

import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

/**
 * Top card of the add-to-map screen: the new word and the map it goes to.
 */
public class FavoriteItem extends WordHeaderItem {

    private Category category;

    public FavoriteItem(DictionaryEntry entry, Category category) {

        super(entry);
        this.category = category;
    }

    public Category getCategory() {

        return category;
    }

    public void setCategory(Category category) {

        this.category = category;
    }
}
