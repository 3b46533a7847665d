/*
 * Wraps the app's default shared preferences in typed getters and setters, one key per setting,
 * each with a default for when the key is absent. A single instance is kept per application
 * context, and getInstance rebuilds it whenever a different application context is passed. Setters
 * write with apply, so reads see the new value at once and the disk write follows later. The
 * language mode is stored as a name from the languages string array, not as an index, and the
 * pause interval is stored as a string that is parsed on each read.
 */
package dordelin.alldict.com.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dordelin.alldict.uzen.R;

import java.util.Arrays;

/**
 * The user's settings, in the default shared preferences that the settings screen writes too.
 */
public class AppPrefs {

    /**
     * Shared by all callers; getInstance guards it with the class lock.
     */
    private static AppPrefs instance;
    private final Context context;
    private final SharedPreferences prefs;

    /**
     * getInstance always passes the application context, so the instance never holds an activity.
     */
    private AppPrefs(Context context) {

        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized AppPrefs getInstance(Context context) {

        // An instance built on another application object is replaced; with the same application
        // it is reused.
        if (instance == null || instance.context != context.getApplicationContext()) {

            instance = new AppPrefs(context.getApplicationContext());
        }

        return instance;
    }

    /**
     * True once the ad-free purchase is made or restored.
     */
    public boolean isPremium() {

        // False until setPurchased(true) has been called.
        return prefs.getBoolean("purchased", false);
    }

    public void setPurchased(boolean purchased) {

        prefs.edit().putBoolean("purchased", purchased).apply();
    }

    public String getEmail() {

        // Empty string when no e-mail has been stored.
        return prefs.getString("email", "");
    }

    public void setEmail(String email) {

        prefs.edit().putString("email", email).apply();
    }

    public int getSortIndex() {

        return prefs.getInt("sort_index", 0);
    }

    public void setSortIndex(int index) {

        prefs.edit().putInt("sort_index", index).apply();
    }

    /**
     * The language of the words the user types (0 or 1): the index of the settings' "languages" name.
     */
    public int getMode() {

        String[] languages = context.getResources().getStringArray(R.array.languages);
        // With nothing stored, the first name is the default and gives 0; a stored name that is
        // not in the array gives -1.
        return Arrays.asList(languages).indexOf(prefs.getString("languages", languages[0]));
    }

    public void setMode(int mode) {

        // mode must be a valid index into the languages array, or this throws
        // ArrayIndexOutOfBoundsException.
        prefs.edit().putString("languages", context.getResources().getStringArray(R.array.languages)[mode]).apply();
    }

    public int getPlayerOrder() {

        return prefs.getInt("player_order", 0);
    }

    public void setPlayerOrder(int order) {

        prefs.edit().putInt("player_order", order).apply();
    }

    public int getPlayerType() {

        return prefs.getInt("player_type", 0);
    }

    public void setPlayerType(int type) {

        prefs.edit().putInt("player_type", type).apply();
    }

    /**
     * The player's pause between words, in milliseconds.
     */
    public int getPauseInterval() {

        // With nothing stored this parses "2000"; a stored string that is not an integer makes
        // parseInt throw NumberFormatException.
        return Integer.parseInt(prefs.getString("pause_interval", "2000"));
    }

    public boolean isAutoPlay() {

        // Auto play is on until it is turned off.
        return prefs.getBoolean("auto_play", true);
    }

    public void setAutoPlay(boolean autoPlay) {

        prefs.edit().putBoolean("auto_play", autoPlay).apply();
    }
}
