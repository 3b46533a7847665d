package app.ui.fragment;

/**
 * Told by the word list's adapter when words have been deleted.
 */
public interface WordActionListener {

    void onWordsDeleted();
}
