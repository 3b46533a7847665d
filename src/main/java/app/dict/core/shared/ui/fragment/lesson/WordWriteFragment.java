package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * See the translations and write the word.
 */
public class WordWriteFragment extends LessonFragment {

    public WordWriteFragment() {

        super(Exercise.ExerciseType.WORD_WRITE);
    }
}
