/*
 * Runs one lesson screen. onCreateView reads the current map's words from HistoryStore, picks the
 * asked word, and builds the question, answer field, choice buttons and Next button for the type.
 * onClick routes taps to play, check or goOn. The answered flag splits Next into checking the
 * typed answer before a result and going on after it. check writes the new progress through
 * HistoryStore.setProgress and shows the result, and goOn removes this fragment and adds the next
 * one.
 */
package app.dict.core.shared.ui.fragment.lesson;

import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.SpeechUtil;
import dordelin.alldict.uzen.R;

import app.data.HistoryStore;
import app.dict.core.shared.model.Exercise;
import app.dict.model.DictionaryEntry;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * What the eight exercises share. A random word of the map is asked in the way of the type: heard
 * (LISTEN_*, a word with speech) or shown, and the word or its translations (*_TRANS) written or
 * chosen among Exercise.CHOICES. A right answer raises the word's learn progress by one, a wrong one
 * lowers it by one; listening and repeating records nothing. "Next" goes on with a random exercise
 * in auto-play, else with one more of the same type.
 */
public abstract class LessonFragment extends Fragment implements View.OnClickListener {

    private final Exercise.ExerciseType type;
    private final Random random = new Random();
    private DictionaryEntry word;
    private EditText answerEdit;
    private TextView resultText;
    private Button nextButton;
    /**
     * Set by showResult; once it is true, choice taps are ignored and Next goes on.
     */
    private boolean answered;

    /**
     * Package-private, so only the lesson subclasses in this package set the type, each through
     * its public no-argument constructor.
     */
    LessonFragment(Exercise.ExerciseType type) {

        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a LearnActivity, which supplies the map and the auto-play state.
        LearnActivity activity = (LearnActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_lesson, container, false);
        List<DictionaryEntry> words = HistoryStore.getInstance(activity).getWords(activity.getCategory());
        List<DictionaryEntry> candidates = new ArrayList<>();
        for (DictionaryEntry w : words) {

            // Listening types keep only words whose language has speech; the other types keep all
            // words.
            if (!type.isListening() || AppUtils.isSpeechSupported(w.getLangId())) candidates.add(w);
        }
        // candidates must not be empty; getExercises offers a listening type only when some word
        // has speech.
        word = candidates.get(random.nextInt(candidates.size()));

        ((TextView) view.findViewById(R.id.tvLessonTask)).setText(getResources().getStringArray(R.array.exercise_names)[type.ordinal()]);
        TextView question = view.findViewById(R.id.tvLessonQuestion);
        // Translation types show the word and expect its translations; the other types show the
        // translations and expect the word.
        question.setText(asksTranslation() ? word.getName() : translationsOf(word));
        question.setVisibility(type.isListening() ? View.GONE : View.VISIBLE);
        View playButton = view.findViewById(R.id.ibLessonPlay);
        playButton.setVisibility(type.isListening() ? View.VISIBLE : View.GONE);
        playButton.setOnClickListener(this);
        answerEdit = view.findViewById(R.id.etLessonAnswer);
        boolean repeat = type == Exercise.ExerciseType.LISTEN_REPEAT;
        answerEdit.setVisibility(type.isChoosing() || repeat ? View.GONE : View.VISIBLE);
        resultText = view.findViewById(R.id.tvLessonResult);
        nextButton = view.findViewById(R.id.btnLessonNext);
        nextButton.setVisibility(type.isChoosing() ? View.GONE : View.VISIBLE);
        nextButton.setOnClickListener(this);

        if (type.isChoosing()) {

            // The asked word is removed by identity, since DictionaryEntry keeps Object equality
            // and the word came from this same list. The map must hold at least Exercise.CHOICES
            // words for subList to work. Example: ten words leave nine, three are kept after
            // shuffling, and the word is inserted at a random index from 0 to 3, giving four
            // buttons.
            List<DictionaryEntry> options = new ArrayList<>(words);
            options.remove(word);
            Collections.shuffle(options);
            options = new ArrayList<>(options.subList(0, Exercise.CHOICES - 1));
            options.add(random.nextInt(Exercise.CHOICES), word);
            LinearLayout choices = view.findViewById(R.id.llLessonChoices);
            for (DictionaryEntry option : options) {

                Button button = new Button(activity);
                button.setText(textOf(option));
                button.setOnClickListener(this);
                choices.addView(button);
            }
        }

        if (type.isListening()) play();
        // Repeat has no answer to check, so it shows the word at once with an empty verdict and
        // Next only goes on.
        if (repeat) showResult("");
        return view;
    }

