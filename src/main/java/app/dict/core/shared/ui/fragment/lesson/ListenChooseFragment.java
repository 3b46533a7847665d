package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * Hear the word and choose it.
 */
public class ListenChooseFragment extends LessonFragment {

    public ListenChooseFragment() {

        super(Exercise.ExerciseType.LISTEN_CHOOSE);
    }
}
