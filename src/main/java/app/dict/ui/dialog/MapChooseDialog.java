package app.dict.ui.dialog;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.ui.activity.PhraseActivity;
import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

/**
 * Lists the maps. The pick goes where the caller set up: the given words are copied or moved
 * there, the detail screen's word is, the new word or the phrase goes there, or the map opens.
 */
public class MapChooseDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public enum ChooserMode { COPY, MOVE }

    private ChooserMode mode;
    private List<DictionaryEntry> words;
    private List<Category> maps;

    public void setMode(ChooserMode mode) {

        this.mode = mode;
    }

    public void setWords(List<DictionaryEntry> words) {

        this.words = words;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        maps = HistoryStore.getInstance(getActivity()).getCategories();
        String[] names = new String[maps.size()];
        for (int i = 0; i < names.length; i++) names[i] = maps.get(i).getName();

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_map)
                .setItems(names, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Category map = maps.get(which);
        Activity activity = getActivity();

        if (words != null) {

            if (mode == ChooserMode.MOVE) {

                HistoryStore.getInstance(activity).moveWords(words, map);
            } else {

                HistoryStore.getInstance(activity).copyWords(words, map);
            }
            ((FavoriteViewActivity) activity).reloadWords();
        } else if (activity instanceof LocalWordDetailActivity) {

            if (mode == ChooserMode.MOVE) {

                ((LocalWordDetailActivity) activity).moveToCategory(map);
            } else {

                ((LocalWordDetailActivity) activity).copyToCategory(map);
            }
        } else if (activity instanceof AddFavActivity) {

            ((AddFavActivity) activity).setCategory(map);
        } else if (activity instanceof PhraseActivity) {

            ((PhraseActivity) activity).addSelectedPhrase(map);
        } else {

            Intent intent = new Intent(activity, FavoriteViewActivity.class);
            intent.putExtra("id", map.getId());
            intent.putExtra("name", map.getName());
            intent.putExtra("color", map.getColor());
            intent.putExtra("image", map.getImage());
            activity.startActivity(intent);
        }
    }
}
