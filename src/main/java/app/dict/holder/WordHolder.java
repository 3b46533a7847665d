/*
 * Holds one translation word row, colored by its category. bindWithColor stores the context and
 * entry, sets the name, and tints the play button and the text with the category color. It hides
 * the play area when the language has no speech support. The holder is its own click and
 * long-click listener: the play button speaks the word, a tap elsewhere on the row opens
 * MainActivity for that word, and a long press copies the name.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.SpeechUtil;
import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WordHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    private DictionaryEntry item;
    private Context context;
    private TextView wordText;
    private ImageButton playButton;
    private RelativeLayout playLayout;

    public WordHolder(View view)
    {
        super(view);
        wordText = view.findViewById(R.id.tvWordName);
        playButton = view.findViewById(R.id.btnPlayTranslation);
        playLayout = view.findViewById(R.id.rlPlayTranslation);
        playButton.setOnClickListener(this);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void bindWithColor(Context context, DetailItem detailItem, Category category)
    {
        this.context = context;
        item = (DictionaryEntry)detailItem;
        wordText.setText(item.getName());
        // Throws IllegalArgumentException if the category color is not in a form Color.parseColor
        // accepts, such as "#RRGGBB".
        int color = Color.parseColor(category.getColor());
        playButton.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        wordText.setTextColor(color);
        if(AppUtils.isSpeechSupported(item.getLangId()))
        {
            playLayout.setVisibility(View.VISIBLE);
        } else
        {
            playLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // The play button and the row both send clicks here, so the view id picks the action. Any
        // id other than the play button's counts as a row tap.
        if(view.getId() == R.id.btnPlayTranslation)
        {
            SpeechUtil.getInstance(context).play(item.getSpeechText());
        } else
        {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("name", item.getName());
            intent.putExtra("langId", item.getLangId());
            // Uses the same "name" and "langId" extra keys that PhraseClickListener sends to
            // PhraseActivity.
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        AppUtils.getInstance(context).copyToClipboard(item.getName());
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
