/*
 * Lists the exercise types for the host FavoriteViewActivity's current map and starts one on tap.
 * onPageEntered gets the map's exercises from HistoryStore and names each one by its type's
 * ordinal in the exercise_names array. It wraps unavailable ones in the not_available text and
 * keeps the exercises in row order, so a clicked position indexes them directly. Only available
 * exercises reach startLearning, which gets the type's constant name.
 */
package app.ui.fragment;

import dordelin.alldict.com.base.ui.activity.FavoriteViewActivity;
import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.core.shared.model.Exercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The exercises tab of a map: each exercise type, marked when the map's words do not allow it; a
 * tap on an available one starts it.
 */
public class ExercisesFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private List<Exercise> exercises;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        listView = new ListView(getActivity());
        listView.setOnItemClickListener(this);
        // The list view must exist before onPageEntered sets its adapter, so the first fill
        // happens here, right after creation.
        onPageEntered();
        return listView;
    }

    /**
     * Lists the exercises again, as the map's words may have changed.
     */
    public void onPageEntered() {

        FavoriteViewActivity activity = (FavoriteViewActivity) getActivity();
        exercises = HistoryStore.getInstance(activity).getExercises(activity.getCategory());
        String[] names = getResources().getStringArray(R.array.exercise_names);
        List<String> rows = new ArrayList<>();
        for (Exercise exercise : exercises) {

            String name = names[exercise.getType().ordinal()];
            rows.add(exercise.isAvailable() ? name : getString(R.string.not_available, name));
        }
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Exercise exercise = exercises.get(position);
        if (exercise.isAvailable()) ((FavoriteViewActivity) getActivity()).startLearning(exercise.getType().name());
    }
}
