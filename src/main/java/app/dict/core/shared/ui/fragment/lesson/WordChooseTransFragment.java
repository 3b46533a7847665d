package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * See the word and choose its translations.
 */
public class WordChooseTransFragment extends LessonFragment {

    public WordChooseTransFragment() {

        super(Exercise.ExerciseType.WORD_CHOOSE_TRANS);
    }
}
