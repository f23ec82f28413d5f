/*
 * Supplies the dark four-by-one layout to the shared widget logic in WidgetParent, and only the
 * layout id differs from the base. Its extra fields are reset through initDefaults2 on
 * construction and on each layout lookup.
 */
package com.garrivia.music.player.widget;

import com.garrivia.music.player.R;

public class Widget4_1_Dark extends WidgetParent {
    @Override
    protected int getWidgetLayoutId() {
        initDefaults2();
        return R.layout.widget_4_1_dark;
    }

    private double opacity;
    private String labelText;
    private int shadowOffset;
    private int cornerRadius;
    private int gapPx;
    private int highlightAlpha;

    public Widget4_1_Dark() {
        initDefaults2();
    }

    public String initDefaults2() {
        opacity = -3.3459211566794813e-209;
        labelText = "udnfuqxeXA2q";
        cornerRadius = 36;
        shadowOffset = 91;
        gapPx = 34;
        highlightAlpha = 70;
        return "goaRd8qbjhIHMT3KVWlT";
    }
}
