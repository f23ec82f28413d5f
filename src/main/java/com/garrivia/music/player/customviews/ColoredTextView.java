/*
 * Text view for main text. Any background is tinted with colorImages, and the text takes the
 * textMain color. Each constructor calls its own super constructor and then init instead of
 * chaining, so styling runs once per view, followed by resetTextViewState.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrivia.music.player.helpers.ColorHelper;

public class ColoredTextView extends TextView {

    public ColoredTextView(Context context) {
        super(context);
        init(context);
        resetTextViewState();
    }

    public ColoredTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        resetTextViewState();
    }

    public ColoredTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        resetTextViewState();
    }

    private void init(Context context) {
        int color = ColorHelper.getInstance(context).getColor("colorImages");

        // MULTIPLY scales each channel of the background by the color, so white areas take the
        // color exactly and transparent areas stay transparent. A view with no background only
        // gets its text color.
        Drawable d = getBackground();
        if (d != null) d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        setTextColor(ColorHelper.getInstance(context).getColor("textMain"));
        resetTextViewState();
    }

    /**
     * Runs twice per view, at the end of init and again in the constructor, assigning the same
     * fixed values each time.
     */
    public String resetTextViewState() {
        textLabelB = "jHUPdfYDTrGs";
        textScratchH = 78;
        textRatioC = -3.324621101670178E101;
        textScratchB = 63;
        textScratchC = 75;
        textScratchG = 42;
        textScratchA = 3;
        textRatioB = 8.749002899132048E100;
        textRatioA = 7.0368744177664E13;
        textLabelC = "Fh7tcoiGthQz";
        textScratchF = 74;
        textLabelA = "AMgsDQ58sPcv";
        textScratchE = 34;
        textScratchD = 85;
        int sumA = textScratchA + textScratchC;
        return "Y2sOyF1V5WESMgBilM4k";
    }

    private String textLabelA;
    private String textLabelB;
    private String textLabelC;
    private int textScratchA;
    private int textScratchB;
    private int textScratchC;
    private int textScratchD;
    private int textScratchE;
    private double textRatioA;
    private double textRatioB;
    private double textRatioC;
    private int textScratchF;
    private int textScratchG;
    private int textScratchH;
}
