/*
 * Tests the start screen, with TestSupport.startServer() run before each test. lookUp() submits
 * the search query and waits until the progress view is gone. The first test launches from the
 * launcher intent, looks up dog, saves a screenshot and follows a translation. The second launches
 * with a word for a premium user and checks the add-to-map item and the language setting. The
 * third covers blank, unknown and unreachable look-ups, and text() reads one view of a list row.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import app.data.HistoryStore;
import app.dict.core.shared.model.SortOption;
import app.dict.item.DetailItem;
import app.dict.model.PhraseRequest;
import app.words.list.WordListAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.uzen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.Arrays;

import app.TestSupport;

/**
 * Native graphics mode lets the decor view draw real pixels into the bitmap the first test saves.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * The controller is kept so a test can pause and resume the same activity later.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {

        TestSupport.startServer();
    }

    private void launch(Intent intent) {

        screen = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = screen.get();
        list = activity.findViewById(R.id.rvMain);
    }

    private void lookUp(String word) throws Exception {

        ((SearchView) activity.findViewById(R.id.svMain)).setQuery(word, true);
        // A look-up counts as done once the progress view is GONE.
        TestSupport.waitFor(() -> activity.findViewById(R.id.progressMain).getVisibility() == View.GONE);
    }

    private String text(int position, int id) {

        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The README's start command runs this test: it leaves target/start-screen.png. */
    @Test
    public void startsFromTheLauncherAndLooksAWordUp() throws Exception {

        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent has to resolve to MainActivity, so the test starts where a user
        // does.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        launch(launch);

        lookUp("dog");

        // top header, header, the one translation, the ad row
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("dog", text(0, R.id.tvTopHeaderWordName));
        assertEquals("[dɒɡ]", text(0, R.id.tvTopHeaderWordTranscription));
        assertEquals("it", text(2, R.id.tvWordName));
        // The look-up is also stored: listing the words with NAME_UP puts dog first.
        assertEquals("dog", HistoryStore.getInstance(activity)
                .getWords(new SortOption("", SortOption.ListOption.NAME_UP, false, true), "").get(0).getName());

        // The local named screen hides the controller field for the rest of this method; the decor
        // view is drawn at its own size and written as a PNG, and FileOutputStream throws if the
        // target directory does not exist.
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // a translation's tap looks it up in its own language
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.waitFor(() -> activity.findViewById(R.id.progressMain).getVisibility() == View.GONE);
        assertEquals("it", text(0, R.id.tvTopHeaderWordName));
        assertEquals("dog", text(2, R.id.tvWordName));

        // two ad rows on screen together each get a view of their own
        ((WordListAdapter) list.getAdapter()).setItems(Arrays.asList(new DetailItem(DetailItem.AD), new DetailItem(DetailItem.AD)));
        // Two AD items are set straight on the adapter; a child count of 2 shows each was bound to
        // its own view.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void startedWithAWordLooksItUpAndTheMenuAddsItToAMap() throws Exception {

        // Marked as purchased before launch, so setup already sees a premium user; three rows
        // means no ad row.
        AppPrefs.getInstance(RuntimeEnvironment.getApplication()).setPurchased(true);
        launch(new Intent().putExtra("name", "kitob").putExtra("langId", 1));
        // The name and langId extras start a look-up at launch; the test waits for any rows.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // a premium user gets no ad row
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("kitob", text(0, R.id.tvTopHeaderWordName));

        shadowOf(activity).clickMenuItem(R.id.action_add_fav);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFavActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("kitob", started.getStringExtra("name"));
        assertEquals(1, started.getIntExtra("langId", 0));

        // Uzbek chosen in the settings: back in front, the screen looks typed words up in Uzbek
        SettingsActivityTest.choose(SettingsActivityTest.openSettings(), 2, 1);
        // The settings test's choose(openSettings(), 2, 1) selects Uzbek; pause and resume make
        // the screen pick the setting up, as the query hint shows, and olma then looks up to
        // apple.
        screen.pause().resume();
        assertEquals("Uzbek - English", ((SearchView) activity.findViewById(R.id.svMain)).getQueryHint().toString());
        lookUp("olma");
        assertEquals("apple", text(2, R.id.tvWordName));
    }

    @Test
    public void emptyUnknownAndUnreachableLookUps() throws Exception {

        launch(new Intent());

        // A blank phrase starts no look-up: the progress view stays gone and no toast shows.
        activity.showWord(new PhraseRequest("  ", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.progressMain).getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // nothing found leaves no word to add to a map
        lookUp("dog");
        // dog is looked up first so the list has rows; the unknown word then empties it with the
        // nothing-found toast, and add-to-map starts nothing.
        lookUp("qwertyuiop");
        assertEquals(activity.getString(R.string.nothing_found), ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
        shadowOf(activity).clickMenuItem(R.id.action_add_fav);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Setting the dict.url system property to this address makes the next look-up end with the
        // no-connection toast.
        System.setProperty("dict.url", "http://127.0.0.1:9");
        lookUp("dog");
        assertEquals(activity.getString(R.string.no_internet_connection), ShadowToast.getTextOfLatestToast());
    }
}
