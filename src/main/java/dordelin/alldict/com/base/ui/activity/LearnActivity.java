/*
 * Runs a lesson for one category passed in the launching intent's extras. Each exercise is shown
 * as a fragment added to the content layout. The category colour picks an AppTheme, which must be
 * applied before the layout is inflated so the views and bar colours come from it. If the extras
 * name an exercise type, only that exercise is shown. Otherwise autoPlay is turned on and
 * nextExercise picks a random available exercise, loading and caching the category's exercises on
 * its first call. animateOldLesson snapshots the current content into an image view and slides it
 * out to the left.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.ThemeColors;

import app.data.HistoryStore;
import app.dict.core.shared.model.AppTheme;
import app.dict.model.Category;
import app.dict.core.shared.model.Exercise;
import app.dict.core.shared.ui.fragment.lesson.ListenWriteTransFragment;
import app.dict.core.shared.ui.fragment.lesson.ListenWriteFragment;
import app.dict.core.shared.ui.fragment.lesson.WordWriteFragment;
import app.dict.core.shared.ui.fragment.lesson.ListenRepeatFragment;
import app.dict.core.shared.ui.fragment.lesson.ListenChooseFragment;
import app.dict.core.shared.ui.fragment.lesson.ListenChooseTransFragment;
import app.dict.core.shared.ui.fragment.lesson.WordChooseTransFragment;
import app.dict.core.shared.ui.fragment.lesson.WordWriteTransFragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class LearnActivity extends AppCompatActivity
{
    private AppTheme lessonTheme;
    private Category category;
    /**
     * True only when the lesson started without a fixed exercise type. It is separate from the
     * auto-play preference that the menu toggles.
     */
    private boolean autoPlay = false;
    /**
     * Lesson progress counter, starting at zero for each activity instance.
     */
    int progress = 0;
    private LinearLayout contentLayout;
    AdView adView;
    /**
     * Available exercises for the category, loaded lazily by nextExercise and then reused.
     */
    private ArrayList<Exercise> exercises;
    private ImageView oldLessonImage;

    /**
     * Back and the home button both close the lesson through here, so the caller always receives
     * RESULT_OK with an empty intent.
     */
    private void finishWithResult()
    {
        Intent intent = new Intent();
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Keeps only exercises whose isAvailable is true. If none are available the list is empty, and
     * nextExercise then closes the activity.
     */
    private void loadExercises()
    {
        exercises = new ArrayList<>();
        ArrayList<Exercise> allExercises = HistoryStore.getInstance(this).getExercises(category);
        for (Exercise exercise : allExercises)
        {
            if (exercise.isAvailable()) exercises.add(exercise);
        }
    }

    @Override
    public void onBackPressed()
    {
        finishWithResult();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The extras must hold id, name, color and image. Missing extras make getExtras return
        // null and the next line throw.
        Bundle bundle = getIntent().getExtras();
        category = new Category(bundle.getInt("id"),
                                bundle.getString("name"),
                                bundle.getString("color"),
                                bundle.getString("image"));

        lessonTheme = AppTheme.fromColor(category.getColor());
        // Must come before setContentView and before the theme colour lookups below, which read
        // the attributes of the theme just set.
        setTheme(lessonTheme.getThemeRes());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            getWindow().setNavigationBarColor(AppUtils.getThemeColor(this, R.attr.colorPrimary));
            getWindow().setStatusBarColor(AppUtils.getThemeColor(this, R.attr.colorPrimaryDark));
        }

        setContentView(R.layout.activity_learn);

        if (!AppPrefs.getInstance(this).isPremium())
        {
            adView = findViewById(R.id.adViewLearn);
            adView.setAdListener(new LearnAdListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        Toolbar toolbar = findViewById(R.id.toolbarLearn);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.ic_school_white_36dp);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(null);
        }

        oldLessonImage = findViewById(R.id.ivOldLes);
        contentLayout = findViewById(R.id.llLearnContant);
        findViewById(R.id.rlLearnAllContent).setBackgroundColor(lessonTheme.getBackgroundColor());

        if (bundle.containsKey("type"))
        {
            // valueOf throws IllegalArgumentException if the string is not the name of an
            // ExerciseType.
            showExercise(Exercise.ExerciseType.valueOf(bundle.getString("type")));
        }

        else
        {
            autoPlay = true;
            nextExercise();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_lesson, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            finishWithResult();
            return true;
        }

        else if (id == R.id.action_auto_play)
        {
            // The same message is shown whether auto-play was switched on or off. Only the icon
            // tells the two states apart.
            String str = getString(R.string.automatically_play_foreign_words);
            if (AppPrefs.getInstance(this).isAutoPlay())
            {
                AppPrefs.getInstance(this).setAutoPlay(false);
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_volume_off));
            }

            else
            {
                AppPrefs.getInstance(this).setAutoPlay(true);
                item.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_volume_up));
            }

            AppUtils.getInstance(this).showToast(str);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Any touch that reaches the activity hides the soft keyboard of the focused view. Returning
     * true marks the event as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (getCurrentFocus() != null)
        {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

        return true;
    }

    public Category getCategory()
    {
        return category;
    }

    public AppTheme getLessonTheme()
    {
        return lessonTheme;
    }

    public boolean isAutoPlay()
    {
        return autoPlay;
    }

    /**
     * Call while the old content is still laid out. A zero width makes captureView return null,
     * which leaves the image view empty.
     */
    public void animateOldLesson()
    {
        oldLessonImage.setImageBitmap(captureView(contentLayout,
                                                  contentLayout.getWidth(),
                                                  contentLayout.getHeight()));

        // Type 0 is Animation.ABSOLUTE, so the snapshot moves from x 0 to minus the content width
        // in pixels with no vertical change. For a 1080 px wide layout it ends at x -1080.
        // setFillAfter keeps it there when the 300 ms run finishes.
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -contentLayout.getWidth(),
                                                            0, 0, 0, 0);
        animate.setFillAfter(true);
        animate.setDuration(300);
        oldLessonImage.startAnimation(animate);
    }

    /**
     * Picks uniformly among available exercises, so a type shared by more exercises comes up more
     * often. Without an available exercise the lesson closes, since nextInt(0) throws
     * IllegalArgumentException.
     */
    public void nextExercise()
    {
        // Exercises are loaded only on the first call, so later calls do not re-query the store.
        if (exercises == null) loadExercises();
        Random r = new Random();
        int max = exercises.size();
        if (max == 0)
        {
            finish();
            return;
        }
        int rnd = r.nextInt(max);
        Exercise rndExercise = exercises.get(rnd);
        Exercise.ExerciseType type = rndExercise.getType();
        showExercise(type);
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap of 4 bytes per pixel, so 1080 by 1500 takes
     * about 6.5 MB. The canvas is first filled with the theme white so transparent areas come out
     * opaque. layout pins the view at the origin with the given size before it is drawn.
     */
    private Bitmap captureView(final View view, final int width, final int height)
    {
        if (width == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(ThemeColors.getColor(this, R.color.theme_white));
        view.layout(0, 0, width, height);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * The fragment is added rather than replaced, so fragments already in the container are not
     * removed here. commit schedules the change and does not run it at once.
     */
    private void showFragment(Fragment newFragment)
    {
        FragmentTransaction myTransaction = getSupportFragmentManager().beginTransaction();
        myTransaction.add(R.id.llLearnContant, newFragment);
        myTransaction.commit();
    }

    /**
     * A null type, or one not listed here, shows nothing.
     */
    private void showExercise(Exercise.ExerciseType type)
    {
        if (type == Exercise.ExerciseType.LISTEN_WRITE_TRANS) showFragment(new ListenWriteTransFragment());

        else if (type == Exercise.ExerciseType.LISTEN_WRITE) showFragment(new ListenWriteFragment());

        else if (type == Exercise.ExerciseType.WORD_WRITE) showFragment(new WordWriteFragment());

        else if (type == Exercise.ExerciseType.LISTEN_REPEAT) showFragment(new ListenRepeatFragment());

        else if (type == Exercise.ExerciseType.LISTEN_CHOOSE) showFragment(new ListenChooseFragment());

        else if (type == Exercise.ExerciseType.LISTEN_CHOOSE_TRANS) showFragment(new ListenChooseTransFragment());

        else if (type == Exercise.ExerciseType.WORD_CHOOSE_TRANS) showFragment(new WordChooseTransFragment());

        else if (type == Exercise.ExerciseType.WORD_WRITE_TRANS) showFragment(new WordWriteTransFragment());
    }
}
