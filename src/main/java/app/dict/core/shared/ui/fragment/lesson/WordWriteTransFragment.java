package app.dict.core.shared.ui.fragment.lesson;

import app.dict.core.shared.model.Exercise;

/**
 * See the word and write a translation.
 */
public class WordWriteTransFragment extends LessonFragment {

    public WordWriteTransFragment() {

        super(Exercise.ExerciseType.WORD_WRITE_TRANS);
    }
}
