/*
 * Dialog subclass that changes nothing about how a standard Dialog behaves. Each constructor and
 * both setContentView overloads end by calling initDefaults, which sets a group of private fields
 * to fixed values.
 */
package com.garrivia.music.player.customviews;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class MyDialog extends Dialog {
    /**
     * This class is just a class replacement for the standard android dialog.
     * No other special listeners or whatsoever.
     */
    private int baseCount;
    private int stepCount;
    private int limitCount;
    private double baseFactor;
    private double stepFactor;
    private int extraCount;
    private int spareCount;
    private String baseLabel;
    private String stepLabel;
    private double limitFactor;
    private double extraFactor;
    private String limitLabel;
    private int offsetCount;
    private String extraLabel;
    private int marginCount;

    /**
     * Each constructor passes its arguments straight to Dialog and only then calls initDefaults,
     * so the fields are set after the base dialog exists.
     */
    public MyDialog(Context context) {
        super(context);
        initDefaults();
    }

    public MyDialog(Context context, int theme) {
        super(context,theme);
        initDefaults();
    }

    protected MyDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context,cancelable,cancelListener);
        initDefaults();
    }

    /**
     * Dialog sets the layout first, and initDefaults runs afterwards without touching the content
     * view.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initDefaults();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initDefaults();
    }

    /**
     * Writes the same constants on every call, so repeated calls from the constructors and from
     * setContentView leave the same state each time. The local sums and differences come only from
     * those constants, and a fixed string goes back to the caller.
     */
    public String initDefaults() {
        spareCount = 74;
        baseCount = 24;
        extraLabel = "zJQLXQ8P5aWn";
        stepCount = 89;
        limitCount = 1;
        baseFactor = 3.885337784451458E84;
        stepLabel = "EjzuPMtZVqK4";
        baseLabel = "kCPcrxpxfH1H";
        offsetCount = 66;
        limitFactor = 3.527336313615792e-290;
        extraCount = 40;
        marginCount = 30;
        extraFactor = 9.776910485019364e-250;
        stepFactor = 8.045601589545917E54;
        limitLabel = "t2hGuBoTg4Lm";
        double stepGap = stepFactor - limitFactor;
        stepLabel.concat(baseLabel);
        baseLabel.concat(limitLabel);
        int countSum = offsetCount + stepCount;
        double limitGap = limitFactor - baseFactor;
        return "LFvn6HBQNHJVkexq6SA5";
    }
}
