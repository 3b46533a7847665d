/*
 * Binds example phrases to rows, rendering the phrase and its translation as HTML. A tap passes
 * the row's Phrase to PhraseActivity.onPhraseSelected. Each holder keeps the Phrase it was last
 * bound to, so a tap on a reused row reports the phrase it shows now.
 */
package app.words.list;

import dordelin.alldict.com.base.ui.activity.PhraseActivity;
import dordelin.alldict.uzen.R;

import app.dict.model.PhraseRequest;
import app.dictionary.main.core.model.Phrase;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Example phrases with their translations, shown as HTML; a tap hands the phrase to the activity.
 */
public class PhraseAdapter extends RecyclerView.Adapter<PhraseAdapter.PhraseHolder> {

    private final List<Phrase> phrases;
    private final PhraseActivity activity;

    class PhraseHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView phraseText;
        private final TextView translationText;
        private Phrase phrase;

        PhraseHolder(View view) {

            super(view);
            phraseText = view.findViewById(R.id.tvPhrase);
            translationText = view.findViewById(R.id.tvPhraseTranslation);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            activity.onPhraseSelected(phrase);
        }
    }

    public PhraseAdapter(List<Phrase> phrases, PhraseActivity activity, PhraseRequest request) {

        // The list is kept as passed in, not copied, so later changes to it show only after the
        // RecyclerView is notified.
        this.phrases = phrases;
        this.activity = activity;
    }

    @Override
    public PhraseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PhraseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_phrase_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PhraseHolder holder, int position) {

        holder.phrase = phrases.get(position);
        // Html.fromHtml turns the markup into styled text, so tags such as <b> appear as
        // formatting rather than as raw characters.
        holder.phraseText.setText(Html.fromHtml(holder.phrase.getPhrase()));
        holder.translationText.setText(Html.fromHtml(holder.phrase.getTranslation()));
    }

    @Override
    public int getItemCount() {

        return phrases.size();
    }
}
