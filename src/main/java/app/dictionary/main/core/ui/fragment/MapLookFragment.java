package app.dictionary.main.core.ui.fragment;

import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;
import dordelin.alldict.com.base.util.AppUtils;

import app.dict.core.shared.model.AppTheme;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

/**
 * A grid of map looks, each the map image on the map colour. The colour tab offers the colours
 * with the present image, the image tab the images on the present colour; a pick goes to
 * NewFavoriteActivity.
 */
public abstract class MapLookFragment extends Fragment implements View.OnClickListener {

    /** The images a map can take (drawable names). */
    public static final String[] IMAGES = {"ic_folder_special_white_36dp", "ic_map_circle", "ic_map_box", "ic_map_dot", "ic_map_bar"};

    private final boolean colors;
    String color;
    String image;
    private GridLayout grid;

    MapLookFragment(boolean colors) {

        this.colors = colors;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        color = getArguments().getString("color");
        image = getArguments().getString("image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        grid = new GridLayout(getActivity());
        grid.setColumnCount(4);
        int padding = (int) AppUtils.getInstance(getActivity()).dpToPx(12);
        int count = colors ? AppTheme.values().length : IMAGES.length;
        for (int i = 0; i < count; i++) {

            ImageView cell = new ImageView(getActivity());
            cell.setTag(colors ? AppTheme.values()[i].getColor() : IMAGES[i]);
            cell.setPadding(padding, padding, padding, padding);
            cell.setOnClickListener(this);
            grid.addView(cell);
        }
        refresh();
        return grid;
    }

    /**
     * Draws every cell anew with the present colour and image; nothing to draw before the grid is.
     */
    void refresh() {

        if (grid == null) return;
        for (int i = 0; i < grid.getChildCount(); i++) {

            ImageView cell = (ImageView) grid.getChildAt(i);
            String choice = (String) cell.getTag();
            cell.setBackgroundColor(Color.parseColor(colors ? choice : color));
            cell.setImageResource(getResources().getIdentifier(colors ? image : choice, "drawable", getActivity().getPackageName()));
        }
    }

    @Override
    public void onClick(View view) {

        NewFavoriteActivity activity = (NewFavoriteActivity) getActivity();
        if (colors) {

            activity.setColor((String) view.getTag());
        } else {

            activity.setImage((String) view.getTag());
        }
    }
}
