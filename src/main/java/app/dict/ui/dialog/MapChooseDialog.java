package app.dict.ui.dialog;

import dordelin.alldict.com.base.ui.activity.AddFavActivity;
import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.com.base.ui.activity.LocalWordDetailActivity;
import dordelin.alldict.com.base.ui.activity.NewFavoriteActivity;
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
 * A last row opens the new map screen.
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
        String[] names = new String[maps.size() + 1];
        for (int i = 0; i < maps.size(); i++) names[i] = maps.get(i).getName();
        names[maps.size()] = getString(R.string.new_map);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_map)
                .setItems(names, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Activity activity = getActivity();
        // the last row, after the maps, makes a new map; whatever was to go to a map stays put
        if (which == maps.size()) {

            activity.startActivity(new Intent(activity, NewFavoriteActivity.class));
            return;
        }
        Category map = maps.get(which);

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

            activity.startActivity(FavoriteViewActivity.mapIntent(activity, FavoriteViewActivity.class, map));
        }
    }
}
