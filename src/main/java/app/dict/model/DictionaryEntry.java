/*
 * A mutable row model shared by saved words and their translations. HistoryStore.queryWords builds
 * it, and it is typed TRANSLATION so it can sit in a detail list. A word's translations list holds
 * entries of this same class, each with wordId pointing back to the word.
 */
package app.dict.model;

import app.dict.item.DetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved word of a map, or one of its translations (then wordId names the word). colour is the
 * bookmark colour, null when none is set.
 */
public class DictionaryEntry extends DetailItem {

    /**
     * The row id in words, or in translations for a translation entry; it is 0 until the entry is
     * stored.
     */
    private int id;
    /**
     * 0 for a word; for a translation it holds the word's id, which copyWords uses to skip it.
     */
    private int wordId;
    private String name;
    private int langId;
    /**
     * Defaults to an empty string rather than null, since a translation row loads neither
     * transcription nor description.
     */
    private String transcription = "";
    private String description = "";
    private String color;
    /**
     * A lesson answer moves this by one; HistoryStore.setLearned sets 6 for learned and 0 for
     * unlearned.
     */
    private int learnProgress;
    private int categoryId;
    private boolean checked;
    /**
     * This is the live list, not a copy: queryWords adds to it, and updateWord writes back
     * whatever it holds.
     */
    private List<DictionaryEntry> translations = new ArrayList<>();

    public DictionaryEntry(String name, int langId) {

        super(TRANSLATION);
        this.name = name;
        this.langId = langId;
    }

    public int getId() {

        return id;
    }

    public void setId(int id) {

        this.id = id;
    }

    public int getWordId() {

        return wordId;
    }

    public void setWordId(int wordId) {

        this.wordId = wordId;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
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

    public String getDescription() {

        return description;
    }

    public void setDescription(String description) {

        this.description = description;
    }

    public String getColor() {

        return color;
    }

    public void setColor(String color) {

        this.color = color;
    }

    public int getLearnProgress() {

        return learnProgress;
    }

    public void setLearnProgress(int learnProgress) {

        this.learnProgress = learnProgress;
    }

    public int getCategoryId() {

        return categoryId;
    }

    public void setCategoryId(int categoryId) {

        this.categoryId = categoryId;
    }

    public boolean isChecked() {

        return checked;
    }

    public void setChecked(boolean checked) {

        this.checked = checked;
    }

    public List<DictionaryEntry> getTranslations() {

        return translations;
    }

    /**
     * Speech plays the word's own name.
     */
    public String getSpeechText() {

        return name;
    }
}
