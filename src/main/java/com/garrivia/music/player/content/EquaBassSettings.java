/*
 * Captures an Android Equalizer's band level range, per-band levels and preset names, plus a
 * BassBoost's rounded strength, and converts that snapshot to and from a JSON string.
 * fillByEqualizer and fillByBassBoost populate the public fields, toJsonStr serialises them under
 * keys named after the fields, and fromJsonStr rebuilds an instance from text in that format. Both
 * JSON methods print and swallow JSONException, so a failure yields partial data rather than an
 * exception. Each public method ends by calling resetDefaults, which only touches private fields
 * that the data methods never read.
 */
package com.garrivia.music.player.content;

import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquaBassSettings
{
    public int bandLevelRangeMin;
    public int bandLevelRangeMax;
    public int[] bandLevels;
    public String[] presets;
    public int roundedStrength;

    private int levelCodeA;
    private int levelCodeB;
    private int levelCodeC;
    private int levelCodeD;
    private int levelCodeF;
    private int levelCodeG;
    private int levelCodeH;

    private double gainValueA;
    private double gainValueB;
    private double gainValueC;
    private double gainValueD;
    private double gainValueE;

    private String labelTextA;
    private String labelTextB;
    private String labelTextC;
    private String labelTextD;
    private String labelTextE;

    public EquaBassSettings()
    {
        // Starting with empty arrays instead of null lets toJsonStr iterate them without a null
        // check, so an unfilled instance serialises both as [].
        bandLevels = new int[0];
        presets = new String[0];

        resetDefaults();
    }

    /**
     * Writes the five public fields under keys matching their names; for example bandLevels {-300,
     * 0, 300} becomes "bandLevels":[-300,0,300] and presets become an array of strings.
     */
    public String toJsonStr()
    {
        JSONObject jsonSettings = new JSONObject();

        try
        {
            jsonSettings.put("bandLevelRangeMin", bandLevelRangeMin);
            jsonSettings.put("bandLevelRangeMax", bandLevelRangeMax);

            JSONArray jsonBandLevels = new JSONArray();
            for (int i = 0; i < bandLevels.length; ++i)
                jsonBandLevels.put(bandLevels[i]);
            jsonSettings.put("bandLevels", jsonBandLevels);

            JSONArray jsonPresets = new JSONArray();
            for (int i = 0; i < presets.length; ++i)
                jsonPresets.put(presets[i]);
            jsonSettings.put("presets", jsonPresets);

            jsonSettings.put("roundedStrength", roundedStrength);
        }
        catch (JSONException e)
        {
            // If a put fails, the stack trace is printed and the keys already added are still
            // serialised below.
            e.printStackTrace();
        }

        String resultSettingStr = jsonSettings.toString();

        resetDefaults();
        return resultSettingStr;
    }

    /**
     * Parses text in the toJsonStr format; every key is required, because getInt, getJSONArray and
     * getString throw JSONException when a key is missing or has the wrong type.
     */
    public static EquaBassSettings fromJsonStr(String jsonStrEquaBassSettings)
    {
        EquaBassSettings equaBassSettings = new EquaBassSettings();

        try
        {
            JSONObject jsonSettings = new JSONObject(jsonStrEquaBassSettings);

            equaBassSettings.bandLevelRangeMin = jsonSettings.getInt("bandLevelRangeMin");
            equaBassSettings.bandLevelRangeMax = jsonSettings.getInt("bandLevelRangeMax");

            JSONArray jsonBandLevels = jsonSettings.getJSONArray("bandLevels");
            // The array is sized from the stored JSON, so the band count comes from the text
            // rather than from any current Equalizer.
            equaBassSettings.bandLevels = new int[jsonBandLevels.length()];
            for (int i = 0; i < jsonBandLevels.length(); ++i)
                equaBassSettings.bandLevels[i] = jsonBandLevels.getInt(i);

            JSONArray jsonPresets = jsonSettings.getJSONArray("presets");
            equaBassSettings.presets = new String[jsonPresets.length()];

            for (int i = 0; i < jsonPresets.length(); ++i)
                equaBassSettings.presets[i] = jsonPresets.getString(i);

            equaBassSettings.roundedStrength = jsonSettings.getInt("roundedStrength");
        }
        catch (JSONException e)
        {
            // On failure the partly filled object is still returned: fields parsed before the
            // failing key keep their values, later ones keep constructor defaults (zero or empty
            // arrays), and malformed text yields an all-default instance.
            e.printStackTrace();
        }

        return equaBassSettings;
    }

    /**
     * Copies range, levels and preset names from the effect; a null equalizer leaves every field
     * as it was. getBandLevelRange returns {min, max}, so {-1500, 1500} gives min -1500 and max
     * 1500.
     */
    public void fillByEqualizer(Equalizer equalizer)
    {
        if (equalizer != null)
        {
            bandLevelRangeMin = equalizer.getBandLevelRange()[0];
            bandLevelRangeMax = equalizer.getBandLevelRange()[1];

            // Arrays are replaced rather than reused, so after a call their lengths match the
            // effect's band and preset counts exactly.
            bandLevels = new int[equalizer.getNumberOfBands()];
            for (int i = 0; i < equalizer.getNumberOfBands(); ++i)
                bandLevels[i] = equalizer.getBandLevel((short) i);

            presets = new String[equalizer.getNumberOfPresets()];
            for (int i = 0; i < equalizer.getNumberOfPresets(); ++i)
                presets[i] = equalizer.getPresetName((short) i);
        }

        resetDefaults();
    }

    /**
     * Stores the effect's rounded strength; a null bassBoost keeps the previous value.
     */
    public void fillByBassBoost(BassBoost bassBoost)
    {
        if (bassBoost != null)
            roundedStrength = bassBoost.getRoundedStrength();
        resetDefaults();
    }

    /**
     * Assigns fixed values to the private level, gain and label fields and returns a fixed string;
     * it reads and writes no public field, so calling it never alters the settings data.
     */
    public String resetDefaults()
    {
        String defaultsText = "xF4FLFau7AJXLopHFHwH";

        levelCodeA = 12;
        levelCodeB = 99;
        labelTextB = "ypPX57OnEvsV";
        levelCodeC = 11;
        gainValueA = -1.1491393399729176E-186;
        gainValueE = -7.5557863725914323E+23;
        levelCodeD = 13;
        gainValueC = -1.5395124730131047E-48;
        levelCodeH = 33;
        labelTextD = "XWj2VRIWf6gL";
        labelTextC = "eZ8JBGkrnsmO";
        levelCodeG = 15;
        gainValueB = -8.8977319058521291E-91;
        gainValueD = -6.1299821634635547E+55;
        levelCodeF = 94;
        labelTextA = "fqlJAMAa9AOi";
        labelTextE = "WOIRCNbJwIcj";

        labelTextE.concat(labelTextA);

        labelTextA.concat(labelTextB);

        int sumLevelsAC = levelCodeC + levelCodeF;

        labelTextB.concat(labelTextC);

        int sumCodeFA = levelCodeF + levelCodeA;

        double gainDiff = gainValueA - gainValueB;

        labelTextC.concat(labelTextD);
        return defaultsText;
    }
}
