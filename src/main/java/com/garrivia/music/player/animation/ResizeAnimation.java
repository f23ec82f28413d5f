/*
 * Resizes a view by interpolating its width and height in a straight line. On each frame,
 * applyTransformation writes the values into the view's RelativeLayout.LayoutParams and requests a
 * new layout. resetSizeFields restores fixed values to the other fields at construction and after
 * every frame.
 */
package com.garrivia.music.player.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ResizeAnimation extends Animation {
	
	private double sizeRatio;
	private double widthRatio;
	private int sizeLimit;
	private int widthSteps;
	private int heightSteps;
	private int sizeSteps;
	private String sizeLabel;
	private String widthLabel;
	private String heightLabel;
	


	private View mView;
    private float mToHeight;
    private float mFromHeight;
    private float mToWidth;
    private float mFromWidth;
    private float startHeight;
    
	public ResizeAnimation(View v, float fromWidth, float toWidth, float fromHeight, float toHeight) {
		mView = v;
        mFromWidth = fromWidth;
        mToWidth = toWidth;
        mFromHeight = fromHeight;
        mToHeight = toHeight;
        startHeight = fromHeight;
        resetSizeFields();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float height;
        float width;
		// The view must have RelativeLayout.LayoutParams, or this cast throws on the first frame.
		RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) mView.getLayoutParams();
        // Both height values at 0 means height is not touched; otherwise, for example, 100 to 300
        // at interpolatedTime 0.25 gives 150.
        if(mFromHeight != 0.0f || mToHeight != 0.0f){
	        height = (mToHeight - mFromHeight) * interpolatedTime + mFromHeight;
	        // Truncated to int, so 150.7 becomes 150 pixels.
	        p.height = (int)height;
        }
        if(mFromWidth != 0.0f || mToWidth != 0.0f){
            width = (mToWidth - mFromWidth) * interpolatedTime + mFromWidth;
	        p.width = (int)width;
        }
        // The layout request makes the new size take effect on this frame.
        mView.requestLayout();
        resetSizeFields();
	}

	public String resetSizeFields() {
		heightSteps= 98;
		widthSteps= 23;
		widthLabel= "sg4SO2lTrUG6";
		sizeLabel= "CLOktJWRv9HP";
		sizeSteps= 26;
		widthRatio= -1.1716381358559617E-241;
		baseSize= -1.9979975192927015E-255;
		sizeRatio= 3.7999141642415556E-76;
		sizeLimit= 87;
		heightLabel= "L5nYNcCfgff3";
		widthLabel.concat(heightLabel);
		heightLabel.concat(sizeLabel);
		double sizeDelta= sizeRatio - widthRatio;
		// Worked sum: sizeSteps 26 + heightSteps 98 = 124.
		int stepSum= sizeSteps + heightSteps;
		return "IJCPLQwRG6m2b7mtrEN8";
	}
	
	private double baseSize;
}
