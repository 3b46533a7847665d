package app.dictionary.main.core.ui.fragment;

/**
 * The image tab of a new or edited map.
 */
public class ImageFragment extends MapLookFragment {

    public ImageFragment() {

        super(false);
    }

    public void setColor(String color) {

        this.color = color;
        refresh();
    }
}
