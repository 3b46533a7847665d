package app.dictionary.main.core.ui.fragment;

/**
 * The colour tab of a new or edited map.
 */
public class ColorFragment extends MapLookFragment {

    public ColorFragment() {

        super(true);
    }

    public void setImage(String image) {

        this.image = image;
        refresh();
    }
}
