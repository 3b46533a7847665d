/*
 * Holds a plain section header row. Binding casts the item to HeaderItem and shows its title.
 */
package app.dict.holder;

import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.item.HeaderItem;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class HeaderHolder extends BaseHolder {

    private TextView titleText;

    public HeaderHolder(View view)
    {
        super(view);
        titleText = view.findViewById(R.id.tvHeaderName);
    }


    /**
     * The adapter must call bind and not bindWithColor, which stays a no-op here.
     */
    @Override
    public void bind(Context context, DetailItem detailItem)
    {
        HeaderItem headerItem = (HeaderItem)detailItem;
        titleText.setText(headerItem.getTitle());
    }
}
