/*
 * Drives AddFavActivity for the word "window": translations load from the local server, then the
 * test edits the translation list, adds its own translation, picks a colour and a map, types a
 * description and saves. The final asserts read the entry back from HistoryStore to check that
 * each choice was stored. TestSupport.waitFor and pick bridge the activity's background loading
 * and its list dialogs.
 */
package dordelin.alldict.com.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import app.TestSupport;
import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import dordelin.alldict.uzen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddFavActivityTest {

    @Test
    public void savesTheCheckedTranslationsColourAndDescriptionInTheChosenMap() throws Exception {

        // Points the dictionary lookup at the local server through the dict.url property.
        TestSupport.startServer();
        HistoryStore store = HistoryStore.getInstance(RuntimeEnvironment.getApplication());
        Category animals = new Category("Animals", "#43a047", "ic_folder_special_white_36dp");
        // A second map, so that row 1 of the map chooser can select it.
        store.add(animals);

        AddFavActivity activity = Robolectric.buildActivity(AddFavActivity.class,
                new Intent().putExtra("name", "window").putExtra("langId", 0)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvAddFav);
        // Three rows are awaited, the word card at 0 and two translations, and the last row must
        // be laid out so it can be clicked.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);

        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("window", ((TextView) card.findViewById(R.id.tvAddFavWord)).getText().toString());
        // Before a map is chosen, the card shows the default map name.
        assertEquals(activity.getString(R.string.default_map), ((TextView) card.findViewById(R.id.tvAddFavMap)).getText().toString());

        // select all off and on again, then leave out "oyna"
        card.findViewById(R.id.cbSelectAll).performClick();
        // Toggling select all twice leaves every translation checked.
        card.findViewById(R.id.cbSelectAll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the row at position 2 unchecks that translation.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();

        card.findViewById(R.id.btnAddTrans).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("romi");
        // The positive button adds the typed translation "romi".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        card.findViewById(R.id.btnBookmark).performClick();
        // Row 1 of the colour dialog; the saved colour is expected to be "#43a047".
        TestSupport.pick(activity, "choose_color_dialog", 1);
        card.findViewById(R.id.btnChooseMap).performClick();
        TestSupport.pick(activity, "map_choose", 1);
        // The view holder is fetched again because choosing a map can rebind the card.
        card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Animals", ((TextView) card.findViewById(R.id.tvAddFavMap)).getText().toString());
        ((EditText) card.findViewById(R.id.etDescription)).setText("glass pane");

        // Saving from the options menu stores the entry; the asserts below look it up by name.
        shadowOf(activity).clickMenuItem(R.id.action_save_add_fav);

        DictionaryEntry saved = store.findEntry("window");
        assertEquals(animals.getId(), saved.getCategoryId());
        assertEquals("#43a047", saved.getColor());
        assertEquals("glass pane", saved.getDescription());
        // The transcription comes from the page the server returns for "window".
        assertEquals("[ˈwɪndəʊ]", saved.getTranscription());
        assertEquals(2, saved.getTranslations().size());
        assertEquals("deraza", saved.getTranslations().get(0).getName());
        // Only the kept server translation and the typed one are saved, in that order.
        assertEquals("romi", saved.getTranslations().get(1).getName());
    }
}
