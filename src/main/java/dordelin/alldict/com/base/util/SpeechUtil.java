/*
 * Wraps one TextToSpeech engine on the application context, switched to US English once
 * initialization succeeds. play speaks at once when the engine is ready; before that only the
 * latest text is kept and is spoken from onInit. The three-argument play also hides a button
 * behind a progress bar, and the utterance listener restores it when speech ends or fails, posting
 * to the button's thread because these callbacks come off the UI thread. Only one button pair is
 * tracked, so starting a new one restores the previous one first.
 */
package dordelin.alldict.com.base.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.util.HashMap;
import java.util.Locale;

/**
 * Speaks English words with the platform's text-to-speech. A word asked for before the engine is
 * ready is spoken once it is.
 */
public class SpeechUtil implements TextToSpeech.OnInitListener {

    private static SpeechUtil instance;
    private final Context context;
    private final TextToSpeech tts;
    /**
     * Set only in onInit on success; if initialization fails it stays false and each requested
     * text just replaces pending.
     */
    private boolean ready;
    /**
     * Holds a single text, so a second request before the engine is ready replaces the first.
     */
    private String pending;
    private ImageButton button;
    private ProgressBar progressBar;

    private SpeechUtil(Context context) {

        this.context = context;
        tts = new TextToSpeech(context, this);
        tts.setOnUtteranceProgressListener(new SpeechDoneListener());
    }

    public static synchronized SpeechUtil getInstance(Context context) {

        if (instance == null || instance.context != context.getApplicationContext()) {

            instance = new SpeechUtil(context.getApplicationContext());
        }

        return instance;
    }

    @Override
    public void onInit(int status) {

        if (status == TextToSpeech.SUCCESS) {

            tts.setLanguage(Locale.US);
            ready = true;
            // ready is already true here, so play speaks instead of storing the text again;
            // pending is cleared afterwards.
            if (pending != null) play(pending);
            pending = null;
        }
    }

    /**
     * The utterance id is the text; the three-argument speak is the one that API 16 has.
     */
    @SuppressWarnings("deprecation")
    public void play(String text) {

        if (ready) {

            HashMap<String, String> params = new HashMap<>();
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, text);
            // QUEUE_FLUSH drops anything still being spoken, so a new word cuts off the previous
            // one.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } else {

            pending = text;
        }
    }

    /**
     * Shows the progress bar in place of the button while the text is spoken.
     */
    public void play(String text, ImageButton button, ProgressBar progressBar) {

        // Restores the previously tracked button before taking the new pair, so an earlier button
        // is not left hidden.
        showButton();
        this.button = button;
        this.progressBar = progressBar;
        button.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        play(text);
    }

    private void showButton() {

        if (button != null) {

            button.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            // With button cleared, a later call such as a second onDone does nothing; progressBar
            // is only touched while button is set.
            button = null;
        }
    }

    private class SpeechDoneListener extends UtteranceProgressListener implements Runnable {

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {

            // Posting runs showButton on the button's UI thread, where views must be changed.
            if (button != null) button.post(this);
        }

        @Override
        public void onError(String utteranceId) {

            // A failed utterance restores the button just as a finished one does.
            onDone(utteranceId);
        }

        @Override
        public void run() {

            showButton();
        }
    }
}
