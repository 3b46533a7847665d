/*
 * Holds the top header for a phrase lookup. bind casts the item to PhraseItem and checks
 * HistoryStore for a saved entry with the same name. It then shows the language, the phrase, an
 * optional transcription, a play area when speech is supported, and a link to sentences. Each bind
 * installs new play, copy, bookmark and sentences listeners that carry this phrase. The bookmark
 * appears only when a saved entry exists, and through showDetail it opens that entry in
 * FavoriteViewActivity. playWordButton and progressBar are package-visible so that
 * PlayClickListener can hand them to SpeechUtil.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;
import app.data.HistoryStore;
import app.dict.item.DetailItem;
import app.dict.item.PhraseItem;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dict.model.PhraseRequest;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TopHeaderHolder extends BaseHolder {

    private TextView langNameText;
    ImageButton playWordButton;
    private TextView wordText;
    private TextView transcriptionText;
    ProgressBar progressBar;
    private ImageButton copyButton;
    private ImageButton bookmarkButton;
    private RelativeLayout playLayout;
    private TextView phrasesText;

    public TopHeaderHolder(View view)
    {
        super(view);
        langNameText = view.findViewById(R.id.tvTopHeaderLangName);
        playWordButton = view.findViewById(R.id.btnTopHeaderPlayWord);
        wordText = view.findViewById(R.id.tvTopHeaderWordName);
        transcriptionText = view.findViewById(R.id.tvTopHeaderWordTranscription);
        progressBar = view.findViewById(R.id.progressTopHeader);
        copyButton = view.findViewById(R.id.btnTopHeaderCopyWord);
        bookmarkButton = view.findViewById(R.id.btnShowInFavotites);
        playLayout = view.findViewById(R.id.rlTopHeaderPlay);
        phrasesText = view.findViewById(R.id.tvPhrases);
    }

    @Override
    public void bind(Context context, DetailItem detailItem)
    {
        PhraseItem phraseItem = (PhraseItem)detailItem;
        PhraseRequest phraseRequest = phraseItem.getPhraseRequest();
        // The lookup is by name only. A match makes the bookmark visible and is also passed to the
        // bookmark's listener.
        DictionaryEntry dictionaryEntry = HistoryStore.getInstance(context).findEntry(phraseRequest.getName());
        if(dictionaryEntry != null)
        {
            bookmarkButton.setVisibility(View.VISIBLE);
        } else
        {
            bookmarkButton.setVisibility(View.GONE);
        }
        langNameText.setText(AppUtils.getLanguageName(context, phraseRequest.getLangId()));
        wordText.setText(phraseRequest.getName());
        // getTranscription must not be null. An empty transcription hides the view.
        if(phraseRequest.getTranscription().length() > 0)
        {
            transcriptionText.setVisibility(View.VISIBLE);
            transcriptionText.setText(phraseRequest.getTranscription());
        } else
        {
            transcriptionText.setVisibility(View.GONE);
        }
        playWordButton.setOnClickListener(new PlayClickListener(this, context, phraseRequest));
        copyButton.setOnClickListener(new CopyClickListener(this, context, phraseRequest));
        // A language without speech support hides the whole play layout rather than only the
        // button.
        if(AppUtils.isSpeechSupported(phraseRequest.getLangId()))
        {
            playLayout.setVisibility(View.VISIBLE);
        } else
        {
            playLayout.setVisibility(View.GONE);
        }
        // dictionaryEntry may be null here, but the button is then GONE, so this listener cannot
        // fire.
        bookmarkButton.setOnClickListener(new BookmarkClickListener(this, context, dictionaryEntry));
        bookmarkButton.setColorFilter(ThemeColors.getColor(context, R.color.theme_blue), PorterDuff.Mode.SRC_ATOP);
        // Example: for the phrase hello, the link reads the sentences_with string followed by "
        // 'hello'".
        phrasesText.setText(context.getString(R.string.sentences_with) + " '" + phraseRequest.getName() + "'");
        phrasesText.setOnClickListener(new PhraseClickListener(this, context, phraseRequest));

    }

    /**
     * Opens FavoriteViewActivity on the entry's category. The extras carry the category's id,
     * image, color and name plus the entry's id, so category must not be null.
     */
    void showDetail(Context context, Category category, DictionaryEntry dictionaryEntry)
    {
        Intent intent = new Intent(context, FavoriteViewActivity.class);
        intent.putExtra("id", category.getId());
        intent.putExtra("image", category.getImage());
        intent.putExtra("color", category.getColor());
        intent.putExtra("name", category.getName());
        intent.putExtra("wordId", dictionaryEntry.getId());
        context.startActivity(intent);
    }
}
