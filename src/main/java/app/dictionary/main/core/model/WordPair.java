/*
 * Holds the two entries of one new pair, fixed at construction. WordPairAdapter binds first to the
 * etFirstWord field and second to etSecondWord.
 */
package app.dictionary.main.core.model;

import app.dict.model.DictionaryEntry;

/**
 * A new word (first) and its translation (second).
 */
public class WordPair {

    private final DictionaryEntry first;
    private final DictionaryEntry second;

    public WordPair(DictionaryEntry first, DictionaryEntry second) {

        this.first = first;
        this.second = second;
    }

    public DictionaryEntry getFirst() {

        return first;
    }

    public DictionaryEntry getSecond() {

        return second;
    }
}
