/*
 * A plain holder for one row of HistoryStore's maps table: id, name, colour and image name. Every
 * field is mutable, so edits can be written back with update.
 */
package app.dict.model;

/**
 * A map of saved words, with its colour ("#rrggbb") and the name of its image drawable.
 */
public class Category {

    /**
     * Stays 0 until HistoryStore.add stores the rowid from its insert.
     */
    private int id;
    private String name;
    private String color;
    private String image;

    public Category(int id, String name, String color, String image) {

        this.id = id;
        this.name = name;
        this.color = color;
        this.image = image;
    }

    /**
     * Used for a map not yet saved; its id stays 0.
     */
    public Category(String name, String color, String image) {

        this(0, name, color, image);
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {

        this.id = id;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getColor() {

        return color;
    }

    public void setColor(String color) {

        this.color = color;
    }

    public String getImage() {

        return image;
    }

    public void setImage(String image) {

        this.image = image;
    }
}
