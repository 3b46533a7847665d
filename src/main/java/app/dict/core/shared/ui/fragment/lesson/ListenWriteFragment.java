package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * Hear the word and write it.
 */
public class ListenWriteFragment extends LessonFragment {

    public ListenWriteFragment() {

        super(Exercise.ExerciseType.LISTEN_WRITE);
    }
}
