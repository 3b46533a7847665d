package dordelin.alldict.com.base.util;

import app.dict.item.DetailItem;
import app.dict.model.DictionaryEntry;
import app.dict.model.PhraseRequest;

import android.net.Uri;

import org.jsoup.HttpStatusException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a word's transcription and translations from the dictionary site.
 */
public class DataLoader {

    /**
     * The site's address, a setting (the system property "dict.url") so that runs can point it at
     * the stand-in server.
     */
    public static String getBaseUrl() {

        return System.getProperty("dict.url", "https://glosbe.com");
    }

    /**
     * Sets the request's transcription and returns its translations, in the other language. A
     * word the site does not know has none; a failed connection throws.
     */
    public static List<PhraseRequest> load(PhraseRequest request) throws IOException {

        int to = AppUtils.getOppositeLanguage(request.getLangId());
        String url = getBaseUrl() + "/" + AppUtils.getLanguageCode(request.getLangId()) + "/"
                + AppUtils.getLanguageCode(to) + "/" + Uri.encode(request.getName());
        List<PhraseRequest> translations = new ArrayList<>();

        Document page;
        try {

            page = Jsoup.connect(url).get();
        } catch (HttpStatusException e) {

            if (e.getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) return translations;
            throw e;
        }

        request.setTranscription(page.select(".transcription").text());
        for (Element element : page.select(".translation")) {

            translations.add(new PhraseRequest(element.text(), to));
        }

        return translations;
    }

    /**
     * Adds the word's translations to items as checked rows and sets its transcription.
     */
    public static void load(DictionaryEntry word, List<DetailItem> items) throws IOException {

        PhraseRequest request = new PhraseRequest(word.getName(), word.getLangId());
        for (PhraseRequest translation : load(request)) {

            DictionaryEntry entry = new DictionaryEntry(translation.getName(), translation.getLangId());
            entry.setChecked(true);
            items.add(entry);
        }

        word.setTranscription(request.getTranscription());
    }
}
