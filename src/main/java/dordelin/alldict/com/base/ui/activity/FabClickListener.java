package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.util.AppPrefs;
import dordelin.alldict.com.base.util.AppUtils;

import app.dict.model.DictionaryEntry;
import app.dictionary.main.core.model.WordPair;

import android.view.View;

import java.util.List;

/**
 * Adds one empty pair at the end, in the direction kept in AppPrefs (the Language setting, which
 * the screen's swap changes too), and scrolls to it.
 */
class FabClickListener implements View.OnClickListener {

	final NewWordActivity activity;

	FabClickListener(NewWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int mode = AppPrefs.getInstance(activity).getMode();
		List<WordPair> pairs = activity.adapter.getWordPairs();
		pairs.add(new WordPair(new DictionaryEntry("", mode), new DictionaryEntry("", AppUtils.getOppositeLanguage(mode))));
		activity.adapter.notifyItemInserted(pairs.size() - 1);
		activity.wordList.scrollToPosition(pairs.size() - 1);
	}
}