    private boolean asksTranslation() {

        // True for the four *_TRANS types.
        return type.name().endsWith("TRANS");
    }

    private static List<String> names(List<DictionaryEntry> entries) {

        List<String> names = new ArrayList<>();
        for (DictionaryEntry entry : entries) names.add(entry.getName());
        return names;
    }

    private static String translationsOf(DictionaryEntry entry) {

        // E.g. the translations "dog" and "hound" give "dog, hound".
        return TextUtils.join(", ", names(entry.getTranslations()));
    }

    /**
     * What is asked of a word: its name, or its translations.
     */
    private String textOf(DictionaryEntry entry) {

        // Used for both the choice labels and the accepted choice, so a tapped button is right
        // when its text equals the asked word's text.
        return asksTranslation() ? translationsOf(entry) : entry.getName();
    }

    private void play() {

        SpeechUtil.getInstance(getActivity()).play(word.getSpeechText());
    }

    @Override
    public void onClick(View v) {

        // a written answer may be any one of the translations; a choice is the whole text
        if (v.getId() == R.id.ibLessonPlay) {

            play();
        } else if (v == nextButton && answered) {

            goOn();
        } else if (v == nextButton) {

            check(answerEdit.getText().toString(),
                    names(asksTranslation() ? word.getTranslations() : Collections.singletonList(word)));
        } else if (!answered) {

            check(((Button) v).getText().toString(), Collections.singletonList(textOf(word)));
        }
    }

    /**
     * Right is one of the accepted texts, ignoring case and the spaces around it.
     */
    private void check(String answer, List<String> accepted) {

        boolean right = false;
        for (String text : accepted) {

            // The |= keeps checking every text, and one match is enough; e.g. the answer " Dog "
            // matches the accepted "dog".
            right |= text.trim().equalsIgnoreCase(answer.trim());
        }
        // Moves progress by one from the entry's current value, e.g. 3 becomes 4 on a right answer
        // and 2 on a wrong one.
        HistoryStore.getInstance(getActivity()).setProgress(word, word.getLearnProgress() + (right ? 1 : -1));
        showResult(getString(right ? R.string.right : R.string.wrong));
        AppUtils.hideKeyboard(getActivity(), answerEdit);
        if (AppPrefs.getInstance(getActivity()).isAutoPlay() && AppUtils.isSpeechSupported(word.getLangId())) {

            play();
        }
    }

    private void showResult(String verdict) {

        answered = true;
        // Shows the verdict followed by "word - translations".
        resultText.setText(verdict + word.getName() + " - " + translationsOf(word));
        nextButton.setText(R.string.next);
        nextButton.setVisibility(View.VISIBLE);
    }

    private void goOn() {

        LearnActivity activity = (LearnActivity) getActivity();
        activity.animateOldLesson();
        // The old fragment is removed before the next one is added.
        getFragmentManager().beginTransaction().remove(this).commit();
        // In auto-play the activity picks the next exercise; otherwise a new instance of this same
        // subclass is made through its no-argument constructor and draws a fresh word.
        if (activity.isAutoPlay()) activity.nextExercise();
        else getFragmentManager().beginTransaction().add(R.id.llLearnContant, Fragment.instantiate(activity, getClass().getName())).commit();
    }
}
