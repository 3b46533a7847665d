/*
 * Edits a saved word loaded by its id. The screen is themed with its map's colour, which must be
 * set before the layout is inflated. The word's name goes in one field and each translation in an
 * EditHelper field; the add button asks for another, empty field. Saving trims everything, refuses
 * an empty name, and rebuilds the translations from the non-blank fields. It then writes the word
 * through HistoryStore.updateWord and returns RESULT_OK.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppUtils;

import app.data.HistoryStore;
import app.dict.core.shared.model.AppTheme;
import app.dict.model.DictionaryEntry;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits a saved word ("wordId") and its translations, in its map's colours ("color").
 */
public class EditWordActivity extends AppCompatActivity {

    private DictionaryEntry word;
    private EditText nameEdit;
    EditHelper editHelper;

    /**
     * Keeps one field a translation; the add button asks for another, empty one.
     */
    class EditHelper {

        private final LinearLayout container;
        /**
         * Kept in the same order as the fields were added to the container; saving reads
         * translations from this list.
         */
        private final List<EditText> fields = new ArrayList<>();

        EditHelper(LinearLayout container) {
            this.container = container;
        }

        void addField(String text) {
            EditText field = new EditText(EditWordActivity.this);
            field.setHint(R.string.translation);
            field.setText(text);
            fields.add(field);
            container.addView(field);
        }

        void handleClick() {
            addField("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getIntent().getExtras();
        // A theme only affects views inflated after it is set, so this has to come before
        // setContentView. An unknown or missing colour falls back to the blue theme.
        setTheme(AppTheme.fromColor(b.getString("color")).getThemeRes());
        setContentView(R.layout.activity_edit_word);

        Toolbar toolbar = findViewById(R.id.toolbarEditWord);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // If "wordId" is absent, Bundle.getInt returns 0.
        word = HistoryStore.getInstance(this).getWord(b.getInt("wordId"));
        nameEdit = findViewById(R.id.etEditWord);
        nameEdit.setText(word.getName());

        editHelper = new EditHelper((LinearLayout) findViewById(R.id.llEditTranslations));
        for (DictionaryEntry translation : word.getTranslations()) {
            // Adds one prefilled field per stored translation, in stored order.
            editHelper.addField(translation.getName());
        }

        findViewById(R.id.btnAddTranslation).setOnClickListener(new EditWordClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_word, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // An empty word is not saved and the screen stays open.
        if (id == R.id.action_save_edit_word) {
            String name = nameEdit.getText().toString().trim();
            if (name.length() > 0) {
                word.setName(name);
                // The old translations are discarded and rebuilt from the fields, so clearing a
                // field deletes that translation. For example, fields "cat", " " and " kitten "
                // give two translations: "cat" and "kitten".
                word.getTranslations().clear();
                for (EditText field : editHelper.fields) {
                    String text = field.getText().toString().trim();
                    if (text.length() > 0) {
                        // Every translation gets the language opposite the word's, whatever
                        // language it had before.
                        word.getTranslations().add(new DictionaryEntry(text, AppUtils.getOppositeLanguage(word.getLangId())));
                    }
                }
                HistoryStore.getInstance(this).updateWord(word);
                // RESULT_OK is set only on a successful save; leaving by the home button keeps the
                // default RESULT_CANCELED.
                setResult(Activity.RESULT_OK, new Intent());
                finish();
            }
            // Returns true even when nothing was saved, so the menu tap is consumed either way.
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
