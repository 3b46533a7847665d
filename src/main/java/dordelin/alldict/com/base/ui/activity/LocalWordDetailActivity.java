/*
 * Shows one saved word of a category, themed by the category colour, as a list: a word header, a
 * translations heading, then one row per translation. The menu can delete the word, open a chooser
 * to move or copy it, or open EditWordActivity with request code 3. When that returns OK, the word
 * is reloaded by id and the list rebuilt. Every change sets RESULT_OK so the launching screen
 * knows to refresh. Move, copy and delete also close the screen.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppUtils;

import app.data.HistoryStore;
import app.dict.core.shared.model.AppTheme;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dict.ui.dialog.MapChooseDialog;
import app.words.list.WordDetailAdapter;
import app.dict.item.DetailItem;
import app.dict.item.TranslationsItem;
import app.dict.item.WordHeaderItem;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LocalWordDetailActivity extends AppCompatActivity
{
    private Category category;
    private DictionaryEntry word;
    private RecyclerView recyclerView;
    private WordDetailAdapter adapter;

    /**
     * Resolves a theme attribute with references followed and returns its data field, which holds
     * the colour value for colour attributes. It reads whatever theme is current, so it must run
     * after setTheme.
     */
    private int resolveThemeColor(final int themeColorAttr)
    {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(themeColorAttr, typedValue, true);
        return typedValue.data;
    }

    /**
     * A word with two translations gives four rows: the header, the heading in the category
     * colour, and the two entries. Translation entries go straight into the DetailItem list, so
     * DictionaryEntry is used as a DetailItem here.
     */
    private void populateList()
    {
        List<DetailItem> result = new ArrayList<>();
        result.add(new WordHeaderItem(word));
        result.add(new TranslationsItem(getResources().getString(R.string.translations),
                                        category.getColor()));
        for (DictionaryEntry item : word.getTranslations())
        {
            result.add(item);
        }

        adapter = new WordDetailAdapter(result, this, category);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Moves only the word itself to the given category, then closes with RESULT_OK.
     */
    public void moveToCategory(final Category category)
    {
        List<DictionaryEntry> words = new ArrayList<>();
        words.add(word);
        HistoryStore.getInstance(this).moveWords(words, category);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Unlike a move, this copies the word together with each of its translations.
     */
    public void copyToCategory(final Category category)
    {
        List<DictionaryEntry> words = new ArrayList<>();
        words.add(word);
        for (DictionaryEntry item : word.getTranslations())
        {
            words.add(item);
        }
        HistoryStore.getInstance(this).copyWords(words, category);
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 3 is the request code used when starting EditWordActivity. Other results and
        // cancellations are ignored.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK)
        {
            word = HistoryStore.getInstance(this).getWord(word.getId());
            populateList();
            // Passes the edit on to this screen's own caller even though the screen stays open.
            setResult(Activity.RESULT_OK, new Intent());
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            category = new Category(bundle.getInt("id"),
                                    bundle.getString("name"),
                                    bundle.getString("color"),
                                    bundle.getString("image"));

            // getInt returns 0 when wordId is absent.
            int wordId = bundle.getInt("wordId");
            word = HistoryStore.getInstance(this).getWord(wordId);

            AppTheme lessonTheme = AppTheme.fromColor(category.getColor());
            // Applied before setContentView so the layout and the bar colours resolved below use
            // the category theme.
            setTheme(lessonTheme.getThemeRes());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                getWindow().setNavigationBarColor(resolveThemeColor(R.attr.colorPrimary));
                getWindow().setStatusBarColor(resolveThemeColor(R.attr.colorPrimaryDark));
            }

            setContentView(R.layout.activity_local_word_detail);

            Toolbar toolbar = findViewById(R.id.toolbarLWDetail);
            setSupportActionBar(toolbar);

            if (getSupportActionBar() != null)
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setTitle(null);
            }

            recyclerView = findViewById(R.id.lvLWDetails);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            populateList();

        }
        else finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_lw_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            finish();
            return true;
        }

        else if (id == R.id.action_delete_lw_details)
        {
            // The word is deleted at once, with no confirmation step.
            HistoryStore.getInstance(this).deleteWord(word);
            String deletedStr = getString(R.string.deleted);
            AppUtils.getInstance(this).showToast(deletedStr);
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }

        else if (id == R.id.action_move_word)
        {
            MapChooseDialog dialog = new MapChooseDialog();
            dialog.setMode(MapChooseDialog.ChooserMode.MOVE);
            dialog.show(getFragmentManager(), "map_choose");
        }

        else if (id == R.id.action_edit_word)
        {
            Intent intent = new Intent(this, EditWordActivity.class);
            intent.putExtra("id", category.getId());
            intent.putExtra("image", category.getImage());
            intent.putExtra("color", category.getColor());
            intent.putExtra("name", category.getName());
            intent.putExtra("wordId", word.getId());

            // Handled in onActivityResult under request code 3.
            startActivityForResult(intent, 3);
        }

        else if (id == R.id.action_copy_word)
        {
            MapChooseDialog dialog = new MapChooseDialog();
            dialog.setMode(MapChooseDialog.ChooserMode.COPY);
            dialog.show(getFragmentManager(), "map_choose");
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Changes the translation shown in the list and marks the result OK without closing the
     * screen.
     */
    public void updateTranslation(String translation)
    {
        adapter.updateTranslation(translation);
        setResult(Activity.RESULT_OK, new Intent());
    }
}
