/*
 * Lists looked-up entries with their names and language names. A tap opens MainActivity for that
 * entry with its "name" and "langId" as extras. refresh swaps in the list from HistoryActivity's
 * getHistory, redraws every row, then calls the activity's updateItemCount. getCount returns the
 * same size as getItemCount.
 */
package app.words.list;

import dordelin.alldict.com.base.ui.activity.HistoryActivity;
import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.uzen.R;

import app.dict.model.DictionaryEntry;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The looked-up words; a tap looks the word up again.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryHolder> {

    private List<DictionaryEntry> rows;
    private final HistoryActivity activity;

    class HistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView nameText;
        private final TextView langText;
        /**
         * Set at each bind, so a click on a recycled row opens the entry it shows now, not the one
         * it showed first.
         */
        private DictionaryEntry row;

        HistoryHolder(View view) {

            super(view);
            nameText = view.findViewById(R.id.tvHistoryName);
            langText = view.findViewById(R.id.tvHistoryLang);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("name", row.getName());
            intent.putExtra("langId", row.getLangId());
            activity.startActivity(intent);
        }
    }

    public HistoryAdapter(List<DictionaryEntry> rows, HistoryActivity activity) {

        this.rows = rows;
        this.activity = activity;
    }

    public int getCount() {

        return rows.size();
    }

    /**
     * Reads the history again with the activity's sort and query.
     */
    public void refresh() {

        rows = activity.getHistory();
        // The old and new lists are not compared, so every row is rebound.
        notifyDataSetChanged();
        activity.updateItemCount();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new HistoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {

        holder.row = rows.get(position);
        holder.nameText.setText(holder.row.getName());
        // The language name is derived from the entry's langId through AppUtils.getLanguageName.
        holder.langText.setText(AppUtils.getLanguageName(activity, holder.row.getLangId()));
    }

    @Override
    public int getItemCount() {

        return rows.size();
    }
}
