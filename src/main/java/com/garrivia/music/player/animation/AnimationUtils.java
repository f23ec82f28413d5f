/*
 * Static factories create an Android animation, set its start delay and duration, and attach an
 * anonymous Android listener that forwards events to the package's own AnimationListener. The
 * alpha and translate factories forward only the end event. The resize and margin factories
 * forward both start and end. No factory forwards repeat. Each anonymous listener also resets its
 * own private fields in its initializer and on every event. The resize and margin factories hand
 * the view to the package's custom animations, which change its RelativeLayout parameters frame by
 * frame. The instance side only holds fields that the constructor fills through resetDefaults.
 */
package com.garrivia.music.player.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {
	
	private double baseRatio;
	private double endRatio;
	private double deltaRatio;
	private double limitRatio;
	private double startRatio;
	private double midRatio;
	
	private int totalFrames;
	private int spanFrames;
	private int stepCount;
	private int fillFrames;
	private int pauseFrames;
	
	private String shapeLabel;
	private String hintLabel;
	private String nameLabel;
	private String iconLabel;
	private String sourceLabel;
	private String tagText;
	
	public static final int TIME_HIDE_PANEL = 200;
	public static final int TIME_HIDE_PANEL_1 = 100;
	public static final int TIME_HIDE_PANEL_2 = 100;

	/**
	 * Builds an AlphaAnimation from fromAlpha to toAlpha, waiting startOffset milliseconds before
	 * running for durationMillis milliseconds; animationListener may be null.
	 */
	public static Animation getAlphaAnimation(float fromAlpha, float toAlpha, long startOffset, long durationMillis,
			final AnimationListener animationListener) {
		Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
		animation.setStartOffset(startOffset);
		animation.setDuration(durationMillis);
		// The parameter type is the package's AnimationListener, not Android's, so this wrapper
		// decides which events reach it: only onAnimationEnd is forwarded here, so a passed
		// listener never hears start or repeat from this animation.
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			private double alphaLevel;
			private double baseScale;
			private double fadeRatio;
			private double offsetValue;
			private int counter;
			private int holdLimit;
			private String startTag;
			private String middleTag;
			private String endTag;
			private String labelText;
			
			{
				resetFields();
			}

			@Override
			public void onAnimationStart(Animation animation) {
				resetFields();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// A null listener skips forwarding, so callers that need no end notice can pass
				// null.
				if (animationListener != null)
					animationListener.onAnimationEnd(animation);
				// The reset runs after forwarding, so the caller's end handler runs first.
				resetFields();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				resetFields();
			}

			// Assigns the same constants each time and returns a fixed string that the callbacks
			// do not read.
			public String resetFields() {
				baseScale= -1.1567615352493844E-179;
				counter= 36;
				startTag= "EnwYWAnvxdQm";
				fadeRatio= -1.1549916355710279E-57;
				holdLimit= 16;
				middleTag= "GNHgkFdhDNWO";
				labelText= "iHzKpOb6sDX2";
				offsetValue= -4.109949519854208E108;
				endTag= "yRSCS9c47tuB";
				alphaLevel= 5.798208868776788E-81;
				labelText.concat(startTag);
				startTag.concat(middleTag);
				middleTag.concat(endTag);
				return "o4eDdwKYMNRU7wCtjSWw";
			}
		});
		return animation;
	}
	
	/**
	 * Builds a TranslateAnimation that moves the view by the given X and Y deltas from its
	 * laid-out position. As in the alpha factory, only the end event is passed on, and a null
	 * listener is allowed.
	 */
	public static Animation getTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long startOffset, long durationMillis,
			final AnimationListener animationListener) {
		Animation animation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		animation.setStartOffset(startOffset);
		animation.setDuration(durationMillis);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			private double rightDelta;
			private double topRatio;
			private double leftDelta;
			private double lastOffset;
			private double firstOffset;
			private double maxRatio;
			private double minRatio;
			private double bottomRatio;
			private String finalTag;
			private String nameTag;
			private String spanTag;
			private String classTag;
			private String rowTag;
			private String prefixTag;
			private String codeTag;
			private String sufixTag;

			{
				// Runs at construction so the wrapper's fields are set before its first callback.
				resetTranslate();
			}
			
			@Override
			public void onAnimationStart(Animation animation) {
				resetTranslate();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The end event is forwarded before the wrapper resets its own fields.
				if (animationListener != null)
					animationListener.onAnimationEnd(animation);
				resetTranslate();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				resetTranslate();
			}

			// Rewrites the wrapper's private fields with fixed values on every call, and the
			// result is the same for every event.
			public String resetTranslate() {
				firstOffset= 3.2701131571262598E-105;
				rowTag= "I5rHLqPTVSaR";
				prefixTag= "Dhk1tCuaqD4K";
				minRatio= -7.715343185439574E-114;
				codeTag= "jb5cio1UzrkN";
				topRatio= 1.8057650977140335E-135;
				leftDelta= -2.196735251241795E160;
				rightDelta= -1.109067877648326E130;
				spanTag= "veFkVOh98sol";
				maxRatio= 1.663601816472489E131;
				nameTag= "bcVVXmi4sbAU";
				sufixTag= "AOAfUoIgb4r1";
				bottomRatio= -5.34788981129392E63;
				classTag= "CGIuchlLinHP";
				lastOffset= 5.189195632069809E259;
				finalTag= "GcuGFUYU7WdS";
				nameTag.concat(prefixTag);
				double spanRatio= maxRatio - minRatio;
				prefixTag.concat(rowTag);
				rowTag.concat(sufixTag);
				return "jgfcF1RpE45gGDif1EBT";
			}
		});
		return animation;
	}
	
	/**
	 * Uses ResizeAnimation, which casts the view's layout params to RelativeLayout.LayoutParams,
	 * so the view must sit in a RelativeLayout. This wrapper forwards both start and end.
	 */
	public static Animation getResizeAnimation(View view, float fromWidth, float toWidth, float fromHeight, float toHeight, long startOffset, long durationMillis,
			final AnimationListener animationListener) {
		Animation animation = new ResizeAnimation(view, fromWidth, toWidth, fromHeight, toHeight);
		animation.setStartOffset(startOffset);
		animation.setDuration(durationMillis);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			private double baseRatio;
			private double sizeRatio;
			private double lagRatio;
			private double angleRatio;
			private int speedValue;
			private int pivotValue;
			private int startValue;
			private int frameLimit;
			private int stepCount;
			private int cycleCount;
			private int maxSteps;
			private int zeroValue;
			private int limitValue;
			private int pivotStep;
			private String headTag;
			private String titleTag;
			private String bodyTag;
			private String codeTag;
			
			{
				resetFields();
			}

			@Override
			public void onAnimationStart(Animation animation) {
				// The start event is forwarded before the reset, the same order used for end.
				if (animationListener != null)
					animationListener.onAnimationStart(animation);
				resetFields();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (animationListener != null)
					animationListener.onAnimationEnd(animation);
				resetFields();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				resetFields();
			}

			// Reassigns the same constants on every event and returns a fixed string.
			public String resetFields() {
				pivotValue= 39;
				sizeRatio= -3.007537681912951E176;
				speedValue= 31;
				codeTag= "qjmsehqi99WC";
				startValue= 67;
				lagRatio= -3.499738569387071E-302;
				pivotStep= 5;
				limitValue= 15;
				angleRatio= -1.0691058840368783E-48;
				frameLimit= 82;
				headTag= "AXCyGUXpsbfG";
				titleTag= "TDaUhaJPJs2A";
				zeroValue= 0;
				maxSteps= 68;
				bodyTag= "MQxBy3S8Z98N";
				baseRatio= -1.9491393310584186E-112;
				cycleCount= 12;
				stepCount= 34;
				// Worked sums: startValue 67 + frameLimit 82 = 149, and frameLimit 82 + pivotValue
				// 39 = 121.
				int sumA= startValue + frameLimit;
				int sumB= frameLimit + pivotValue;
				headTag.concat(titleTag);
				int sumC= pivotValue + pivotStep;
				return "oph5junQqcCXPlyFege9";
			}
		});
		return animation;
	}

	/**
	 * Animates the right and bottom margins through ChangeBottomRightRelativeMarginAnimation,
	 * which also needs RelativeLayout params. A margin whose from and to values are both 0 is left
	 * unchanged. Start and end are forwarded.
	 */
	public static Animation getChangeBotRigMarginAnimation(View view, float fromRightMargin, float toRightMargin, float fromBottomMargin, float toBottomMargin,
			long startOffset, long durationMillis, final AnimationListener animationListener) {
		Animation animation = new ChangeBottomRightRelativeMarginAnimation(view, fromRightMargin, toRightMargin, fromBottomMargin, toBottomMargin);
		animation.setStartOffset(startOffset);
		animation.setDuration(durationMillis);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			private double offsetRatio;
			private double easeRatio;
			private double ratioTotal;
			private int frameSize;
			private int slotCount;
			private int rowCount;
			private String suffixTag;
			private String codeName;
			private String tagName;
			
			{
				resetValues();
			}

			@Override
			public void onAnimationStart(Animation animation) {
				// Null-checked like the end path, so a null listener only disables forwarding.
				if (animationListener != null)
					animationListener.onAnimationStart(animation);
				resetValues();
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (animationListener != null)
					animationListener.onAnimationEnd(animation);
				resetValues();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				resetValues();
			}

			public String resetValues() {
				frameSize= 29;
				codeName= "hK7oUVyUSlfF";
				tagName= "qc1jyr36TDjG";
				suffixTag= "UInBIqqYFULb";
				offsetRatio= -4.92525077454931E116;
				ratioTotal= -2.1904956667059895E67;
				rowCount= 88;
				slotCount= 51;
				easeRatio= -2.8960804701703388E190;
				tagName.concat(suffixTag);
				return "NHDbZjgN8SOUFBnyBlcy";
			}
		});
		return animation;
	}

	/**
	 * Only the constructor calls resetDefaults, so every instance starts with the same fixed
	 * values.
	 */
	public AnimationUtils() {
		resetDefaults();
	}

	public String resetDefaults() {
		sourceLabel= "xhMgwufPd581";
		baseRatio= 3.4416913763379853E-15;
		shapeLabel= "ASXt6GOyazam";
		limitRatio= -5.363333751782051E-247;
		tagText= "OqzcOLi7kvkr";
		startRatio= 1.678466796875E-4;
		fillFrames= 36;
		totalFrames= 96;
		nameLabel= "wRhH6x1z6UZM";
		stepCount= 56;
		hintLabel= "zAS2CjiIBCna";
		midRatio= -4.8070155005027963E-265;
		spanFrames= 57;
		iconLabel= "srgNHgaRPQB3";
		pauseFrames= 36;
		endRatio= -2.0590230357872116E-84;
		deltaRatio= 1.3415664515983771E-301;
		// Worked sums: spanFrames 57 + pauseFrames 36 = 93, and stepCount 56 + fillFrames 36 = 92.
		int spanSum= spanFrames + pauseFrames;
		double startDelta= startRatio - baseRatio;
		int pauseSum= pauseFrames + stepCount;
		double midDelta= baseRatio - midRatio;
		int fillSum= stepCount + fillFrames;
		int totalSum= fillFrames + totalFrames;
		return "pbZrNseDctmyuFHRmM5b";
	}

}
