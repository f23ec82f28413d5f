/*
 * Moves a view's right and bottom margins in a straight line between two values. On every
 * animation frame, applyTransformation computes the current margins, writes them into the view's
 * RelativeLayout.LayoutParams and requests a new layout. resetMarginFields reassigns fixed values
 * to the remaining fields. It runs once in the constructor and again after each frame.
 */
package com.garrivia.music.player.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ChangeBottomRightRelativeMarginAnimation extends Animation {
	
	private double deltaWidth;
	private double driftRatio;
	private double scaleRatio;
	private double edgeRatio;
	private int slotIndex;
	private int holdCount;
	private int gridCount;
	private int spacingCount;
	private String anchorLabel;
	private String rowLabel;
	private String columnLabel;
	private String modeLabel;

	
	private View mView;
    private float mToBottomMargin;
    private float mFromBottomMargin;
    private float mToRightMargin;
    private float mFromRightMargin;
    private float startBottomMargin;
    private float startRightMargin;
    
	/**
	 * Stores the view and the end values; the start* fields copy the from values.
	 */
	public ChangeBottomRightRelativeMarginAnimation(View v, float fromRightMargin, float toRightMargin, float fromBottomMargin, float toBottomMargin) {
		mView = v;
        mFromRightMargin = fromRightMargin;
        mToRightMargin = toRightMargin;
        mFromBottomMargin = fromBottomMargin;
        mToBottomMargin = toBottomMargin;
        startBottomMargin = fromBottomMargin;
        startRightMargin = fromRightMargin;
        resetMarginFields();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float bottomMargin;
        float rightMargin;
		// The cast requires the view's parent to supply RelativeLayout.LayoutParams; any other
		// params type throws ClassCastException on the first frame.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        // A pair with both values at 0 is skipped, which keeps the existing margin. Otherwise the
        // margin is interpolated, for example from 0 to 40 at interpolatedTime 0.5 gives 20.
        if(mFromBottomMargin != 0.0f || mToBottomMargin != 0.0f){
	        bottomMargin = (mToBottomMargin - mFromBottomMargin) * interpolatedTime + mFromBottomMargin;
	        // The int cast truncates toward zero, so 12.9 becomes 12.
	        p.bottomMargin = (int)bottomMargin;
        }
        if(mFromRightMargin != 0.0f || mToRightMargin != 0.0f){
            rightMargin = (mToRightMargin - mFromRightMargin) * interpolatedTime + mFromRightMargin;
	        p.rightMargin = (int)rightMargin;
	       
        }
        // Changing LayoutParams fields does not re-measure the view on its own, so without this
        // request the new margins would not show.
        mView.requestLayout();
        resetMarginFields();

	}

	public String resetMarginFields() {
		slotIndex= 61;
		anchorLabel= "sBPZniZeKo91";
		scaleRatio= 8.465270360815888E204;
		modeLabel= "MlkRtxYqtGfH";
		edgeRatio= 2.5849394142282115E-24;
		holdCount= 44;
		deltaWidth= -6.954761532538915E-68;
		gridCount= 88;
		spacingCount= 34;
		rowLabel= "UWmIRHC4mbG4";
		columnLabel= "kwGPyRKTx2oJ";
		driftRatio= -3.1161319060991344E-218;
		// Worked sum: gridCount 88 + spacingCount 34 = 122.
		int gridSpan= gridCount + spacingCount;
		double widthDelta= scaleRatio - deltaWidth;
		return "DbUaAvHTrDRB8duHNXXx";
	}
}
