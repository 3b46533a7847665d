/*
 * Tests the lesson screen through its two entry points on the map screen: the exercise list in the
 * second tab, which passes a type, and the learn menu item, which passes none and gives random
 * exercises. add() stores words straight into one Animals category, each with a starting progress
 * and translations in the other language, and progress() reads the stored value back. view() and
 * lesson() idle the main looper before reading, so the asserts see the state after posted fragment
 * and list updates.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.data.HistoryStore;
import app.dict.core.shared.ui.fragment.lesson.LessonFragment;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LearnActivityTest {

    private final HistoryStore store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
    /**
     * Each test adds this category to the store first; every word add() stores goes under it.
     */
    private final Category map = new Category("Animals", "#43a047", "ic_folder_special_white_36dp");
    private LearnActivity learn;

    private void add(String name, int lang, int progress, String... translations) {

        // Translations get language 1 - lang, so a language 0 word gets language 1 translations
        // and the reverse; progress is set before the word is stored.
        DictionaryEntry word = new DictionaryEntry(name, lang);
        word.setLearnProgress(progress);
        DictionaryEntry[] t = new DictionaryEntry[translations.length];
        for (int i = 0; i < t.length; i++) t[i] = new DictionaryEntry(translations[i], 1 - lang);
        store.addWord(word, Arrays.asList(t), map);
    }

    private int progress(String name) {

        return store.findEntry(name).getLearnProgress();
    }

    private <T extends View> T view(int id) {

        shadowOf(Looper.getMainLooper()).idle();
        return learn.findViewById(id);
    }

    private Fragment lesson() {

        // The current exercise is the fragment in the lesson container; comparing references shows
        // whether Next replaced it.
        shadowOf(Looper.getMainLooper()).idle();
        return learn.getSupportFragmentManager().findFragmentById(R.id.llLearnContant);
    }

    private void write(String answer) {

        ((EditText) view(R.id.etLessonAnswer)).setText(answer);
        // Types the answer and presses Next, which checks it.
        view(R.id.btnLessonNext).performClick();
    }

    @Test
    public void learnsFromTheMapsTabAndMenuAndTheListShowsTheProgress() {

        // dog, at progress 6 with two translations, is the map's only word.
        store.add(map);
        add("dog", 0, 6, "it", "kuchuk");
        FavoriteViewActivity fav = Robolectric.buildActivity(FavoriteViewActivity.class, new Intent()
                .putExtra("id", map.getId()).putExtra("name", "Animals").putExtra("color", "#43a047")).setup().get();
        ((TabLayout) fav.findViewById(R.id.tabsFavorite)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView tab = (ListView) fav.tabFragment.getView();

        // one word cannot give four choices: shown as such, a tap starts nothing
        assertEquals("Choose the translation (not available)", tab.getAdapter().getItem(7));
        tab.performItemClick(null, 7, 7);
        assertNull(shadowOf(fav).getNextStartedActivity());
        tab.performItemClick(null, 3, 3);
        Intent intent = shadowOf(fav).getNextStartedActivityForResult().intent;
        assertEquals("WORD_WRITE_TRANS", intent.getStringExtra("type"));

        learn = Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
        assertEquals("dog", ((TextView) view(R.id.tvLessonQuestion)).getText().toString());
        // "i" matches no translation: progress drops from 6 to 5 and the result line lists every
        // translation.
        write("i");
        assertEquals(5, progress("dog"));
        assertEquals("Wrong: dog - it, kuchuk", ((TextView) view(R.id.tvLessonResult)).getText().toString());
        Fragment first = lesson();
        view(R.id.btnLessonNext).performClick();
        // Once an answer is checked, Next brings a new fragment.
        assertNotSame(first, lesson());
        // any one translation, in any case and with spaces around
        write(" Kuchuk ");
        // The right answer takes progress back from 5 to 6.
        assertEquals(6, progress("dog"));

        // Back sets RESULT_OK; delivering it to the map screen reloads its list, where dog at
        // progress 6 shows its learned box ticked.
        learn.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(learn).getResultCode());
        shadowOf(fav).receiveResult(intent, Activity.RESULT_OK, null);
        RecyclerView list = fav.findViewById(R.id.rvLocalWords);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cbLearned)).isChecked());

        // the menu's lesson: random exercises one after another; the speaker turns auto-play off
        shadowOf(fav).clickMenuItem(R.id.action_learn);
        intent = shadowOf(fav).getNextStartedActivityForResult().intent;
        assertFalse(intent.hasExtra("type"));
        learn = Robolectric.buildActivity(LearnActivity.class, intent).setup().get();
        first = lesson();
        // "dog" is written at most twice, stopping as soon as the fragment is replaced; the
        // asserts then require a new LessonFragment.
        for (int i = 0; i < 2 && lesson() == first; i++) write("dog");
        assertTrue(lesson() instanceof LessonFragment);
        assertNotSame(first, lesson());
        // The test expects auto-play to be off after one tap of the speaker item.
        shadowOf(learn).clickMenuItem(R.id.action_auto_play);
        assertFalse(AppPrefs.getInstance(learn).isAutoPlay());
    }

    @Test
    public void listeningPlaysAWordWithSpeechAndChoicesMoveItsProgress() {

        store.add(map);
        // a lesson of a map with no available exercise closes at once
        learn = Robolectric.buildActivity(LearnActivity.class, new Intent().putExtra("id", map.getId())).setup().get();
        assertTrue(learn.isFinishing());

        // Four words, three with language 0 and one with language 1, all at progress -1; the loop
        // below expects four choices.
        add("dog", 0, -1, "it");
        add("cat", 0, -1, "mushuk");
        add("bird", 0, -1, "qush");
        add("olma", 1, -1, "apple");
        learn = Robolectric.buildActivity(LearnActivity.class, new Intent().putExtra("id", map.getId())
                .putExtra("type", "LISTEN_CHOOSE")).setup().get();
        // the speech engine gets ready: the word asked for before is spoken
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        // Two rounds: with right == 1 the choice equal to the spoken word is clicked, with right
        // == 0 the first one that differs; progress must move by +1 and then by -1, e.g. from -1
        // to 0 in the first round.
        for (int right = 1; right >= 0; right--) {

            ViewGroup choices = view(R.id.llLessonChoices);
            String heard = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
            int before = progress(heard);
            assertEquals(4, choices.getChildCount());
            for (int i = 0; i < 4; i++) {

                TextView choice = (TextView) choices.getChildAt(i);
                if (heard.equals(choice.getText().toString()) == (right == 1)) {

                    choice.performClick();
                    break;
                }
            }
            assertEquals(before + (right == 1 ? 1 : -1), progress(heard));
            // Next moves on, so the second round reads the newly spoken word.
            view(R.id.btnLessonNext).performClick();
        }
    }
}
