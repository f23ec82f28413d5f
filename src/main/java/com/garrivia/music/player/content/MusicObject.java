/*
 * Describes one audio track (display name, artist, album, title, file path, duration) and
 * implements Parcelable so instances can pass between Android components. writeToParcel and the
 * private Parcel constructor must handle the six fields in the same order, and CREATOR rebuilds
 * instances through that constructor. getDisplayNames and getDisplayName build a label that
 * prefers artist and title over the stored display name. Each other method ends with
 * resetDefaults, which reassigns only private fields that no data method reads.
 */
package com.garrivia.music.player.content;

import android.os.Parcel;
import android.os.Parcelable;

public class MusicObject implements Parcelable
{
    public String displayName;
    public long duration;
    private String textA;
    private int codeA;
    private int codeB;
    private int codeC;
    private double weightA;
    private double weightB;
    private int codeD;
    private int codeE;
    private double weightC;
    public String artistName;
    public String album;
    public String title;
    private int codeF;
    private int codeG;
    private String textD;
    private int codeH;
    private String textE;
    public String path;
    private int codeI;
    private int codeJ;

    public MusicObject()
    {
        resetDefaults();
    }

    /**
     * Returns {artist, title} when both are usable, else {displayName}; artist must be non-null,
     * non-empty and not the literal "<unknown>", title non-null and non-empty. For example artist
     * "<unknown>" with title "Intro" gives {displayName}, whose single element may itself be null.
     */
    public String[] getDisplayNames()
    {
        String[] result = null;
        if ((artistName != null && artistName.length() > 0 && !artistName.equals("<unknown>")) &&
            (title != null && title.length() > 0))
            result = new String[] {artistName, title};
        else
            result = new String[] {displayName};

        resetDefaults();
        return result;
    }

    /**
     * Joins a two-element result with " - ", so {"Artist", "Song"} gives "Artist - Song"; a single
     * element is returned as is, possibly null.
     */
    public String getDisplayName()
    {
        String[] arrayDisplayNames = getDisplayNames();
        String result;

        if (arrayDisplayNames.length == 1)
            result = arrayDisplayNames[0];
        else if (arrayDisplayNames.length == 2)
            result = arrayDisplayNames[0] + " - " + arrayDisplayNames[1];
        else
            result = "";
        resetDefaults();
        return result;
    }

    @Override
    public int describeContents()
    {
        // No file descriptors are written to the parcel, so the content flags are zero.
        int result = 0;
        resetDefaults();
        return result;
    }

    @Override
    public void writeToParcel(Parcel destination, int flags)
    {
        // This write order is the wire format: the private Parcel constructor must read the same
        // six values in the same sequence, or fields shift into each other. Private fields are not
        // written, so a rebuilt object gets them from resetDefaults instead.
        destination.writeString(displayName);
        destination.writeString(artistName);
        destination.writeString(album);
        destination.writeString(path);
        destination.writeString(title);
        destination.writeLong(duration);

        resetDefaults();
    }

    /**
     * Parcelable requires this public static field; Android looks it up by name to unmarshal
     * MusicObject instances.
     */
    public static final Parcelable.Creator<MusicObject> CREATOR
            = new Parcelable.Creator<MusicObject>()
    {
        private String textB;
        private String textC;
        private String textD;
        private String textE;
        private String textF;
        private String textG;
        private String textH;
        private String textI;
        private String textK;
        private int codeB;
        private int codeC;
        private double weightC;
        private double weightD;
        private double weightE;
        private double weightF;
        private double weightH;
        private double weightI;
        private double weightJ;
        private double weightK;
        private double weightL;

        {
            // Instance initialiser run once when CREATOR is built; resetDefaults here resolves to
            // the creator's own method, which sets only the creator's private fields, not
            // MusicObject's.
            resetDefaults();
        }

        @Override
        public MusicObject createFromParcel(Parcel in)
        {
            // Delegates to createObject so that the private constructor does the reading.
            MusicObject newObj = createObject(in);

            resetDefaults();
            return newObj;
        }

        @Override
        public MusicObject[] newArray(int size)
        {
            // Allocates a typed array of the requested size for Android; every element starts as
            // null.
            MusicObject[] results = createArray(size);

            resetDefaults();
            return results;
        }

        public MusicObject createObject(Parcel in)
        {
            // The private constructor is reachable here because the anonymous class is nested
            // inside MusicObject.
            MusicObject newObj = new MusicObject(in);
            resetDefaults();
            return newObj;
        }

        public MusicObject[] createArray(int size)
        {
            MusicObject[] results = new MusicObject[size];
            resetDefaults();
            return results;
        }

        public String resetDefaults()
        {
            textE = "LcMaH4Wrn4c8";
            textB = "k2QDxP5vHz7f";
            weightD = 1.1923338948869445E+234;
            textD = "qDwQBd22xMIA";
            codeB = 60;
            weightF = 3.615149829321672E+121;
            weightC = -8.2202217890993018E-294;
            textC = "rxXiUclTYC3I";
            weightE = 4.719536086477339E+281;
            textG = "ysw1NGlDu71i";
            textI = "RN4dgO2MbTJy";
            codeC = 68;
            weightH = -8.7581154020301072E-45;
            textF = "e6yvDWsKIPDs";
            weightJ = 1.5165533800677307E-301;
            textH = "tGbWKK6pk4xa";
            weightI = 1.358626472935755E+170;
            weightK = -2.7767903863779616E-28;
            weightL = -6.612155723375367E-39;
            textK = "aFrmFvVICit6";

            textI.concat(textH);

            textH.concat(textE);
            return "OcLIZlg3EUCJuEKGhKnB";
        }
    };

    private MusicObject(Parcel in)
    {
        // Reads in exactly writeToParcel's order; a string written as null is read back as null.
        displayName = in.readString();
        artistName = in.readString();
        album = in.readString();
        path = in.readString();
        title = in.readString();
        duration = in.readLong();

        resetDefaults();
    }

    /**
     * Returns the path up to, not including, the last slash, so "/sdcard/Music/a.mp3" gives
     * "/sdcard/Music" and "/a.mp3" gives "". A path without a slash makes lastIndexOf return -1
     * and substring throw, and a null path throws NullPointerException.
     */
    public String getFullPathFolder()
    {
        String result = path.substring(0, path.lastIndexOf("/"));

        resetDefaults();
        return result;
    }

    /**
     * Sets the private text, code and weight fields to fixed values and returns a fixed string; it
     * does not touch the six parcelled fields, so calling it never changes what writeToParcel
     * emits.
     */
    public String resetDefaults()
    {
        String origin = "LSL6qXgxeoy7TSoMeq7e";

        textA = "rqjIrWqn1UDx";
        codeB = 57;
        codeA = 1;
        codeF = 82;
        textD = "IQR79PmJJNPw";
        codeC = 93;
        codeE = 25;
        codeD = 45;
        textE = "bIEIjjb1Xs9g";
        codeH = 81;
        codeG = 94;
        codeI = 11;
        weightA = -9.1762094081229245E-56;
        weightB = 2.1590421387736112E-78;
        codeJ = 40;
        weightC = -7.5573138876294886E+264;

        textD.concat(textE);

        textE.concat(textA);

        double a = weightB - weightA;

        return origin;
    }
}
