package dordelin.alldict.com.base.service;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.PlaybackManager;
import dordelin.alldict.com.base.util.SpeechUtil;

import app.dict.core.shared.model.SortOption;
import app.dict.model.DictionaryEntry;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Speaks PlaybackManager's current word for PlayerActivity. "action.play" speaks it; while playing
 * ("action.stream" toggles) it then waits the pause interval and tells the screen to move on. A
 * side whose language has no speech is left silent. The screen hears "PLAY_ACTION" broadcasts
 * with the "methode" extra and moves PlaybackManager and its pager.
 */
public class PlayerService extends Service implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handler.removeCallbacks(this);
        if (PlaybackManager.getInstance().getItems().isEmpty()) {

            // an empty map: nothing to speak or move to
            send("action.stop");
            stopSelf();
            return START_NOT_STICKY;
        }

        switch (intent.getAction()) {
            case "action.stream":
                playing = !playing;
                if (playing) speak();
                else send("action.stop");
                break;
            case "action.play":
                speak();
                break;
            case "action.next":
            case "action.prev":
                send(intent.getAction());
                break;
            case "action.stopforeground":
                playing = false;
                stopSelf();
                break;
        }

        return START_NOT_STICKY;
    }

    private void speak() {

        PlaybackManager manager = PlaybackManager.getInstance();
        DictionaryEntry word = manager.getItems().get(manager.getCurrentPosition());
        List<String> texts = new ArrayList<>();

        if (manager.getPlayType() != SortOption.ListOption.TRANSLATION && AppUtils.isSpeechSupported(word.getLangId())) {

            texts.add(word.getSpeechText());
        }
        for (DictionaryEntry translation : word.getTranslations()) {

            if (manager.getPlayType() != SortOption.ListOption.WORD && AppUtils.isSpeechSupported(translation.getLangId())) {

                texts.add(translation.getSpeechText());
            }
        }

        if (!texts.isEmpty()) SpeechUtil.getInstance(this).play(TextUtils.join(", ", texts));
        if (playing) handler.postDelayed(this, AppPrefs.getInstance(this).getPauseInterval());
    }

    /**
     * The pause is over: the screen moves to the next word, whose page asks for "action.play".
     */
    @Override
    public void run() {

        send("action.play");
    }

    private void send(String method) {

        Intent intent = new Intent("PLAY_ACTION");
        intent.putExtra("methode", method);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }
}
