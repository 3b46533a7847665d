package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * Hear and see the word, then go on.
 */
public class ListenRepeatFragment extends LessonFragment {

    public ListenRepeatFragment() {

        super(Exercise.ExerciseType.LISTEN_REPEAT);
    }
}
