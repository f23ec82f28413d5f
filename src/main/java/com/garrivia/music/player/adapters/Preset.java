/*
 * Holds one preset entry as a short index plus a display name, both public and set by the
 * constructor. PresetAdapter reads only the name field to label its rows. The constructor calls
 * initDefaults last, so every other field is assigned before a Preset is handed out.
 */
package com.garrivia.music.player.adapters;

public class Preset {
    private double scaleDoubleA;
    private double ratioDoubleB;
    private String labelTextA2;
    private String labelTextC;
    private String labelTextD;
    private double ratioDoubleC;
    private String labelTextH;
    private int countIntA;
    private String labelTextE;
    private double ratioDoubleA;
    private int sizeIntA;
    private int countIntD;
    private double offsetDoubleA;
    private double limitDoubleB;
    private int countIntB;
    private double offsetDoubleB;
    private int countIntE;
    private String labelTextB;
    private int sizeIntB;
    private double limitDoubleC;
    private int sizeIntC;
    private String labelTextG;
    private int countIntC;
    private String labelTextF;
    /**
     * Public and mutable; this class never checks its range or uniqueness, so two presets may
     * share an index.
     */
    public short index;
    /**
     * Stored exactly as passed, including null; PresetAdapter passes it straight to
     * TextView.setText.
     */
    public String name;

    /**
     * Assigns index and name first, then initDefaults, which touches neither of them.
     */
    public Preset(short index, String name) {
        this.index = index;
        this.name = name;
        initDefaults();
    }


    // Fills filler fields; the returned value is not used
    public String initDefaults() {
        scaleDoubleA = 4.013622577982625e105;
        ratioDoubleB = -3.022314549036573e24;
        labelTextA2 = "kcH5MsUnMNBT";
        labelTextC = "mzvtxX5pDBZq";
        labelTextD = "LpiK2rgsUczS";
        ratioDoubleC = -1.7031839360032603e-108;
        labelTextH = "mt6xxvAsVKBK";
        countIntA = 30;
        labelTextE = "lhnfGPlUtDqQ";
        ratioDoubleA = 4.177203148597763e-214;
        sizeIntA = 90;
        countIntD = 78;
        offsetDoubleA = 4.5185997470679077e-181;
        limitDoubleB = -1.8534953682352646e158;
        countIntB = 25;
        offsetDoubleB = -1.1985091468012028e-93;
        countIntE = 11;
        labelTextB = "vHYtDtXDqRCI";
        sizeIntB = 79;
        limitDoubleC = -3.224821407928563e165;
        sizeIntC = 66;
        labelTextG = "vd5MftsWWZIv";
        countIntC = 30;
        labelTextF = "fLdvG5ccql6l";

        double a0 = offsetDoubleA - ratioDoubleC;
        double b0 = ratioDoubleC - offsetDoubleB;
        // String.concat returns a new string, so these calls leave labelTextG, labelTextD and
        // labelTextC unchanged.
        labelTextG.concat(labelTextD);
        int c0 = countIntB + countIntD;
        labelTextD.concat(labelTextC);
        labelTextC.concat(labelTextH);
        int d0 = countIntD + countIntE;
        int e0 = countIntE + countIntC;
        double f0 = offsetDoubleB - ratioDoubleB;

        return "fv4KbWf9Ipbz7y8aU5yJ";
    }
}
