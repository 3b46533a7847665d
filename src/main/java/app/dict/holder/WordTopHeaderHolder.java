/*
 * Holds the top header for a saved dictionary entry, tinted with its category's color.
 * bindWithColor shows the language and the word, and colors the language text and the play and
 * copy buttons. It also installs new play, copy and bookmark listeners that carry the entry. The
 * bookmark shows the entry's own color, or theme gray when it has none, and opens a color picker.
 * The transcription view is reused to show the entry's description and is hidden when that is
 * empty.
 */
package app.dict.holder;

import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.ThemeColors;
import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.item.WordHeaderItem;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WordTopHeaderHolder extends BaseHolder {

    private TextView langText;
    private ImageButton playWordButton;
    private TextView wordText;
    private ImageButton copyButton;
    private RelativeLayout playLayout;
    private ImageButton bookmarkButton;
    private TextView transcriptionText;

    public WordTopHeaderHolder(View view)
    {
        super(view);
        langText = view.findViewById(R.id.tvTopHeaderLangName);
        playWordButton = view.findViewById(R.id.btnTopHeaderPlayWord);
        wordText = view.findViewById(R.id.tvTopHeaderWordName);
        copyButton = view.findViewById(R.id.btnTopHeaderCopyWord);
        playLayout = view.findViewById(R.id.rlTopHeaderPlay);
        bookmarkButton = view.findViewById(R.id.btnBookmark);
        transcriptionText = view.findViewById(R.id.tvTopHeaderWordTranscription);
        // The bookmark is made visible once here, and bindWithColor never hides it.
        bookmarkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindWithColor(Context context, DetailItem detailItem, Category category)
    {
        // The item must be a WordHeaderItem. The header shows the entry it wraps, not the item
        // itself.
        DictionaryEntry dictionaryEntry = ((WordHeaderItem)detailItem).getEntry();
        int color = Color.parseColor(category.getColor());
        langText.setTextColor(color);
        playWordButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        copyButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        langText.setText(AppUtils.getLanguageName(context, dictionaryEntry.getLangId()));
        wordText.setText(dictionaryEntry.getName());
        playWordButton.setOnClickListener(new PlayWordClickListener(this, context, dictionaryEntry));
        copyButton.setOnClickListener(new CopyWordClickListener(this, context, dictionaryEntry));
        if(AppUtils.isSpeechSupported(dictionaryEntry.getLangId()))
        {
            playLayout.setVisibility(View.VISIBLE);
        } else
        {
            playLayout.setVisibility(View.GONE);
        }
        bookmarkButton.setOnClickListener(new DetailClickListener(this, context));
        // The entry's own color is optional, and null falls back to theme gray. The category
        // color, by contrast, must be present.
        if(dictionaryEntry.getColor() != null)
        {
            bookmarkButton.setColorFilter(Color.parseColor(dictionaryEntry.getColor()));
        } else
        {
            bookmarkButton.setColorFilter(ThemeColors.getColor(context, R.color.theme_text_gray));
        }
        // A null description and an empty one both hide the field.
        if(dictionaryEntry.getDescription() != null && dictionaryEntry.getDescription().length() > 0)
        {
            transcriptionText.setVisibility(View.VISIBLE);
            transcriptionText.setText(dictionaryEntry.getDescription());
        } else
        {
            transcriptionText.setVisibility(View.GONE);
        }
    }

}
