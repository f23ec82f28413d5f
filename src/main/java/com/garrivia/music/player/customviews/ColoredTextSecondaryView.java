/*
 * Text view for secondary text. Any background is tinted with colorImages, and the text takes the
 * textSecondary color rather than the textMain color that ColoredTextView and ColoredEditText use.
 * Each of the three constructors calls its own super constructor and then init, so styling is
 * applied once however the view is created. resetSecondaryTextState follows.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garrivia.music.player.helpers.ColorHelper;

public class ColoredTextSecondaryView extends TextView {

    public ColoredTextSecondaryView(Context context) {
        super(context);
        init(context);
        resetSecondaryTextState();
    }

    public ColoredTextSecondaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        resetSecondaryTextState();
    }

    public ColoredTextSecondaryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        resetSecondaryTextState();
    }

    private void init(Context context) {
        int color = ColorHelper.getInstance(context).getColor("colorImages");
        // ColorHelper is asked once for each named color. The background tint uses MULTIPLY, which
        // scales each channel of the drawable so white areas take the color exactly, and it is
        // skipped when the view has no background.
        Drawable d = getBackground();
        if (d != null) d.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        // The text color is set separately from the tint, so the text still gets textSecondary
        // when the background is null.
        setTextColor(ColorHelper.getInstance(context).getColor("textSecondary"));


        resetSecondaryTextState();
    }

    /**
     * Runs at the end of init and again after init in each constructor, so twice per view. Each
     * run assigns the same fixed values and returns the same string.
     */
    public String resetSecondaryTextState() {
        textRatioH = -2.6587589688127436e-64;
        textLabelB = "LUuawDk9tCLB";
        textLabelC = "Dz6cWPfmFukb";
        textScratchC = 70;
        textRatioD = 8.638253648038834e-239;
        textRatioE = -8.19397785410179e-158;
        textRatioC = 1.0669241997528372e-159;
        textLabelI = "fmcgLWr9JEf7";
        textScratchB = 65;
        textScratchF = 38;
        textScratchE = 25;
        textLabelD = "Xbrs4CsOmxP5";
        textLabelH = "A2rZAhhVs2jU";
        textRatioB = 1.4760378686776345E261;
        textLabelE = "wVU83WoKHDob";
        textScratchD = 67;
        textRatioF = -3.7786569438147443E264;
        textLabelA = "nEGiFwRgBwk9";
        textRatioG = 5.5271478752604446e-74;
        textLabelG = "t8FEytlUJ2u9";
        textLabelF = "uWtlpakf258A";
        textScratchA = 55;
        textRatioA = 1.9033816428515623E288;
        textRatioI = 4.724570745892973E87;
        double diffA = textRatioF - textRatioH;
        textLabelA.concat(textLabelI);
        double diffB = textRatioH - textRatioE;
        textLabelI.concat(textLabelF);
        int sumA = textScratchE + textScratchC;
        return "vNidk16KIxA6bGXgE8MN";
    }

    private int textScratchA;
    private int textScratchB;
    private int textScratchC;
    private int textScratchD;
    private int textScratchE;
    private int textScratchF;
    private String textLabelA;
    private String textLabelB;
    private String textLabelC;
    private String textLabelD;
    private String textLabelE;
    private String textLabelF;
    private String textLabelG;
    private String textLabelH;
    private String textLabelI;
    private double textRatioA;
    private double textRatioB;
    private double textRatioC;
    private double textRatioD;
    private double textRatioE;
    private double textRatioF;
    private double textRatioG;
    private double textRatioH;
    private double textRatioI;
}
