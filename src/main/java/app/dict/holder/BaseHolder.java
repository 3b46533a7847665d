/*
 * Common RecyclerView holder whose two bind methods do nothing by default. Each subclass overrides
 * the one its adapter calls; bindWithColor is used when a category supplies the row color.
 */
package app.dict.holder;

import app.dict.item.DetailItem;
import app.dict.model.Category;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder extends RecyclerView.ViewHolder {

    public BaseHolder(View view)
    {
        super(view);
    }

    public void bind(Context context, DetailItem detailItem)
    {
    }

    public void bindWithColor(Context context, DetailItem detailItem, Category category)
    {
    }
}
