/*
 * Shows one player page. The "id" argument picks a word from PlaybackManager's items, and the
 * word's name and its translations, joined with ", ", fill the two text views.
 */
package app.dictionary.core.main.ui.fragment;

import dordelin.alldict.com.base.util.PlaybackManager;
import dordelin.alldict.uzen.R;

import app.dict.model.DictionaryEntry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A page of the player: the word at the argument "id" of PlaybackManager's items and its
 * translations.
 */
public class WordListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_word_list, container, false);
        DictionaryEntry word = PlaybackManager.getInstance().getItems().get(getArguments().getInt("id"));
        String translations = "";

        for (DictionaryEntry translation : word.getTranslations()) {

            // The separator goes only before the second and later names. For example, "walk" and
            // "stroll" give "walk, stroll", and a word with no translations leaves the field
            // empty.
            translations += (translations.isEmpty() ? "" : ", ") + translation.getName();
        }

        ((TextView) view.findViewById(R.id.tvPlayerWord)).setText(word.getName());
        ((TextView) view.findViewById(R.id.tvPlayerTranslations)).setText(translations);
        return view;
    }
}
