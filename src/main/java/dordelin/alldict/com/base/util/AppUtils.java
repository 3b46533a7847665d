/*
 * Maps the two language ids, 0 and 1, to their codes and display names by indexing parallel
 * arrays, and offers small view helpers. The static methods need no instance. The toast, clipboard
 * and dp conversion use the application context held by the single instance from getInstance,
 * which is rebuilt when a different application context is given.
 */
package dordelin.alldict.com.base.util;

import dordelin.alldict.uzen.R;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * The app's two languages (ids 0 and 1) and small screen helpers.
 */
public class AppUtils {

    /**
     * The language id is the index, so CODES and NAMES must stay in the same order; an id outside
     * 0..1 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] CODES = {"en", "uz"};
    private static final int[] NAMES = {R.string.lang_english, R.string.lang_uzbek};

    private static AppUtils instance;
    private final Context context;

    private AppUtils(Context context) {

        this.context = context;
    }

    public static synchronized AppUtils getInstance(Context context) {

        if (instance == null || instance.context != context.getApplicationContext()) {

            instance = new AppUtils(context.getApplicationContext());
        }

        return instance;
    }

    public static String getLanguageName(Context context, int langId) {

        return context.getString(NAMES[langId]);
    }

    public static String getLanguageCode(int langId) {

        return CODES[langId];
    }

    public static int getOppositeLanguage(int langId) {

        // Swaps the two ids: 0 gives 1 and 1 gives 0. For any other id the result is not a valid
        // language.
        return 1 - langId;
    }

    /**
     * Only English (0) has a speech voice.
     */
    public static boolean isSpeechSupported(int langId) {

        return langId == 0;
    }

    public static int getThemeColor(Context context, int attr) {

        TypedValue value = new TypedValue();
        // Passing true resolves references, so value.data holds the final value; if the attribute
        // is not in the theme, data keeps its initial 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    public static void hideKeyboard(Context context, View view) {

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showToast(String text) {

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void copyToClipboard(String text) {

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text serves as both the clip's label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public float dpToPx(int dp) {

        // For example, 8 dp at density 2.0 gives 16.0 px; the result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
