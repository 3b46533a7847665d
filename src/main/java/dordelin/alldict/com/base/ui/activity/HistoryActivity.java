/*
 * Shows the user's lookup history as a list that can be sorted and filtered, with a banner ad for
 * non-premium users. onCreate builds the views, the sort spinner and the layout manager, but the
 * list is first filled only in onCreateOptionsMenu. That method wires the search field and then
 * calls reloadHistory. reloadHistory asks HistoryStore for words using the spinner's current
 * SortOption and the current query, wraps them in a new HistoryAdapter and refreshes the item
 * count. The delete menu item shows a confirmation dialog; its buttons and show handling live in
 * separate listener classes.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;
import dordelin.alldict.com.base.util.AppPrefs;

import app.data.HistoryStore;
import app.dict.model.DictionaryEntry;
import app.dict.core.shared.model.SortOption;
import app.words.list.HistoryAdapter;
import app.words.list.SpinnerAdapter;

import android.app.SearchManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity
{
    InterstitialAd interstitialAd;
    AdView adView;
    private MenuItem deleteItem;
    /**
     * Number of banner reload attempts made so far; it starts at zero for each activity instance.
     */
    int adRetryCount = 0;
    private Spinner sortSpinner;
    private TextView itemCountView;
    private HistoryAdapter adapter;
    SearchView searchView;
    /**
     * Current filter text passed to HistoryStore with the selected sort on every reload.
     */
    String query = "";
    private MenuItem searchItem;
    private RecyclerView recyclerView;
    
    /**
     * Five entries in a fixed order, so a stored spinner index maps to the same option on every
     * run. Name and date each appear twice, once per direction, under the same label.
     */
    private List<SortOption> buildSortOptions()
    {
        List<SortOption> options = new ArrayList<>();
        options.add(new SortOption(getString(R.string.sort_by_popularity),
                                   SortOption.ListOption.POPULARITY_DOWN, true, true));
        options.add(new SortOption(getString(R.string.sort_by_name),
                                   SortOption.ListOption.NAME_UP, false, true));
        options.add(new SortOption(getString(R.string.sort_by_date),
                                   SortOption.ListOption.DATE_DOWN, true, true));
        options.add(new SortOption(getString(R.string.sort_by_name),
                                   SortOption.ListOption.NAME_DOWN, true, true));
        options.add(new SortOption(getString(R.string.sort_by_date),
                                   SortOption.ListOption.DATE_UP, false, true));

        return options;
    }

    /**
     * Does nothing until reloadHistory has created an adapter.
     */
    final void refreshAdapter()
    {
        if (adapter != null) adapter.refresh();
    }

    private void loadInterstitialAd()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a fresh adapter rather than updating the old one, so each change of sort or query
     * re-queries the store. The count is refreshed before the adapter is attached to the
     * RecyclerView.
     */
    final void reloadHistory()
    {
        adapter = new HistoryAdapter(getHistory(), this);
        updateItemCount();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The looked-up words in the spinner's order that hold the query.
     */
    public List<DictionaryEntry> getHistory()
    {
        // Reads the spinner selection directly, so the spinner must already have its adapter,
        // which onCreate sets before the menu triggers the first reload.
        return HistoryStore.getInstance(this).getWords((SortOption) sortSpinner.getSelectedItem(), query);
    }

    private void setupSearch()
    {
        // searchItem must already be taken from the inflated menu, so this runs only from
        // onCreateOptionsMenu.
        searchView = (SearchView) searchItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        AutoCompleteTextView searchText = searchView.findViewById(R.id.search_src_text);
        // Swap the search field's cursor drawable through reflection.
        try
        {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchText, R.drawable.cursor);
        }
        catch (Exception e)
        {
            // If the private TextView field cannot be found or set, the default cursor stays and
            // search still works.
            e.printStackTrace();
        }
        SearchView.OnQueryTextListener queryTextListener = new HistoryQueryListener(this);
        searchView.setOnQueryTextListener(queryTextListener);
    }

    final void initInterstitial()
    {
        // For premium users no interstitial is created and the field stays null.
        if (!AppPrefs.getInstance(this).isPremium())
        {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitialId));
            interstitialAd.setAdListener(new HistoryInterstitialListener(this));
            loadInterstitialAd();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        Toolbar toolbar = findViewById(R.id.toolbarHistory);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.ic_query_builder_white_36dp);

        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        itemCountView = findViewById(R.id.tvhistItemCount);
        recyclerView = findViewById(R.id.lvHistory);
        sortSpinner = findViewById(R.id.spHistorySort);

        final SpinnerAdapter sortAdapter = new SpinnerAdapter(this,
                buildSortOptions(), AppPrefs.getInstance(this).getSortIndex());
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setSelection(AppPrefs.getInstance(this).getSortIndex());
        sortSpinner.setOnItemSelectedListener(new HistorySortListener(this, sortAdapter));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Premium users get no banner and adView stays null.
        if (!AppPrefs.getInstance(this).isPremium())
        {
            adView = findViewById(R.id.adViewHistory);
            adView.setAdListener(new HistoryAdListener(this));
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_history, menu);
        searchItem = menu.findItem(R.id.action_search_history);
        deleteItem = menu.findItem(R.id.action_delete_history);
        // Search must be set up and deleteItem taken from the menu before reloadHistory, so
        // updateItemCount can set the delete item's visibility on the first load.
        setupSearch();
        reloadHistory();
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
        else if (id == R.id.action_delete_history)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.clear_history));
            // The listeners get the activity so they can act on it when a button is pressed.
            builder.setPositiveButton(android.R.string.yes, new HistoryClearListener(this));
            builder.setNegativeButton(android.R.string.cancel, new HistoryDismissListener(this));
            final AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new HistoryShowListener(this, dialog));
            dialog.show();
        }
        // After the dialog is shown, control still falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Requires a non-null adapter, so it must not run before the first reloadHistory. The delete
     * item is shown only when at least one word is listed, and its visibility is left alone while
     * the menu is not yet created.
     */
    public void updateItemCount()
    {
        String countText = adapter.getCount() + " " + getString(R.string.items_count);
        itemCountView.setText(countText);

        if (deleteItem != null)
        {
            if (adapter.getCount() > 0)
                deleteItem.setVisible(true);

            else deleteItem.setVisible(false);
        }
    }
}
