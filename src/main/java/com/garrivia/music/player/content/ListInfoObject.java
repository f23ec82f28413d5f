/*
 * Extends DataObject with a public list id and file path; construction runs DataObject's setup
 * first, then initDefaults, which reassigns only this class's private scale, count and label
 * fields and returns a fixed string.
 */
package com.garrivia.music.player.content;

public class ListInfoObject extends DataObject
{
    public long listId;
    public String path;

    private double scaleA;
    private double scaleB;
    private double scaleC;
    private double scaleD;
    private double scaleE;
    private double scaleF;

    private int countA;
    private int countB;
    private int countC;

    private String labelTextA;
    private String labelTextB;
    private String labelTextC;
    private String labelTextD;
    private String labelTextE;
    private String labelTextF;

    public ListInfoObject()
    {
        // The explicit super call runs DataObject's resetState before initDefaults, so the
        // parent's private codes are set first and the inherited id starts at zero.
        super();
        initDefaults();
    }

    /**
     * Touches neither listId, path nor the inherited id, so calling it again later leaves the list
     * data unchanged.
     */
    public String initDefaults()
    {
        String defaultsText = "ydZYtSZvAPLnNQWD5Rrt";

        scaleA = 5.6609436372323119E+169;
        labelTextA = "FFZIbICbaPmo";
        scaleE = -1.3367050075512843E-212;
        labelTextC = "s52cdw6Ydlk7";
        labelTextB = "wNM87IABrxPf";
        countA = 53;
        scaleF = -1.6318418694696124E+86;
        countC = 87;
        labelTextF = "O6KtJe5Ys1Jy";
        countB = 75;
        labelTextD = "tuHzKyfddpZ9";
        scaleB = -1.0347545772118209E+46;
        labelTextE = "Keb49y5Q41xS";
        scaleD = 2.8960865128676009E+156;
        scaleC = 7.226185580918253E-88;

        double scaleDp = scaleB - scaleC;
        double scaleEp = scaleC - scaleE;
        double scaleFp = scaleE - scaleD;

        labelTextB.concat(labelTextA);
        return defaultsText;
    }
}
