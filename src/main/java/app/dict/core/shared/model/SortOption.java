package app.dict.core.shared.model;

/**
 * A row of a sort or filter spinner. descending and directed tell the two rows of one label
 * apart: a directed row shows its direction.
 */
public class SortOption {

    public enum ListOption {
        POPULARITY_DOWN, NAME_UP, DATE_DOWN, NAME_DOWN, DATE_UP, RANDOM, ALL, WORD, TRANSLATION
    }

    private final String name;
    private final ListOption option;
    private final boolean descending;
    private final boolean directed;

    public SortOption(String name, ListOption option, boolean descending, boolean directed) {

        this.name = name;
        this.option = option;
        this.descending = descending;
        this.directed = directed;
    }

    public String getName() {

        return name;
    }

    public ListOption getOption() {

        return option;
    }

    public boolean isDescending() {

        return descending;
    }

    public boolean isDirected() {

        return directed;
    }
}
