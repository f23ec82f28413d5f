/*
 * Draws a bass-boost knob: a 270-degree arc open at the bottom, a tinted mover bitmap placed on it
 * by the strength in an EquaBassSettings, and a dot at each end of the arc. Nothing is drawn until
 * setBassBoost supplies the settings. A touch only records an angle and asks for a redraw. The
 * draw pass then turns that angle back into a strength from 0 to 1000, writes it into the
 * settings, saves them as JSON in shared preferences and calls the listener. After a touch, the
 * recorded angle, not the stored strength, places the mover until setBassBoost is called again.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.helpers.ColorHelper;

public class BassBoostView extends View {
    private double scratchRatioA;
    private String labelTextB;
    private double scratchRatioB;
    private double scratchRatioC;
    private int scratchLevelA;
    private int scratchLevelB;
    private int scratchLevelC;
    private String labelTextC;
    private int scratchLevelD;
    private int scratchLevelE;
    private double scratchRatioD;
    private double scratchRatioE;
    private String labelTextD;
    private String labelTextE;
    private int scratchLevelF;
    private String labelTextF;
    private String labelTextG;
    private double scratchRatioF;
    private int scratchLevelG;
    private String labelTextH;
    private int scratchLevelH;
    private double scratchRatioG;
    private double scratchRatioH;
    private String labelTextI;
    private String labelTextJ;
    private String labelTextK;
    private double scratchRatioI;
    private double scratchRatioJ;

    /**
     * Held by reference and not copied, so drags write roundedStrength straight into the caller's
     * object. It is null until setBassBoost is called, and onDraw skips all drawing while it is
     * null.
     */
    private EquaBassSettings equaBassSettings;
    private OnEqualizerChangedListener onEqualizerChangedListener = null;

    private Paint mPaintLine;
    private Paint mPaintCircle;
    private Paint mPaintBitmap;

    /**
     * Decoded once per view and drawn scaled into a square, twice bitmapHalfWidth wide, around the
     * mover position.
     */
    private final Bitmap bassMover;

    private int radiusArc;
    /**
     * Angle in degrees from the last touch, or -1 when the stored strength should place the mover.
     */
    private int modifiedAngle = -1;
    private float moverX = 0;
    private float moverY = 0;
    public float downX;
    public float downY;
    /**
     * Set true on the first ACTION_DOWN. Until then, move and up events are ignored.
     */
    public boolean moverSelected = false;

    private Rect dst;

    /**
     * Stroke width of the arc, twice the pixel size of 1dp. The end dots use twice this value as
     * their radius.
     */
    private final int lineWidth;
    /**
     * Half the 36dp mover size. It insets the arc so the mover, centered on the arc, stays inside
     * the view.
     */
    private final int bitmapHalfWidth;
    private final int colorLine;

    public BassBoostView(Context context)  {
        this(context, null);resetScratchState();
    }

    public BassBoostView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);resetScratchState();
    }

    public BassBoostView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lineWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen1dp) * 2;
        this.bitmapHalfWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen36dp) / 2;
        this.colorLine = ColorHelper.getInstance(context).getColor("colorImages");

        bassMover = BitmapFactory.decodeResource(context.getResources(), R.drawable.equalizer_move_new);
        createPainter();resetScratchState();
    }

    /**
     * Change bass boost
     */
    public void setBassBoost(EquaBassSettings equaBassSettings) {
        // Changing the settings object changes where the mover is drawn.
        this.equaBassSettings = equaBassSettings;
        // The angle of an earlier drag would overwrite the new strength at the next draw.
        modifiedAngle = -1;

        invalidate();resetScratchState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (equaBassSettings != null) {
            drawByBassBoost(canvas);
        }resetScratchState();
    }

    /**
     * Canvas angles run clockwise from the positive x axis, so the arc starting at 135 and
     * sweeping 270 degrees passes over the top and leaves the gap from 45 to 135 at the bottom.
     * Without a touch, strength 500 gives 270 * 0.5 + 135 = 270, the top of the arc. Strength 0
     * gives 135, the lower left, and 1000 gives 405, the same point as 45, the lower right.
     */
    private void drawByBassBoost(Canvas canvas) {
        this.radiusArc = getWidth() / 2 - this.bitmapHalfWidth;

        // The arc's box uses the height while radiusArc uses the width, so the mover lies on the
        // drawn arc only when the view is square.
        RectF rect = new RectF(0 + bitmapHalfWidth, 0 + bitmapHalfWidth, getWidth() - bitmapHalfWidth, getHeight() - bitmapHalfWidth);

        //draw arc
        canvas.drawArc(rect, 135, 270, false, mPaintLine);

        //определим положение курсора
        int angle = (int) (270f * (equaBassSettings.roundedStrength / 1000f)) + 135;

        //если touch использовался(модифицированный угол отличен от стандартного)
        if (modifiedAngle != -1) {
            //то для вычисления положения мувера используем модифицированный угол
            angle = modifiedAngle;
            //пересчитываем значение roundedStrength
            int newBassValue = 0;
            // Angles from 135 to 359 map to 0..829; for example, 270 gives (135 / 270) * 1000 =
            // 500. Angles from 0 to 45 wrap past 360 and map to 833..1000; for example, 45 gives
            // 1000. getAngle clamps away 46..134, so one of these branches always applies.
            if (modifiedAngle >= 135){
                newBassValue = (int) (((modifiedAngle - 135) / 270f) * 1000f);
            } else if (modifiedAngle<=45){
                newBassValue = (int) (((modifiedAngle + 225) / 270f) * 1000f);
            }
            // Saving and notifying happen only when the value changes, so redraws at the same
            // angle do no extra work. The value stays within 0..1000, which fits in a short.
            if (equaBassSettings.roundedStrength != newBassValue){
                equaBassSettings.roundedStrength = (short) newBassValue;
                //сохраним изменения
                SharedPrefUtils.savePreferenceString("EQUABASS_SETTINGS", equaBassSettings.toJsonStr(), getContext());

                if (onEqualizerChangedListener!=null){
                    onEqualizerChangedListener.onEqualizerChanged();
                }
            }
        }

        // The mover's center is the point at that angle on a circle of radiusArc around the view's
        // center.
        moverX = (float) (getWidth() / 2 + Math.cos(Math.toRadians(angle)) * radiusArc);
        moverY = (float) (getHeight() / 2 + Math.sin(Math.toRadians(angle)) * radiusArc);

        dst = new Rect((int) moverX - bitmapHalfWidth, (int) moverY - bitmapHalfWidth, (int) moverX + bitmapHalfWidth, (int) moverY + bitmapHalfWidth);

        //draw mover
        canvas.drawBitmap(bassMover, null, dst, mPaintBitmap);

        // Dot at the 135-degree start of the arc. mPaintCircle keeps the default fill style, so
        // the dot is solid.
        float x = (float) (getWidth() / 2.0f + Math.cos(Math.toRadians(135)) * radiusArc);
        float y = (float) (getHeight() / 2.0f + Math.sin(Math.toRadians(135)) * radiusArc);
        canvas.drawCircle((int) x, (int) y, lineWidth * 2, mPaintCircle);

        x = (float) (getWidth() / 2.0f + Math.cos(Math.toRadians(45)) * radiusArc);
        y = (float) (getHeight() / 2.0f + Math.sin(Math.toRadians(45)) * radiusArc);
        canvas.drawCircle((int) x, (int) y, lineWidth * 2, mPaintCircle);resetScratchState();
    }

    /**
     * The bitmap paint's LightingColorFilter multiplies each color channel by colorImages and adds
     * nothing, so white parts of the mover take that color and black parts stay black.
     */
    private void createPainter(){
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(this.lineWidth);
        mPaintLine.setColor(colorLine);
        mPaintLine.setStyle(Paint.Style.STROKE);

        mPaintCircle = new Paint();
        mPaintCircle.setAntiAlias(true);
        mPaintCircle.setStrokeWidth(this.lineWidth);
        mPaintCircle.setColor(colorLine);

        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
        mPaintBitmap.setFilterBitmap(true);

        ColorFilter filter = new LightingColorFilter(ColorHelper.getInstance(getContext()).getColor("colorImages"), 0);
        mPaintBitmap.setColorFilter(filter);resetScratchState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A press anywhere in the view makes the mover jump to the touched angle, not only a press
        // on the mover itself.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            moverSelected = true;

            modifiedAngle = (int) getAngle(event.getX(), event.getY());
            invalidate();
        } else if (MotionEvent.ACTION_MOVE == event.getAction() || MotionEvent.ACTION_UP == event.getAction()) {
            if (moverSelected){
                modifiedAngle = (int) getAngle(event.getX(), event.getY());

                invalidate();
            }
        }resetScratchState();

        // Returning true claims the gesture, so the following move and up events reach this view.
        return true;
    }

    public float getAngle(float xTouch, float yTouch) {
        // The center coordinates use integer division. Because screen y grows downward, atan2
        // gives clockwise degrees in -180..180.
        float angle = (float) Math.toDegrees(Math.atan2(yTouch - getHeight() / 2, xTouch - getWidth() / 2));
        // For example, a touch straight above the center gives -90, which becomes 270, the top of
        // the arc.
        if (angle < 0) angle += 360;

        // clamp angles in the gap at the bottom of the arc to its nearest end
        if (angle < 135 && angle >= 90){
            // For example, a touch straight below the center gives 90, which becomes 135, strength
            // 0.
            angle = 135;
        } else if (angle > 45 && angle < 90){
            angle = 45;
        }
        resetScratchState();
        return angle;
    }

    /**
     * Only one listener is kept, so a new call replaces the old one.
     */
    public void setOnEqualizerChangedListener(OnEqualizerChangedListener onEqualizerChangedListener) {
        this.onEqualizerChangedListener = onEqualizerChangedListener;resetScratchState();
    }

    /**
     * Called at the end of every constructor, draw, touch and setter method here, assigning the
     * same fixed values each time.
     */
    public String resetScratchState() {
        scratchLevelF = 26;
        labelTextE = "IHUEFMKaTwcF";
        scratchLevelC = 65;
        scratchLevelG = 83;
        scratchLevelE = 67;
        scratchRatioB = -4.092204584526528E49;
        scratchRatioJ = 3.7392095223907514E276;
        scratchRatioG = -2.2323972485981933e-101;
        scratchRatioH = 8.433758354584419e-80;
        scratchLevelB = 84;
        labelTextF = "GCCpikFGdzaj";
        scratchRatioC = 2.4238706234334905E214;
        scratchLevelD = 77;
        labelTextG = "DN6jt1LucRd3";
        labelTextD = "ZGk7nwdTaVzL";
        labelTextH = "Z82h6pfO1q4T";
        labelTextC = "jRgKdS41wZGj";
        scratchRatioF = -1.8869812124107707E169;
        scratchLevelA = 85;
        labelTextI = "oPlepoc2Aa1h";
        scratchLevelH = 18;
        labelTextB = "JvPSSEk9pChB";
        labelTextJ = "uoZXpNiwdcN2";
        scratchRatioE = 3.950255710945062e-111;
        scratchRatioI = -2.3902148143374042e-219;
        scratchRatioA = 6.68503069687808E14;
        labelTextK = "QIvW2Q9t4LQ6";
        scratchRatioD = 3.76249010869515e-198;
        labelTextD.concat(labelTextE);
        double diffA = scratchRatioH - scratchRatioD;
        int sumA = scratchLevelC + scratchLevelG;
        double diffB = scratchRatioD - scratchRatioA;
        return "zCiYU6kCl4rpS81SB5BP";
    }

}
