package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.DataLoader;

import app.data.HistoryStore;
import app.dict.item.DetailItem;
import app.dict.item.HeaderItem;
import app.dict.item.PhraseItem;
import app.dict.model.PhraseRequest;
import app.dict.ui.dialog.MapChooseDialog;
import app.words.list.WordListAdapter;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start screen: looks a word up in the saved direction and lists its translations. Started
 * with the extras "name" and "langId", it looks that word up at once.
 */
public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private SearchView searchView;
    private ProgressBar progressBar;
    private WordListAdapter adapter;
    private PhraseRequest current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbarMain);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressMain);
        searchView = findViewById(R.id.svMain);
        searchView.setOnQueryTextListener(this);

        RecyclerView recyclerView = findViewById(R.id.rvMain);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WordListAdapter(new ArrayList<DetailItem>(), this);
        recyclerView.setAdapter(adapter);

        Bundle b = getIntent().getExtras();
        if (b != null && b.containsKey("name")) {
            showWord(new PhraseRequest(b.getString("name"), b.getInt("langId")));
        }
    }

    /**
     * Shows the direction of the Language setting, which may have changed while away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int mode = AppPrefs.getInstance(this).getMode();
        searchView.setQueryHint(AppUtils.getLanguageName(this, mode) + " - "
                + AppUtils.getLanguageName(this, AppUtils.getOppositeLanguage(mode)));
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        showWord(new PhraseRequest(query.trim(), AppPrefs.getInstance(this).getMode()));
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Looks the word up in its own language and records the look-up in the history. An empty word
     * looks nothing up.
     */
    public void showWord(PhraseRequest request) {
        if (request.getName().trim().length() == 0) return;

        searchView.setQuery(request.getName(), false);
        progressBar.setVisibility(View.VISIBLE);
        HistoryStore.getInstance(this).addHistory(request.getName(), request.getLangId());
        new LookUpTask(request).execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_maps) {
            new MapChooseDialog().show(getFragmentManager(), "map_choose");
            return true;
        } else if (id == R.id.action_add_fav) {
            // Only a word that has been looked up can be added.
            if (current != null) {
                Intent intent = new Intent(this, AddFavActivity.class);
                intent.putExtra("name", current.getName());
                intent.putExtra("langId", current.getLangId());
                startActivity(intent);
            }
            return true;
        } else if (id == R.id.action_history) {
            startActivity(new Intent(this, HistoryActivity.class));
            return true;
        } else if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        } else if (id == R.id.action_remove_ads) {
            startActivity(new Intent(this, BillingActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the translations on a worker thread; a null result means no connection.
     */
    private class LookUpTask extends AsyncTask<Void, Void, List<PhraseRequest>> {

        private final PhraseRequest request;

        LookUpTask(PhraseRequest request) {
            this.request = request;
        }

        @Override
        protected List<PhraseRequest> doInBackground(Void... params) {
            try {
                return DataLoader.load(request);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<PhraseRequest> translations) {
            progressBar.setVisibility(View.GONE);
            List<DetailItem> items = new ArrayList<>();
            current = null;

            if (translations == null) {
                AppUtils.getInstance(MainActivity.this).showToast(getString(R.string.no_internet_connection));
            } else if (translations.isEmpty()) {
                AppUtils.getInstance(MainActivity.this).showToast(getString(R.string.nothing_found));
            } else {
                current = request;
                items.add(new PhraseItem(request));
                items.add(new HeaderItem(getString(R.string.translations)));
                items.addAll(translations);
                if (!AppPrefs.getInstance(MainActivity.this).isPremium()) items.add(new DetailItem(DetailItem.AD));
            }

            adapter.setItems(items);
        }
    }
}
