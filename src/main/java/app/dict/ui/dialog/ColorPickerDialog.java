/*
 * Builds a list dialog of colour swatches, one per AppTheme constant in declaration order, and
 * passes the picked constant's colour string to the host activity. The tapped row's index is
 * mapped back through AppTheme.values(), so the rows and the lookup depend on the same order. An
 * AddFavActivity host gets it as the new word's bookmark colour; any other host is cast to
 * LocalWordDetailActivity and gets it through updateTranslation.
 */
package app.dict.ui.dialog;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.uzen.R;

import app.dict.core.shared.model.AppTheme;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

/**
 * Offers the bookmark colours (the map colours). The pick goes to the new word of AddFavActivity or
 * to the saved word of LocalWordDetailActivity.
 */
public class ColorPickerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AppTheme[] colors = AppTheme.values();
        CharSequence[] items = new CharSequence[colors.length];
        for (int i = 0; i < colors.length; i++) {

            // Every row carries the same six-character text, so only the tint set below tells the
            // rows apart.
            SpannableString swatch = new SpannableString("\u25A0\u25A0\u25A0\u25A0\u25A0\u25A0");
            swatch.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i].getColor())), 0, swatch.length(), 0);
            items[i] = swatch;
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_color)
                .setItems(items, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the tapped row's index, equal to the constant's ordinal because the rows were
        // built in values() order.
        String color = AppTheme.values()[which].getColor();

        if (getActivity() instanceof AddFavActivity) {

            ((AddFavActivity) getActivity()).setBookmarkColor(color);
        } else {

            ((LocalWordDetailActivity) getActivity()).updateTranslation(color);
        }
    }
}
