/*
 * Holds a card-style section header. Binding sets the title from a TranslationsItem and paints the
 * card with the category's color.
 */
package app.dict.holder;

import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.item.TranslationsItem;
import app.dict.model.Category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class CardHeaderHolder extends BaseHolder {

    private TextView titleText;
    private CardView cardHeader;

    public CardHeaderHolder(View view)
    {
        super(view);
        titleText = view.findViewById(R.id.tvHeaderName);
        cardHeader = view.findViewById(R.id.cardHeader);
    }

    /**
     * Only bindWithColor is overridden, so the adapter must call it; bind is a no-op here. The
     * item must be a TranslationsItem, and the color must be a string Color.parseColor accepts,
     * such as "#RRGGBB", or an IllegalArgumentException is thrown.
     */
    @Override
    public void bindWithColor(Context context, DetailItem detailItem, Category category)
    {
        TranslationsItem translationsItem = (TranslationsItem)detailItem;
        titleText.setText(translationsItem.getTitle());
        int color = Color.parseColor(category.getColor());
        cardHeader.setCardBackgroundColor(color);
    }
}
