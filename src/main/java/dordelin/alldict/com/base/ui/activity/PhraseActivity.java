/*
 * Shows example phrases with translations for a word, lets the user filter them, and saves a
 * chosen one into a category. onCreate reads the word and language id into a PhraseRequest, then
 * PhraseLoadTask fetches the page off the main thread, cuts it into Phrase objects and shows them.
 * The search field filters the loaded list in memory. Picking a phrase stores it in selectedPhrase
 * and opens MapChooseDialog, and addSelectedPhrase then saves it into the given category. Ads load
 * only for users who are not premium.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.uzen.R;

import android.app.SearchManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.jsoup.Jsoup;

import java.lang.reflect.Field;
import java.util.ArrayList;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;
import dordelin.alldict.com.base.util.DataLoader;
import app.data.HistoryStore;
import app.words.list.PhraseAdapter;
import app.dictionary.main.core.model.Phrase;
import app.dictionary.main.core.model.WordPair;
import app.dict.model.Category;
import app.dict.model.DictionaryEntry;
import app.dict.model.PhraseRequest;
import app.dict.ui.dialog.MapChooseDialog;

public class PhraseActivity extends AppCompatActivity {

    /**
     * Replaced whole by the load task and read by the filter and the first result display; it
     * starts empty, so filtering before a load finishes does nothing.
     */
    private ArrayList<Phrase> phrases = new ArrayList<>();

    private RecyclerView resultsList;
    private ProgressBar progressBar;

    AdView adView;

    int adRetryCount = 0;

    private MenuItem searchMenuItem;
    SearchView searchView;

    /**
     * Set by onPhraseSelected and read by addSelectedPhrase, so that call must come after a
     * selection.
     */
    private Phrase selectedPhrase;

    private PhraseRequest phraseRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        Toolbar toolbar = findViewById(R.id.toolbarPhrase);
        setSupportActionBar(toolbar);

        progressBar = findViewById(R.id.progressPhrase);
        resultsList = findViewById(R.id.rvListPhrases);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        resultsList.setLayoutManager(layoutManager);

        Bundle b = getIntent().getExtras();
        if (b != null) {
            phraseRequest = new PhraseRequest(b.getString("name"), b.getInt("langId"));
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(phraseRequest.getName());
        }

        // Loading starts after the request is built, because the task reads phraseRequest on its
        // background thread.
        new PhraseLoadTask().execute();

        // Premium users get no ad request, and adView stays null.
        if (!AppPrefs.getInstance(this).isPremium()) {
            adView = findViewById(R.id.adViewPhrase);
            adView.setAdListener(new PhraseAdListener(this));

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_phrase, menu);
        searchMenuItem = menu.findItem(R.id.action_search_phrase);
        setupSearchView();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Case-sensitive substring match on both phrase and translation, including their highlight
     * markup; an empty query matches every phrase. The full list in phrases is kept, so a broader
     * query later filters all results again.
     */
    void filterPhrases(String query) {


        if (phrases != null && phrases.size() > 0) {

            ArrayList<Phrase> newPhrases = new ArrayList<>();
            for (Phrase phrase : phrases) {
                if (phrase.getPhrase().contains(query) || phrase.getTranslation().contains(query)) {
                    newPhrases.add(phrase);
                }
            }

            resultsList.setAdapter(new PhraseAdapter(newPhrases, this, phraseRequest));

        }
    }

    private void setupSearchView() {

        // Links the search view to this activity's searchable configuration.
        searchView = (SearchView) searchMenuItem.getActionView();
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));


        // custom cursor drawable for the search field, set via reflection
        final AutoCompleteTextView searchTextView = searchView.findViewById(R.id.search_src_text);


        // Points TextView's private cursor-drawable field at R.drawable.cursor by reflection; if
        // the field is missing or not accessible, the exception is printed and the default cursor
        // remains.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);
        } catch (Exception e) {
            e.printStackTrace();
        }


        searchView.setOnQueryTextListener(new PhraseSearchListener(this));

    }

    private class PhraseLoadTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Boolean doInBackground(Void... params) {

            String html = fetchHtml(phraseRequest.getName(), AppUtils.getLanguageCode(phraseRequest.getLangId()), AppUtils.getLanguageCode(AppUtils.getOppositeLanguage(phraseRequest.getLangId())));

            System.out.println(html);

            // A new list is built on each run and takes the field's place once full, so a search
            // meanwhile filters the old one.
            ArrayList<Phrase> found = new ArrayList<>();
            if (html != null) {

                // Splits on the two markers that open a phrase or translation block; segment 0 is
                // the text before the first marker, then odd segments are phrases and each
                // following even segment is its translation.
                String[] segments = html.split("(</sup><span class=\"\"><span class=\")|(<span class=\"nobold\"><span class=\")");
                // Steps through pairs (i, i+1): with 5 segments, i takes 1 and 3, giving pairs
                // (1,2) and (3,4); with 4 segments only i=1 runs and segment 3 is dropped.
                for (int i = 1; i < segments.length - 1; i += 2) {
                    // Keeps the text after the first quote and bracket that end the class
                    // attribute, up to the first run of three closing span tags.
                    String[] phraseSplit = segments[i].substring(segments[i].indexOf("\">") + 2).split("</span></span></span>");
                    String[] translationSplit = segments[i + 1].substring(segments[i + 1].indexOf("\">") + 2).split("</span></span></span>");

                    String phraseString = phraseSplit[0];
                    String translationString = translationSplit[0];

                    // Emphasised spans become spans with a yellow background and plain spans are
                    // closed, so the matched words stand out when shown as HTML.
                    String phrase = phraseString.replaceAll(
                            "</span><span class=\"tm-p-em\">",
                            "<span style=\"background-color: #FFFF00\">").replaceAll("</span><span class=\"tm-p-\">", "</span>");

                    String translation = translationString.replaceAll(
                            "</span><span class=\"tm-p-em\">",
                            "<span style=\"background-color: #FFFF00\">").replaceAll("</span><span class=\"tm-p-\">", "</span>");


                    found.add(new Phrase(phrase, translation));
                }

                phrases = found;
                // True only when at least one pair was parsed; an empty list leads to the
                // nothing-found toast.
                return phrases.size() > 0;
            } else {
                return false;
            }


        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            progressBar.setVisibility(View.GONE);
            // False covers both a failed fetch, which has already shown the no-internet toast, and
            // a page with no phrases.
            if (success)
                resultsList.setAdapter(new PhraseAdapter(phrases, PhraseActivity.this, phraseRequest));
            else
                AppUtils.getInstance(PhraseActivity.this).showToast(getString(R.string.nothing_found));
        }
    }


    /**
     * Builds the base URL followed by from, to and the word, with Uri.encode escaping spaces and
     * other reserved characters, and returns the body HTML. It runs on the background thread, so
     * the error toast is posted with runOnUiThread. It returns null when the body is empty or the
     * request fails.
     */
    private String fetchHtml(String name, String langFrom, String langTo) {
        String resultString = "";

        String url = String.format(DataLoader.getBaseUrl() + "/%s/%s/%s", langFrom, langTo, Uri.encode(name));

        try {
            resultString = Jsoup.connect(url).get().body().toString();

            if (resultString.length() > 0) {
                return resultString;
            } else
                return null;
        } catch (Exception e) {
            System.out.println(e.toString());

            runOnUiThread(new NoInternetToast(this));

            return null;
        }

    }

    public void onPhraseSelected(Phrase phrase) {
        selectedPhrase = phrase;

        MapChooseDialog dialog = new MapChooseDialog();
        dialog.show(getFragmentManager(), "PhraseActivity");
    }

    /**
     * Saves the selected phrase and its translation, as plain text, as a new word pair of the map.
     */
    public void addSelectedPhrase(Category category) {
        // The phrase takes the request language and the translation the opposite one, the same
        // direction used for the fetch.
        int langId = phraseRequest.getLangId();
        // Html.fromHtml removes the highlight spans added during parsing.
        DictionaryEntry phrase = new DictionaryEntry(Html.fromHtml(selectedPhrase.getPhrase()).toString(), langId);
        DictionaryEntry translation = new DictionaryEntry(Html.fromHtml(selectedPhrase.getTranslation()).toString(),
                AppUtils.getOppositeLanguage(langId));

        ArrayList<WordPair> pairs = new ArrayList<>();
        pairs.add(new WordPair(phrase, translation));
        HistoryStore.getInstance(this).addWords(pairs, category);
        AppUtils.getInstance(this).showToast(getString(R.string.added));
    }

}
