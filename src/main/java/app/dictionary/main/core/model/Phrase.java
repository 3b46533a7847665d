package app.dictionary.main.core.model;

/**
 * An example phrase and its translation, both as HTML.
 */
public class Phrase {

    private final String phrase;
    private final String translation;

    public Phrase(String phrase, String translation) {

        this.phrase = phrase;
        this.translation = translation;
    }

    public String getPhrase() {

        return phrase;
    }

    public String getTranslation() {

        return translation;
    }
}
