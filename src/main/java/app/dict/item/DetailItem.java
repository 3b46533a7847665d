package app.dict.item;

/**
 * One row of a detail list; the type picks the holder (2 header, 3 translation row, 4 ad, 5 top
 * header).
 */
public class DetailItem {

    public static final int HEADER = 2;
    public static final int TRANSLATION = 3;
    public static final int AD = 4;
    public static final int TOP_HEADER = 5;

    private final int type;

    public DetailItem(int type) {

        this.type = type;
    }

    public int getType() {

        return type;
    }
}
