/*
 * Builds the add-to-map screen for a looked-up word. Row 0 of the list is the word's card, which
 * holds the chosen map; the translation rows after it each carry a checked state that the user
 * sets. setCategory (called from MapChooseDialog) and setBookmarkColor change the card and redraw
 * only row 0, while addCustomWord and setAllSelected change the translation rows. Saving collects
 * the checked rows and hands them, with the word and the map, to HistoryStore.addWord, then closes
 * the screen.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppUtils;

import app.data.HistoryStore;
import app.dict.item.DetailItem;
import app.dict.item.FavoriteItem;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.words.list.FavoriteListAdapter;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds the looked-up word ("name", "langId") to a map, with the translations the user keeps, a
 * bookmark colour and a description. The first map is the default.
 */
public class AddFavActivity extends AppCompatActivity {

    /**
     * The word being added; its colour changes through setBookmarkColor, and it is the word saved
     * with the chosen translations.
     */
    DictionaryEntry newWord;
    /**
     * Every row of the screen, with the card first; saving reads from this list.
     */
    List<DetailItem> items = new ArrayList<>();
    FavoriteListAdapter adapter;
    RecyclerView recyclerView;
    private FavoriteItem favoriteItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fav);

        Toolbar toolbar = findViewById(R.id.toolbarAddFav);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Bundle b = getIntent().getExtras();
        newWord = new DictionaryEntry(b.getString("name"), b.getInt("langId"));
        // Takes the first stored map as the default, so at least one map must exist: an empty list
        // throws IndexOutOfBoundsException here.
        favoriteItem = new FavoriteItem(newWord, HistoryStore.getInstance(this).getCategories().get(0));
        items.add(favoriteItem);

        recyclerView = findViewById(R.id.rvAddFav);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The word's card shows at once; AddFavRefreshTask adds the loaded translations.
        adapter = new FavoriteListAdapter(new ArrayList<>(items), this);
        recyclerView.setAdapter(adapter);

        // The load runs on its own thread, so onCreate returns without waiting for it.
        new Thread(new AddFavLoadTask(this)).start();
    }

    public void setAllSelected(boolean selected) {
        for (DetailItem item : items) {
            if (item instanceof DictionaryEntry) ((DictionaryEntry) item).setChecked(selected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the user's own translation, in the other language, as a checked row.
     */
    public void addCustomWord(String name) {
        // The custom translation gets the language opposite the looked-up word's, like the other
        // translation rows.
        DictionaryEntry entry = new DictionaryEntry(name, AppUtils.getOppositeLanguage(newWord.getLangId()));
        entry.setChecked(true);
        items.add(entry);
        adapter.notifyDataSetChanged();
    }

    public void setCategory(Category category) {
        favoriteItem.setCategory(category);
        // The map is shown on the card at position 0, so only that row is redrawn.
        adapter.notifyItemChanged(0);
    }

    public void setBookmarkColor(String color) {
        newWord.setColor(color);
        adapter.notifyItemChanged(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_fav, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only rows that are DictionaryEntry and checked are saved; if none are checked, the word
        // is still saved, with an empty translation list.
        if (id == R.id.action_save_add_fav) {
            List<DictionaryEntry> translations = new ArrayList<>();
            for (DetailItem detailItem : items) {
                if (detailItem instanceof DictionaryEntry && ((DictionaryEntry) detailItem).isChecked()) {
                    translations.add((DictionaryEntry) detailItem);
                }
            }
            HistoryStore.getInstance(this).addWord(newWord, translations, favoriteItem.getCategory());
            AppUtils.getInstance(this).showToast(getString(R.string.added));
            finish();
            return true;
        } else if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
