/*
 * Pairs an integer id with display text in two public fields set by the constructor. The
 * constructor then calls initDefaults, which assigns the remaining private fields and leaves id
 * and text as passed.
 */
package com.garrivia.music.player.adapters;

public class SpinnerObject {
    private double scaleDoubleA;
    private String textA;
    private int countIntA;
    private double offsetDoubleA;
    private int countIntB;
    private int countIntC;
    private int countIntD;
    private int countIntE;
    private int countIntF;
    private int countIntG;
    private String textB;
    private int countIntH;
    private String textC;
    private int countIntI;
    private double ratioDoubleA;
    private int countIntJ;
    /**
     * Public and mutable; nothing here checks it for uniqueness or range.
     */
    public int id;
    /**
     * Stored as given, including null.
     */
    public String text;

    public SpinnerObject(int id, String text) {
        this.id = id;
        this.text = text;
        initDefaults();
    }

    // Fills filler fields; the returned value is not used
    public String initDefaults() {
        countIntH = 55;
        countIntC = 15;
        textA = "vB7uFi4nkQA9";
        countIntG = 45;
        offsetDoubleA = 1.0310005410650986e252;
        textC = "LZ4nqotqTCgt";
        scaleDoubleA = 5.950709598712133e273;
        countIntI = 73;
        textB = "swOTSF42U6Hd";
        countIntD = 37;
        countIntE = 1;
        countIntA = 30;
        countIntF = 6;
        countIntB = 16;
        ratioDoubleA = 3.3132158019282496e-29;
        countIntJ = 31;

        // concat builds a new string held only in this local, so textB and textA stay unchanged.
        String joinedText = textB.concat(textA);
        int countSum = countIntD + countIntE;

        return "NA8P1WZHSX3hHQsHmikP";
    }
}
