/*
 * Shows editable rows for new word pairs and writes each edit straight into the pair's entries.
 * Each holder owns two PairWatchers. At creation, the first field's hint names the mode's language
 * and its text takes the theme colour, and the second field's hint names the opposite language.
 * Binding points the watchers at the row's two entries, and getWordPairs returns the same list,
 * now holding what was typed.
 */
package app.words.list;

import dordelin.alldict.uzen.R;

import app.dict.core.shared.model.AppTheme;
import app.dictionary.main.core.model.WordPair;

import dordelin.alldict.com.base.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Rows of new word pairs: the word in the mode's language and its translation, each field
 * written into its entry as the user types.
 */
public class WordPairAdapter extends RecyclerView.Adapter<WordPairAdapter.PairHolder> {

    private final List<WordPair> pairs;
    private final AppTheme theme;
    private final Context context;
    private final int mode;

    class PairHolder extends RecyclerView.ViewHolder {

        private final PairWatcher first;
        private final PairWatcher second;

        PairHolder(View itemView) {

            super(itemView);
            first = new PairWatcher((EditText) itemView.findViewById(R.id.etFirstWord));
            second = new PairWatcher((EditText) itemView.findViewById(R.id.etSecondWord));
        }
    }

    public WordPairAdapter(List<WordPair> pairs, AppTheme theme, Context context, int mode) {

        this.pairs = pairs;
        this.theme = theme;
        this.context = context;
        this.mode = mode;
    }

    public List<WordPair> getWordPairs() {

        return pairs;
    }

    @Override
    public PairHolder onCreateViewHolder(ViewGroup parent, int type) {

        PairHolder holder = new PairHolder(LayoutInflater.from(context).inflate(R.layout.list_word_pair_item, parent, false));
        holder.first.field.setHint(AppUtils.getLanguageName(context, mode));
        holder.first.field.setTextColor(Color.parseColor(theme.getColor()));
        // mode also feeds getOppositeLanguage for the second field's language.
        holder.second.field.setHint(AppUtils.getLanguageName(context, AppUtils.getOppositeLanguage(mode)));
        return holder;
    }

    @Override
    public void onBindViewHolder(PairHolder holder, int position) {

        // PairWatcher sets its entry before filling the field, so the loaded text is written back
        // into the new entry and not into the row's previous one.
        holder.first.bind(pairs.get(position).getFirst());
        holder.second.bind(pairs.get(position).getSecond());
    }

    @Override
    public int getItemCount() {

        return pairs.size();
    }
}
