/*
 * Robolectric tests of the word player. The player is opened from a map screen's play menu item,
 * and its speech is captured by Robolectric's text-to-speech shadow. idle() runs the main looper
 * and hands every started-service intent to the single PlayerService built in a field, so the
 * service sees what the app sends it. The tests cover pause timing, play and pause, next and
 * previous with wrap-around, the order and type spinners saved in AppPrefs, the service stopping
 * after the screen is destroyed, and an empty map. heard marks how much speech has already been
 * read, so each spoken() call returns only the new words.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import dordelin.alldict.com.base.service.PlayerService;
import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.SpeechUtil;
import dordelin.alldict.uzen.R;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final HistoryStore store = HistoryStore.getInstance(app);
    /**
     * JUnit makes a new instance per test, so each test gets its own created service; the system
     * never starts it, and idle() delivers its intents by hand.
     */
    private final PlayerService service = Robolectric.buildService(PlayerService.class).create().get();
    private ActivityController<PlayerActivity> screen;
    private PlayerActivity activity;
    private ViewPager pager;
    /**
     * Count of spoken-text entries already returned by spoken(); starts at 0.
     */
    private int heard;

    /** Opens the player from the map screen's menu on a map of English words. */
    private void open(String... words) {

        Category map = store.getCategories().get(0);
        // Each English word (language 0) is saved with one Uzbek translation, the word plus "-uz"
        // in language 1, in the first category.
        for (String w : words) store.addWord(new DictionaryEntry(w, 0), List.of(new DictionaryEntry(w + "-uz", 1)), map);
        Intent intent = new Intent(app, FavoriteViewActivity.class).putExtra("id", map.getId()).putExtra("color", map.getColor());
        FavoriteViewActivity view = Robolectric.buildActivity(FavoriteViewActivity.class, intent).setup().get();
        shadowOf(view).clickMenuItem(R.id.action_play);
        // The menu click only records the player's intent; getNextStartedActivity takes it so the
        // player is built from exactly what the map screen sent.
        screen = Robolectric.buildActivity(PlayerActivity.class, shadowOf(view).getNextStartedActivity()).setup();
        activity = screen.get();
        pager = activity.findViewById(R.id.pager);
        idle();
        SpeechUtil.getInstance(app); // its engine is ready
        // The test fires the engine's init listener itself with SUCCESS so speaking can start.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
    }

    /** Runs the main looper, handing the service what the app sends it. */
    private void idle() {

        shadowOf(Looper.getMainLooper()).idle();
        // Loops until no started-service intent is left, idling after each one because
        // onStartCommand may post more work or start the service again.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            service.onStartCommand(i, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void click(int id) {

        activity.findViewById(id).performClick();
        idle();
    }

    private String spoken() {

        List<String> list = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
        // Example: with 3 spoken entries and heard at 1, entries 1 and 2 are joined with a space
        // and heard becomes 3.
        String text = String.join(" ", list.subList(heard, list.size()));
        heard = list.size();
        return text;
    }

    private String pages() {

        String s = "";
        // Titles are joined with trailing spaces that trim removes; an adapter with no pages gives
        // "".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) s += pager.getAdapter().getPageTitle(i) + " ";
        return s.trim();
    }

    @Test
    public void playsTheMapWordByWord() {

        // a pause of 3 s chosen in the settings
        SettingsActivityTest.choose(SettingsActivityTest.openSettings(), 3, 2);
        // Row 3 of openSettings is the pause interval. Words are played sorted by name, so page 0
        // is bird, page 1 cat and page 2 dog.
        open("dog", "cat", "bird"); // played by name: bird cat dog

        click(R.id.btnPlayPause);
        assertEquals("bird", spoken());
        // Play speaks bird at once; 2 s later the pager is still on page 0, and only after the
        // third second does it move to page 1 and speak cat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idle();
        assertEquals(0, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("cat", spoken());

        // paused, the pause interval passes without moving on
        click(R.id.btnPlayPause);
        ImageButton play = activity.findViewById(R.id.btnPlayPause);
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Five seconds is longer than the 3 s pause, yet the page stays at 1 because playback is
        // paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, pager.getCurrentItem());

        // Next goes from page 1 to 2 (dog), then wraps from 2 to 0 (bird); Previous wraps from 0
        // back to 2 (dog), giving "dog bird dog".
        click(R.id.btnNext);
        click(R.id.btnNext);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.btnPrevious);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("dog bird dog", spoken());

        screen.destroy();
        // peekNextStartedService reads the intent without taking it, so the idle() below still
        // hands it to the service, which then stops itself.
        assertEquals("action.stopforeground", shadowOf(app).peekNextStartedService().getAction());
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void ordersAndTypesAreKept() {

        // olma is saved in language 1 with the English translation apple, and before ant and dog,
        // so it is the oldest entry.
        store.addWord(new DictionaryEntry("olma", 1), List.of(new DictionaryEntry("apple", 0)), store.getCategories().get(0));
        open("ant", "dog");
        // a new order while playing: silence until play, which speaks the new list's word
        click(R.id.btnPlayPause);
        assertEquals("ant", spoken());
        ((Spinner) activity.findViewById(R.id.spPlayerOrder)).setSelection(1);
        idle();
        // After the order changes during playback, five seconds pass with no speech; the next play
        // speaks dog, the first word of the new order "dog ant olma".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        idle();
        assertEquals("", spoken());
        click(R.id.btnPlayPause);
        assertEquals("dog", spoken());

        // olma is the oldest; an Uzbek side is not spoken
        String[] orders = {"ant dog olma", "dog ant olma", "olma dog ant", "olma ant dog"};
        for (int i = 0; i < orders.length; i++) {
            ((Spinner) activity.findViewById(R.id.spPlayerOrder)).setSelection(i);
            idle();
            // Order indexes 0 to 3 give name order, reverse name order, oldest first and oldest
            // first again, with olma always first in the last two.
            assertEquals(orders[i], pages());
        }
        // The last order chosen in the loop, index 3, is the one kept in AppPrefs.
        assertEquals(3, AppPrefs.getInstance(app).getPlayerOrder());

        String[] spoken = {"ant dog apple", "ant dog", "apple"};
        for (int i = 0; i < spoken.length; i++) {
            ((Spinner) activity.findViewById(R.id.spPlayerType)).setSelection(i);
            idle();
            // The pages are now "olma ant dog" on page 0, so three Next clicks visit ant, dog and
            // olma. Type 0 says olma's English side apple, type 1 skips olma, and type 2 says only
            // apple.
            for (int n = 0; n < 3; n++) click(R.id.btnNext);
            assertEquals(spoken[i], spoken());
        }
        // The last type chosen, index 2, is the one kept.
        assertEquals(2, AppPrefs.getInstance(app).getPlayerType());
    }

    @Test
    public void anEmptyMapPlaysNothing() {

        open();
        // With no words, Next and Play leave the player idle: the service stops itself and the
        // button keeps its play icon.
        click(R.id.btnNext);
        click(R.id.btnPlayPause);
        assertTrue(shadowOf(service).isStoppedBySelf());
        ImageButton play = activity.findViewById(R.id.btnPlayPause);
        assertEquals(R.drawable.ic_play_circle_outline_white_48dp, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
