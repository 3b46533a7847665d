/*
 * Holds a word row backed by a PhraseRequest. bind stores the context and request, shows the name,
 * and hides the play area when speech is unsupported. The holder is its own listener: the play
 * button speaks the text and passes the button and progress bar to SpeechUtil, a row tap shows the
 * word in MainActivity when that activity is the host, and a long press copies the name.
 */
package app.dict.holder;

import dordelin.alldict.com.base.ui.activity.MainActivity;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.SpeechUtil;
import dordelin.alldict.uzen.R;
import app.dict.item.DetailItem;
import app.dict.model.PhraseRequest;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WordPlayHolder extends BaseHolder implements View.OnClickListener, View.OnLongClickListener {

    private Context context;
    private PhraseRequest item;
    private TextView wordText;
    private ImageButton playButton;
    private RelativeLayout playLayout;
    private ProgressBar progressBar;

    public WordPlayHolder(View view)
    {
        super(view);
        wordText = view.findViewById(R.id.tvWordName);
        playButton = view.findViewById(R.id.btnPlayTranslation);
        playLayout = view.findViewById(R.id.rlPlayTranslation);
        playButton.setOnClickListener(this);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        progressBar = view.findViewById(R.id.progressPlayTranslation);
    }

    @Override
    public void bind(Context context, DetailItem detailItem)
    {
        this.context = context;
        // The adapter must call bind, not bindWithColor, or context and item stay null and the
        // click handlers cannot work.
        item = (PhraseRequest)detailItem;
        wordText.setText(item.getName());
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
        if(view.getId() == R.id.btnPlayTranslation)
        {
            SpeechUtil.getInstance(context).play(item.getSpeechText(), playButton, progressBar);
        } else
        if(context.getClass().getSimpleName().equals(MainActivity.class.getSimpleName()))
        {
            MainActivity mainActivity = (MainActivity)context;
            mainActivity.showWord(item);
        }
    }

    @Override
    public boolean onLongClick(View view)
    {
        AppUtils.getInstance(context).copyToClipboard(item.getName());
        // Returning true consumes the long press, so the row click does not also fire.
        return true;
    }
}
