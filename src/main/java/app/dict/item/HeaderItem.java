/*
 * A detail-list section header that carries a title and is typed HEADER.
 */
package app.dict.item;

public class HeaderItem extends DetailItem {

    private final String title;

    public HeaderItem(String title) {

        super(HEADER);
        this.title = title;
    }

    public String getTitle() {

        return title;
    }
}
