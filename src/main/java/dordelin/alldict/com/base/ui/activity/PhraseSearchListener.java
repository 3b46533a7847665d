/*
 * Feeds the phrase screen's search text into filterPhrases on every edit and on submit. Submitting
 * also clears focus from the search view.
 */
package dordelin.alldict.com.base.ui.activity;

import androidx.appcompat.widget.SearchView;

class PhraseSearchListener implements SearchView.OnQueryTextListener
{
    final PhraseActivity activity;
    PhraseSearchListener(final PhraseActivity activity)
    {
        this.activity = activity;
    }

    void search(final String s)
    {
        activity.filterPhrases(s);
    }

    @Override
    public boolean onQueryTextChange(final String s)
    {
        search(s);
        // Returning true marks the change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String s)
    {
        search(s);
        activity.searchView.clearFocus();
        return true;
    }
}
