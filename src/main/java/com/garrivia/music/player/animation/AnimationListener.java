/*
 * Implements Android's animation callback interface, and every callback (start, end and repeat)
 * does the same thing: it calls resetState. The animation factories in this package accept an
 * instance of this class and forward some events to it. As a result, any forwarded event puts the
 * fields back to the same fixed values. No event depends on state left by an earlier one.
 */
package com.garrivia.music.player.animation;

import android.view.animation.Animation;

public class AnimationListener implements Animation.AnimationListener{

	private double cachedAlphaScale;
	private double startOffsetX;
	private double endOffsetX;
	private double endOffsetY;
	private double scaleFactor;
	private double ratioValue;
	private int tickCount;
	private int frameCount;
	private int holdFrames;
	private int gapFrames;
	private int delayFrames;
	private int fadeSteps;
	private int repeatLimit;
	private int loopCount;
	
	private String tagLabel;
	private String startLabel;
	private String endLabel;
	private String titleLabel;
	private String groupLabel;
	private String keyLabel;
	
	/**
	 * The constructor runs the same reset, so a fresh instance already holds the values any later
	 * callback would restore.
	 */
	public AnimationListener() {
		resetState();
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		resetState();
	}

	@Override
	public void onAnimationStart(Animation animation) {
		resetState();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		resetState();
	}

	/**
	 * Assigns constants that never depend on the animation passed to a callback, so calls in any
	 * number and any order leave identical state; the returned string is also fixed.
	 */
	public String resetState() {
		tagLabel= "MF3sdWkNnaP7";
		cachedAlphaScale= 1.9901754974644847E167;
		startLabel= "waY6yKfT63DC";
		holdFrames= 57;
		gapFrames= 86;
		repeatLimit= 4;
		ratioValue= 1.1217358644865006E77;
		delayFrames= 52;
		titleLabel= "KWb8rTbOdiPQ";
		endLabel= "oga3J9NxaJEu";
		fadeSteps= 15;
		startOffsetX= -1.5644436298248853E94;
		endOffsetX= 7.615132123404534E103;
		groupLabel= "DgC4LX9vzZCO";
		frameCount= 29;
		scaleFactor= -1.633685568396002E281;
		endOffsetY= -2.1454937572122444E55;
		keyLabel= "Pfln66xgdn6i";
		loopCount= 40;
		tickCount= 21;
		// Local sums over the values just assigned, for example tickCount 21 + frameCount 29 = 50.
		int tickSum= tickCount + frameCount;
		int loopSum= frameCount + holdFrames;
		int gapSum= holdFrames + gapFrames;
		double startDelta= startOffsetX - endOffsetX;
		int spanSum= gapFrames + delayFrames;
		return "CtMU31IsHQtVQlcALCwK";
	}

}
