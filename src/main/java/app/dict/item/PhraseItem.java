/*
 * A top-header row of a detail list, typed TOP_HEADER, that carries the PhraseRequest of a
 * look-up.
 */
package app.dict.item;

import app.dict.model.PhraseRequest;

public class PhraseItem extends DetailItem {

    private final PhraseRequest phraseRequest;

    public PhraseItem(PhraseRequest phraseRequest) {

        super(TOP_HEADER);
        this.phraseRequest = phraseRequest;
    }

    public PhraseRequest getPhraseRequest() {

        return phraseRequest;
    }
}
