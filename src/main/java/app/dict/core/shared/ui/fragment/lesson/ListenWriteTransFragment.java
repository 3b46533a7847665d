package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * Hear the word and write a translation.
 */
public class ListenWriteTransFragment extends LessonFragment {

    public ListenWriteTransFragment() {

        super(Exercise.ExerciseType.LISTEN_WRITE_TRANS);
    }
}
