/*
 * Shows the saved words of the host FavoriteViewActivity's map in a RecyclerView, narrowed by a
 * search query. reload reads the words from HistoryStore and reruns filter with the last query.
 * filter builds a fresh LocalWordAdapter over the matches with this fragment as listener, so a
 * delete reported through onWordsDeleted leads back to reload. A running selection is ended
 * through the adapter before each reload and when the page is left.
 */
package app.ui.fragment;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.words.list.LocalWordAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The words tab of a map: its saved words, filtered by the search query.
 */
public class LocalWordsFragment extends Fragment implements WordActionListener {

    private RecyclerView recyclerView;
    private LocalWordAdapter adapter;
    private List<DictionaryEntry> words;
    /**
     * Starts empty, and contains("") is true for every string, so the first reload shows all
     * words.
     */
    private String query = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_local_words, container, false);
        recyclerView = view.findViewById(R.id.rvLocalWords);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reload();
        return view;
    }

    private Category getCategory() {

        return ((FavoriteViewActivity) getActivity()).getCategory();
    }

    /**
     * Reads the map's words again and ends a selection.
     */
    public void reload() {

        onPageLeft();
        words = HistoryStore.getInstance(getActivity()).getWords(getCategory());
        filter(query);
    }

    /**
     * Shows the words whose name or a translation holds the query, ignoring case.
     */
    public void filter(String query) {

        this.query = query;
        // For example, query "Ca" becomes "ca". "Cat" matches on its name, and "dog" matches if
        // one of its translations is "cane".
        String text = query.toLowerCase();
        List<DictionaryEntry> shown = new ArrayList<>();

        for (DictionaryEntry word : words) {

            boolean match = word.getName().toLowerCase().contains(text);
            for (DictionaryEntry translation : word.getTranslations()) {

                match |= translation.getName().toLowerCase().contains(text);
            }
            if (match) shown.add(word);
        }

        adapter = new LocalWordAdapter(shown, getActivity(), getCategory(), this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ends a selection when the user leaves the tab.
     */
    public void onPageLeft() {

        if (adapter != null) adapter.finishActionMode();
    }

    @Override
    public void onWordsDeleted() {

        reload();
    }
}
