package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * Hear the word and choose its translations.
 */
public class ListenChooseTransFragment extends LessonFragment {

    public ListenChooseTransFragment() {

        super(Exercise.ExerciseType.LISTEN_CHOOSE_TRANS);
    }
}
