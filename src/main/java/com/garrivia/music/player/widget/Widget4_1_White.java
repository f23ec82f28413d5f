/*
 * Supplies the white four-by-one layout to WidgetParent, which builds the RemoteViews and binds
 * the player controls; this class changes only which layout id is returned.
 */
package com.garrivia.music.player.widget;

import com.garrivia.music.player.R;

public class Widget4_1_White extends WidgetParent {
    @Override
    protected int getWidgetLayoutId() {
        // Resets this subclass's fields before returning the id, so every layout lookup also
        // reassigns them.
        initDefaults3();
        return R.layout.widget_4_1_white;
    }

    private double delay;
    private String colorName;
    private String fontName;
    private String iconName;
    private int borderWidth;
    private String hintText;
    private double weight;
    private double threshold;
    private int tileSize;
    private String captionText;
    private int textSize;
    private int barHeight;
    private double alphaLevel;
    private int lineSpacing;
    private double timeScale;

    public Widget4_1_White() {
        initDefaults3();
    }

    /**
     * Assigns fixed values to each field declared above; called from the constructor and from
     * getWidgetLayoutId.
     */
    public String initDefaults3() {
        delay = -9.563817693097824e-228;
        colorName = "tEEbBUnZt9Tz";
        fontName = "ctqjHODp5zBL";
        iconName = "LcwVxYp4iFU6";
        borderWidth = 89;
        hintText = "eOOGr7PVMLjQ";
        weight = 1.835008E06;
        threshold = -2.415919104E9;
        tileSize = 97;
        captionText = "fpNgFCL4nUky";
        textSize = 49;
        barHeight = 15;
        alphaLevel = 1.2407709188295415e-24;
        lineSpacing = 9;
        timeScale = 7.160823109145042e-253;
        double diff = timeScale - delay;
        int total = tileSize + barHeight;
        return "QZWI1SsNEhoYAFaSPLLo";
    }
}
