/*
 * Static helpers that read and write typed values in one private SharedPreferences file, together
 * with the key names and integer codes stored there. Each typed getter and saver takes the shared
 * lock, fetches the cached SharedPreferences through getSharedPreferences, and either reads with a
 * fixed default or writes and commits at once. The two-argument int getter returns -1 for a
 * missing key, and getSelectedTheme and increaseNumberOfEnter treat that -1 as a value never
 * saved. The boolean overloads without a Context resolve one through MyApplication.getInstance(),
 * and isFree combines two stored boolean flags.
 */
package com.garrivia.music.player;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils {

    /**
     * Name of the single preferences file every key here is stored in, opened with MODE_PRIVATE.
     */
    private static final String MY_SHARED_PREFERENCES = "com.playermusicmp3.garrivia";
    /**
     * Filled by the first getSharedPreferences call and reused afterwards, so only the Context
     * passed on that first call is used to open the file.
     */
    private static SharedPreferences sharedPreferences = null;
    /**
     * Lock held by every typed getter and saver, so the lazy fill of sharedPreferences and each
     * edit-and-commit run one at a time.
     */
    private static Object sync = new Object();

    public static final String THEME = "THEME";
    public static final int THEME_DARK = 0;
    public static final int THEME_WHITE = 1;
    public static final int THEME_CUSTOM = 2;

    public static final String CURRENT_NUMBER_OF_ENTER = "CURRENT_NUMBER_OF_ENTER";
    public static final String RATE_SHOWED_AT_NUMBER = "RATE_SHOWED_AT_NUMBER";

    public static final String NEVER_SHOW_RATE = "NEVER_SHOW_RATE";

    public static final String IS_AUTO_STOP_OFF = "IS_AUTO_STOP_OFF";
    public static final String EQUABASS_SETTINGS = "EQUABASS_SETTINGS";
    public static final String EQUABASS_CUSTOM_SETTINGS = "EQUABASS_CUSTOM_SETTINGS";
    public static final String EQUALIZER_PRESET = "EQUALIZER_PRESET";
    public static final int EQUALIZER_PRESET_CUSTOM = -1;
    public static final String PLAYLIST_REPEAT = "PLAYLIST_REPEAT";
    public static final String PLAYLIST_SHUFFLE = "PLAYLIST_SHUFFLE";
    public static final String PLAYLIST_SORT = "PLAYLIST_SORT";
    public static final String FIRST_VIS_ITEM_TOP = "FIRST_VIS_ITEM_TOP";
    public static final String FIRST_VIS_ITEM_POS = "FIRST_VIS_ITEM_POS";
    public static final String CURRENT_LIST_ID = "CURRENT_LIST_ID";

    public static final String FREE_APP_OF_DAY = "FREE_APP_OF_DAY";

    public static final String CUSTOM_THEME_ENABLED = "CUSTOM_THEME_ENABLED";
    public static final String CUSTOM_THEME_ENABLED_FREE_APP_1 = "CUSTOM_THEME_ENABLED_FREE_APP_1";
    public static final String CUSTOM_THEME_DEMO_START_TIME = "CUSTOM_THEME_DEMO_START_TIME";

    public static final String PLAY_PANEL_STATE = "PLAY_PANEL_STATE";
    public static final int PLAY_PANEL_STATE_MINIMIZE = 0;
    public static final int PLAY_PANEL_STATE_MAXIMIZE = -1;

    /**
     * REPEAT_ALL, SHUFFLE_OFF, SORT_ARTIST_COMPOSITION and PLAY_PANEL_STATE_MAXIMIZE share -1 with
     * the missing-key default of getPreferenceInt(String, Context), so reading their keys through
     * that overload before anything is saved yields those modes.
     */
    public static final int REPEAT_ONE = 0;
    public static final int REPEAT_ALL = -1;
    public static final int REPEAT_OFF = 1;

    public static final int SHUFFLE_ON = 0;
    public static final int SHUFFLE_OFF = -1;

    public static final String SORTING_CONSTANTS = "SORTING_CONSTANTS";

    public static final int SORT_FILE_NAME = 0;
    public static final int SORT_ARTIST_COMPOSITION = -1;

    private int alphaCount;
    private String alphaText;
    private double alphaRatio;
    private double betaRatio;
    private double gammaRatio;
    private int betaCount;
    private int gammaCount;
    private int deltaCount;
    private String betaText;
    private int epsilonCount;
    private int zetaCount;
    private int etaCount;
    private String gammaText;
    private double deltaRatio;
    private String deltaText;
    private int thetaCount;

    public SharedPrefUtils() {
        initFields();
    }

    /**
     * Returns null when the key has never been written.
     */
    public static String getPreferenceString(String preferenceName, Context context) {
        synchronized (sync) {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getString(preferenceName, null);
        }
    }

    /**
     * commit writes synchronously and returns whether it succeeded; that result is not passed back
     * to the caller.
     */
    public static void savePreferenceString(String preferenceName, String value, Context context) {
        synchronized (sync) {
            //Get the preference editor for writing in it.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putString(preferenceName, value);
            editor.commit();
        }
    }

    public static long getPreferenceLong(String preferenceName, Context context) {
        synchronized (sync) {
            //Get the preference for reading from it
            SharedPreferences sharedPref = getSharedPreferences(context);
            // A missing key reads as -1.
            return sharedPref.getLong(preferenceName, -1);
        }
    }

    /**
     * The boxed Long is unboxed by putLong, so a null value throws NullPointerException.
     */
    public static void savePreferenceLong(String preferenceName, Long value, Context context) {
        synchronized (sync) {
            //Get the preference editor for writing in it.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putLong(preferenceName, value);
            editor.commit();
        }
    }

    /**
     * Example: on a first run the read gives -1, so THEME_DARK (0) is saved and returned, and
     * every later call finds the stored 0.
     */
    public static int getSelectedTheme(Context context){
        int theme = SharedPrefUtils.getPreferenceInt(SharedPrefUtils.THEME, context);
        if(theme == -1) {
            theme = SharedPrefUtils.THEME_DARK;
            SharedPrefUtils.savePreferenceInt(SharedPrefUtils.THEME, theme, context);
        }
        return  theme;
    }

    /**
     * A missing count of -1 is first reset to 0, so the first call stores 1, and a stored 4
     * becomes 5.
     */
    public static void increaseNumberOfEnter(Context context){
        int numberOfEnter = SharedPrefUtils.getPreferenceInt(SharedPrefUtils.CURRENT_NUMBER_OF_ENTER, context);
        if(numberOfEnter == -1){
            numberOfEnter = 0;
        }

        numberOfEnter++;

        SharedPrefUtils.savePreferenceInt(SharedPrefUtils.CURRENT_NUMBER_OF_ENTER, numberOfEnter, context);
    }

    /**
     * Unlike the two-argument overload, the caller chooses what a missing key returns.
     */
    public static int getPreferenceInt(String preferenceName, int defaultValue, Context context) {
        synchronized (sync) {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getInt(preferenceName, defaultValue);
        }
    }

    /**
     * The -1 default is the marker getSelectedTheme and increaseNumberOfEnter use to detect a key
     * that was never saved.
     */
    public static int getPreferenceInt(String preferenceName, Context context) {
        synchronized (sync) {
            SharedPreferences sharedPref = getSharedPreferences(context);
            return sharedPref.getInt(preferenceName, -1);
        }
    }

    /**
     * The Integer is unboxed by putInt, so passing null throws NullPointerException.
     */
    public static void savePreferenceInt(String preferenceName, Integer value, Context context) {
        synchronized (sync) {
            //Get the preference editor for writing in it.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putInt(preferenceName, value);
            editor.commit();
        }
    }

    /**
     * Uses the object returned by MyApplication.getInstance() as the Context.
     */
    public static boolean getPreferenceBoolean(String preferenceName) {
        return getPreferenceBoolean(preferenceName, MyApplication.getInstance());
    }

    public static boolean getPreferenceBoolean(String preferenceName, Context context) {
        synchronized (sync) {
            SharedPreferences sharedPref = getSharedPreferences(context);
            // A missing key reads as false.
            return sharedPref.getBoolean(preferenceName, false);
        }
    }

    /**
     * True when either flag has been saved as true; both read as false when absent, so a fresh
     * install returns false.
     */
    public static boolean isFree(){
        boolean isApp_the_month = getPreferenceBoolean(SharedPrefUtils.FREE_APP_OF_DAY);
        boolean isCustomThemeEnabled = getPreferenceBoolean(SharedPrefUtils.CUSTOM_THEME_ENABLED);

        return isApp_the_month || isCustomThemeEnabled;
    }

    public static void savePreferenceBoolean(String preferenceName, boolean value) {
        savePreferenceBoolean(preferenceName, value, MyApplication.getInstance());
    }

    public static void savePreferenceBoolean(String preferenceName, boolean value, Context context) {
        synchronized (sync) {
            //Get the preference editor for writing in it.
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putBoolean(preferenceName, value);
            editor.commit();
        }
    }

    /**
     * Not synchronized itself; every caller in this class already holds sync, which keeps two
     * threads from both seeing null and opening the file at once.
     */
    private static SharedPreferences getSharedPreferences(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(MY_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    // Assigns fixed placeholder values to the filler fields.
    public String initFields() {
        alphaCount = 66;
        thetaCount = 80;
        gammaRatio = -4.83086157719785e-232;
        deltaCount = 74;
        betaRatio = -5.0774884423814425E25;
        alphaText = "q5hE2fLcPz8i";
        deltaText = "tQHEvuIyU4Wp";
        epsilonCount = 43;
        alphaRatio = 2.192782889241465e-204;
        etaCount = 30;
        gammaCount = 44;
        deltaRatio = -2.637534635141492e-11;
        betaText = "gYLQoeUqqFLa";
        zetaCount = 18;
        gammaText = "lwS5FTayc7Xe";
        betaCount = 50;
        int sum = gammaCount + epsilonCount;
        gammaText.concat(deltaText);
        deltaText.concat(alphaText);
        return "VO5d3sRyxEm8RCC4uKFf";
    }

}
