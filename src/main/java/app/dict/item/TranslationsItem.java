package app.dict.item;

/**
 * Section header of a saved word's translations; its holder takes the tint from the word's map.
 */
public class TranslationsItem extends HeaderItem {

    public TranslationsItem(String title, String color) {

        super(title);
    }
}
