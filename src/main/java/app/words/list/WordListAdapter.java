/*
 * Binds a list of mixed detail items to a RecyclerView. Each item's type chooses the row layout
 * and holder class in onCreateViewHolder. Binding is left to the holder, which gets the context
 * and the item. setItems swaps in a whole new list and redraws every row.
 */
package app.words.list;

import dordelin.alldict.uzen.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dict.holder.AdHolder;
import app.dict.holder.BaseHolder;
import app.dict.holder.HeaderHolder;
import app.dict.holder.TopHeaderHolder;
import app.dict.holder.WordPlayHolder;
import app.dict.item.DetailItem;

import java.util.List;

public class WordListAdapter extends RecyclerView.Adapter<BaseHolder> {

    private List<DetailItem> items;
    private Context context;

    public WordListAdapter(List<DetailItem> items, Context context) {

        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the list reference and redraws all rows without comparing old and new items.
     */
    public void setItems(List<DetailItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {

        DetailItem item = items.get(position);
        holder.bind(context, item);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int type) {


        // Types come from getItemViewType, that is from DetailItem.getType(); for example, a
        // HEADER item gets list_header_item and a HeaderHolder.
        switch (type) {
            case DetailItem.HEADER: {

                View view = LayoutInflater.from(context).inflate(R.layout.list_header_item, parent, false);

                return new HeaderHolder(view);
            }
            case DetailItem.AD: {

                // each ad row gets a holder of its own, since a view can have only one parent
                View view = LayoutInflater.from(context).inflate(R.layout.list_ads_full_item, parent, false);

                return new AdHolder(view);
            }
            case DetailItem.TRANSLATION: {

                View view = LayoutInflater.from(context).inflate(R.layout.list_word_item, parent, false);

                return new WordPlayHolder(view);
            }
            case DetailItem.TOP_HEADER: {

                View view = LayoutInflater.from(context).inflate(R.layout.list_top_header_item, parent, false);

                return new TopHeaderHolder(view);
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }

    /**
     * The value returned here is the type passed to onCreateViewHolder, so only rows of the same
     * kind reuse each other's holders.
     */
    @Override
    public int getItemViewType(int position) {

        return items.get(position).getType();
    }
}
