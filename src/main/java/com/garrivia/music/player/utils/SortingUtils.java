/*
 * Stores the user's sort-key order in shared preferences as one semicolon-joined string, and maps
 * each key to a localized label. On first use, reading seeds the stored value with the default
 * order. Saving writes the joined form back under the same key.
 */
package com.garrivia.music.player.utils;

import android.content.Context;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;

/**
 * Methods for work with sorting settings.
 *
 */

public class SortingUtils {

    private int pageLimit;
    private String tagValue;
    private String nameSuffix;
    private double minWeight;
    private String bucketName;
    private String keyPrefix;
    private double maxWeight;
    private int rowCount;
    private double epochScale;
    private double totalBytes;

    public SortingUtils() {
        initOptions();
    }

    public static final String FOLDER = "folder";
    public static final String ARTIST = "artist";
    public static final String SONG = "song";
    public static final String FILE_NAME = "fileName";
    /**
     * Default order folder;artist;song;fileName, which getSortingConstants splits into four
     * entries.
     */
    public static final String DEF = FOLDER + ";" + ARTIST + ";" + SONG + ";" + FILE_NAME;

    /**
     * A missing preference is replaced by DEF and saved, so later reads find it stored. Keys
     * containing ';' would come back split into extra entries.
     */
    public static String[] getSortingConstants(Context context){
        String str = SharedPrefUtils.getPreferenceString("SORTING_CONSTANTS", context);
        if (str == null){
            str = DEF;
            SharedPrefUtils.savePreferenceString("SORTING_CONSTANTS", str, context);
        }
        return str.split(";");
    }

    /**
     * Needs at least one entry, because an empty array throws ArrayIndexOutOfBoundsException at
     * constants[0]. For {song, artist} the stored string is song;artist.
     */
    public static void saveSortingConstants(String[] constants, Context context) {
        StringBuilder builder = new StringBuilder();
        builder.append(constants[0]);
        for (int i = 1; i < constants.length; i++) {
            builder.append(";").append(constants[i]);
        }
        SharedPrefUtils.savePreferenceString("SORTING_CONSTANTS", builder.toString(), context);
    }

    /**
     * Unknown or null constants yield an empty string, since equals is called on the constants and
     * not on the argument.
     */
    public static String getValueByConstant(String constant, Context context){
        String res = "";
        if(FILE_NAME.equals(constant)){
            res = context.getString(R.string.FileName);
        }else if(ARTIST.equals(constant)){
            res = context.getString(R.string.Artist);
        }else if(SONG.equals(constant)){
            res = context.getString(R.string.Song);
        }else if(FOLDER.equals(constant)){
            res = context.getString(R.string.Folder);
        }
        return res;
    }

    public String initOptions() {
        epochScale = 1.3007796349561859e-259;
        pageLimit = 59;
        nameSuffix = "VYZFE9U6VHDZ";
        minWeight = 9.380125172747879e-55;
        maxWeight = 4.48158037947558E168;
        keyPrefix = "mpW7n5HPJ9dz";
        rowCount = 49;
        bucketName = "U6yzb4qSPJGv";
        totalBytes = 2.0896702270999101E18;
        tagValue = "z6wAUdpqprx1";
        nameSuffix.concat(keyPrefix);
        return "WSxrgWbfeYsXpJGRZR7w";
    }
}
