/*
 * Lets the user type several word pairs at once and add them to one category. onCreate takes the
 * category from intent extras, derives the theme from its color, and fills a list with six blank
 * pairs whose first side uses the current language direction, mode, read from AppPrefs. The
 * direction button swaps the two language labels with a short animation, reverses every pair and
 * rebuilds the adapter. Saving keeps only pairs with both sides filled, stores them through
 * HistoryStore and finishes with RESULT_OK.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.ThemeColors;
import app.words.list.WordPairAdapter;
import app.data.HistoryStore;
import app.dict.core.shared.model.AppTheme;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;

public class NewWordActivity extends AppCompatActivity {

    private Category favorite;
    private AppTheme theme;

    /**
     * Language id of the first column, while the second column uses
     * AppUtils.getOppositeLanguage(mode); swapLanguages flips it between 0 and 1.
     */
    private int mode;
    private TextView lang1View;
    private TextView lang2View;
    ImageButton directionButton;

    RecyclerView wordList;
    /**
     * Replaced on every swap, so saveWords reads whichever adapter is current.
     */
    WordPairAdapter adapter;

    /**
     * A pair counts only when both sides have text, and half-filled rows are dropped without
     * notice; if none are left, nothing is stored and the screen stays open.
     */
    private void saveWords() {

        ArrayList<WordPair> words = new ArrayList<>();
        for (WordPair pair : adapter.getWordPairs()
                ) {
            if (pair.getFirst().getName().length() > 0 && pair.getSecond().getName().length() > 0) {
                words.add(pair);
            }
        }

        if (words.size() > 0) {
            HistoryStore.getInstance(this).addWords(words, favorite);
            AppUtils.getInstance(this).showToast(getString(R.string.added));
            // An empty result intent with RESULT_OK tells the caller that words were added.
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Six blank rows, each with an empty entry in the mode language and an empty entry in the
     * opposite one.
     */
    private List<WordPair> createEmptyWords() {
        ArrayList<WordPair> words = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DictionaryEntry source = new DictionaryEntry("", mode);
            DictionaryEntry target = new DictionaryEntry("", AppUtils.getOppositeLanguage(mode));
            words.add(new WordPair(source, target));
        }
        return words;
    }


    /**
     * Each label slides 40dp toward the other's place and back, 150 ms per move, with fillAfter
     * holding the end position; the texts are exchanged right after the first slides start, since
     * nothing waits for them to end.
     */
    private void animateSwap() {
        AppUtils appUtils = AppUtils.getInstance(this);
        float distance = appUtils.dpToPx(40);
        TranslateAnimation lang1Animation = new TranslateAnimation(0, distance, 0, 0);
        lang1Animation.setDuration(150L);
        lang1Animation.setFillAfter(true);
        lang1View.startAnimation(lang1Animation);

        TranslateAnimation lang2Animation = new TranslateAnimation(0, -distance, 0, 0);
        lang2Animation.setDuration(150L);
        lang2Animation.setFillAfter(true);
        lang2View.startAnimation(lang2Animation);

        String lang1 = lang1View.getText().toString();
        String lang2 = lang2View.getText().toString();

        lang1View.setText(lang2);
        lang2View.setText(lang1);

        // Starting new animations on the same views replaces the outgoing slides with return
        // slides from the offset.
        lang1Animation = new TranslateAnimation(distance, 0, 0, 0);
        lang1Animation.setDuration(150L);
        lang1Animation.setFillAfter(true);
        lang1View.startAnimation(lang1Animation);

        lang2Animation = new TranslateAnimation(-distance, 0, 0, 0);
        lang2Animation.setDuration(150L);
        lang2Animation.setFillAfter(true);
        lang2View.startAnimation(lang2Animation);

    }

    /**
     * Toggles mode and rebuilds the list with each pair's sides exchanged, so typed text stays
     * with its language; for example, mode 0 with a row ("a", "b") becomes mode 1 with ("b", "a"),
     * and any mode other than 1 becomes 1.
     */
    final void swapLanguages() {

        ArrayList<WordPair> words = new ArrayList<>();

        animateSwap();

        if (mode == 1) {
            mode = 0;
            for (WordPair pair : adapter.getWordPairs()
                    ) {
                words.add(new WordPair(pair.getSecond(), pair.getFirst()));
            }

        } else {
            mode = 1;

            for (WordPair pair : adapter.getWordPairs()
                    ) {
                words.add(new WordPair(pair.getSecond(), pair.getFirst()));
            }

        }

        // Saved as the Language setting: the start screen and this screen's next launch follow it.
        AppPrefs.getInstance(this).setMode(mode);

        // A new adapter is needed because the mode is passed in through the constructor.
        adapter = new WordPairAdapter(words, theme, this, mode);
        wordList.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            favorite = new Category(
                    b.getInt("id"),
                    b.getString("name"),
                    b.getString("color"),
                    b.getString("image")

            );
        }
        mode = AppPrefs.getInstance(this).getMode();

        // The theme comes from the category color and is set before setContentView so the inflated
        // views use it.
        theme = AppTheme.fromColor(favorite.getColor());
        setTheme(theme.getThemeRes());

        // setNavigationBarColor and setStatusBarColor exist only from API 21; older versions keep
        // their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Resolved after setTheme, so these are the category theme's colors.
            getWindow().setNavigationBarColor(resolveThemeColor(R.attr.colorPrimary));
            getWindow().setStatusBarColor(resolveThemeColor(R.attr.colorPrimaryDark));
        }

        setContentView(R.layout.activity_new_word);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new FabClickListener(this));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        View bg = findViewById(R.id.background);
        bg.setBackgroundColor(theme.getBackgroundColor());

        lang1View = findViewById(R.id.tvLang1);
        lang2View = findViewById(R.id.tvLang2);
        directionButton = findViewById(R.id.btnChangeDirection);
        directionButton.setColorFilter(ThemeColors.getColor(this, R.color.theme_text_gray_dark));

        directionButton.setOnClickListener(new DirectionClickListener(this));

        wordList = findViewById(R.id.lvNewWords);
        wordList.setBackgroundColor(theme.getBackgroundColor());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);


        wordList.setLayoutManager(layoutManager);

        // The labels follow the same mode as the blank rows built below.
        lang1View.setText(AppUtils.getLanguageName(this, mode));
        lang2View.setText(AppUtils.getLanguageName(this, AppUtils.getOppositeLanguage(mode)));

        List<WordPair> words = createEmptyWords();

        adapter = new WordPairAdapter(words, theme, this, mode);


        wordList.setAdapter(adapter);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_new_word, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save_word) {
            saveWords();
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up a theme attribute in the activity's current theme, following references, and
     * returns the raw data, which for a color attribute is the ARGB value.
     */
    private int resolveThemeColor(int resId) {
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(resId, typedValue, true);
        return typedValue.data;
    }

}
