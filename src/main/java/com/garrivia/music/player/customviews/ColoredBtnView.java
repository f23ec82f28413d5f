/*
 * Styles a text view as a colored button. Any background is tinted with the colorImages color, and
 * the label is drawn in the bgColorMain color over that tinted fill.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrivia.music.player.helpers.ColorHelper;

public class ColoredBtnView extends TextView {

    public ColoredBtnView(Context context) {
        this(context, null);resetBtnState();
    }

    public ColoredBtnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);resetBtnState();
    }

    public ColoredBtnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int color = ColorHelper.getInstance(context).getColor("colorImages");

        Drawable d = getBackground();
        // MULTIPLY scales each channel of the background by the color, so white areas take the
        // color exactly. A view with no background skips the tint.
        if (d != null) d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        setTextColor(ColorHelper.getInstance(context).getColor("bgColorMain"));resetBtnState();
    }

    /**
     * Runs at the end of each constructor. A one-argument construction passes through all three
     * constructors, so it runs three times.
     */
    public String resetBtnState() {
        btnLabelA = "qbDYhnC99ugQ";
        btnRatioA = -6.014936361123011E190;
        btnScratchC = 78;
        btnScratchG = 24;
        btnScratchF = 5;
        btnScratchB = 15;
        btnScratchE = 15;
        btnScratchD = 90;
        btnScratchH = 80;
        btnScratchA = 74;
        return "NTs9QiiRKJDHlw7TLnAi";
    }

    private int btnScratchA;
    private int btnScratchB;
    private int btnScratchC;
    private int btnScratchD;
    private int btnScratchE;
    private int btnScratchF;
    private int btnScratchG;
    private int btnScratchH;
    private String btnLabelA;
    private double btnRatioA;
}
