package app.dict.item;

/**
 * Section header tinted with its map colour.
 */
public class TranslationsItem extends HeaderItem {

    private final String color;

    public TranslationsItem(String title, String color) {

        super(title);
        this.color = color;
    }

    public String getColor() {

        return color;
    }
}
