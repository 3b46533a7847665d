package app.dict.model;

import app.dict.item.DetailItem;

/**
 * A word to look up, in the language langId, and a translation row of the look-up list.
 */
public class PhraseRequest extends DetailItem {

    private final String name;
    private final int langId;
    private String transcription = "";

    public PhraseRequest(String name, int langId) {

        super(TRANSLATION);
        this.name = name;
        this.langId = langId;
    }

    public String getName() {

        return name;
    }

    public int getLangId() {

        return langId;
    }

    public String getTranscription() {

        return transcription;
    }

    public void setTranscription(String transcription) {

        this.transcription = transcription;
    }

    public String getSpeechText() {

        return name;
    }
}
