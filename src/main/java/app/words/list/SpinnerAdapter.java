/*
 * Adapts sort options to a spinner. Each row shows the option's name, and a directed option adds a
 * direction mark, one for descending and another for ascending. In the drop-down, the row at
 * selectedPosition is coloured theme blue and the rest dark gray.
 */
package app.words.list;

import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;

import app.dict.core.shared.model.SortOption;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner of sort or filter rows; a directed row shows its direction, and the selected row is
 * marked in the drop-down.
 */
public class SpinnerAdapter extends ArrayAdapter<SortOption> {

    private int selectedPosition;

    public SpinnerAdapter(Context context, List<SortOption> options, int selectedPosition) {

        super(context, android.R.layout.simple_spinner_item, options);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.selectedPosition = selectedPosition;
    }

    /**
     * Affects only drop-down rows drawn later; nothing is redrawn here.
     */
    public void setSelectedPosition(int position) {

        selectedPosition = position;
    }

    private TextView label(TextView view, int position) {

        SortOption option = getItem(position);
        // Undirected options get no suffix. The leading space keeps the mark apart from the name.
        String arrow = option.isDirected() ? (option.isDescending() ? " \u2193" : " \u2191") : "";
        view.setText(option.getName() + arrow);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The platform's simple_spinner_item is a single TextView, so the cast holds and a
        // recycled view is simply relabelled.
        return label((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        TextView view = label((TextView) super.getDropDownView(position, convertView, parent), position);
        view.setTextColor(ThemeColors.getColor(getContext(),
                position == selectedPosition ? R.color.theme_blue : R.color.theme_text_gray_dark));
        return view;
    }
}
