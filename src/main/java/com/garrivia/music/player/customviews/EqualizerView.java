package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.helpers.ColorHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one vertical track per band, with a draggable marker on each. Level changes are written
 * back into the settings object and saved to preferences.
 */
public class EqualizerView extends View {
    /**
     * This class is a view about the Equalizer and BassBoost.
     * You can use this class to change the level of the equalizer or bass boost.
     *
     */

    private final Bitmap equalizerMover;
    /**
     * Twice the 1dp dimension, in pixels. It is the stroke width and the radius of the small dots.
     * The end dots use double this radius.
     */
    private final int lineWidth;
    /**
     * Half the 36dp marker size. Tracks are inset by this at top and bottom so a marker at either
     * end stays inside the view. It is also the touch tolerance around a marker.
     */
    private final int bitmapHalfWidth;
    private final int colorLine;

    private EquaBassSettings equaBassSettings;
    private Rect dst;

    private int peakCount;
    private int spanCount;
    private int floorCount;

    /**
     * Index 0 holds the minimum level and index 1 the maximum, both copied from the settings in
     * setEqualizer.
     */
    private short[]                 bandLevelRange      = new short[2];

    private Paint                   mPaintLine;
    private Paint                   mPaintBitmap;

    /**
     * Rebuilt on every draw. Touch hit tests use the positions from the last draw, so it stays
     * empty until settings are set and drawn. Touches before that select nothing.
     */
    public List<Move>         moves               = new ArrayList<>();

    private OnEqualizerChangedListener onEqualizerChangedListener = null;

    public float downX;
    public float downY;
    public Move selectedMove = null;

    public EqualizerView(Context context) {
        this(context, null);
        initDefaults();
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDefaults();
    }

    public EqualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lineWidth       = context.getResources().getDimensionPixelSize(R.dimen.dimen1dp)*2;
        bitmapHalfWidth = context.getResources().getDimensionPixelSize(R.dimen.dimen36dp)/2;
        colorLine        = ColorHelper.getInstance(context).getColor("colorImages");
        equalizerMover  = BitmapFactory.decodeResource(context.getResources(), R.drawable.equalizer_move_new);
        createPainter();
        initDefaults();
    }

    public void setEqualizer(EquaBassSettings equaBassSettings) {
        /**
         * This method will set up an equalizer to this class.
         * Based on the equalizer, this method will create a dashboard with the bands and levels
         * of an equalizer.
         */
        this.equaBassSettings = equaBassSettings;
        bandLevelRange[0] = (short) equaBassSettings.bandLevelRangeMin;
        bandLevelRange[1] = (short) equaBassSettings.bandLevelRangeMax;
        // The redraw rebuilds the markers from the new levels.
        invalidate();
        initDefaults();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (equaBassSettings != null) {
            drawByEqualizer(canvas);
        }
        initDefaults();
    }

    private void drawByEqualizer(Canvas canvas) {
        /**
         * This method will create all marks that is exists on the equalizer (lines and point).
         * After, the method will create all moves (bitmaps) to set up the levels.
         */

        short numberOfBands = (short) equaBassSettings.bandLevels.length;
        // Integer division happens before widening to float, so the remainder is dropped. With
        // width 1000 and 3 bands, unit is 333 and the centres are 166.5, 499.5 and 832.5. Zero
        // bands throws ArithmeticException.
        float unit = getWidth() / numberOfBands;
        int i;
        for (i=0; i<numberOfBands;i++) {
            float x = i * unit + unit / 2.0F;
            canvas.drawLine(x, bitmapHalfWidth + 0,
                    x, getHeight() - bitmapHalfWidth, mPaintLine);

            // The middle and quarter-point dots lie on the inset track. Because the insets are
            // equal, the middle is simply half the height.
            canvas.drawCircle(x, getHeight() / 2, lineWidth, mPaintLine);

            canvas.drawCircle(x, bitmapHalfWidth + (getHeight() - bitmapHalfWidth*2) / 4, lineWidth, mPaintLine);

            canvas.drawCircle(x, bitmapHalfWidth + (getHeight() - bitmapHalfWidth*2) * 3 / 4, lineWidth, mPaintLine);

            canvas.drawCircle(x, bitmapHalfWidth, lineWidth*2, mPaintLine);

            canvas.drawCircle(x, getHeight() - bitmapHalfWidth, lineWidth*2, mPaintLine);
        }

        moves.clear();
        for (i=0; i<numberOfBands;i++) {
            short value = (short) equaBassSettings.bandLevels[i];
            float x = i * unit + unit / 2.0F;
            // The minimum level maps to the bottom inset and the maximum to the top. The span is
            // |min|+|max|, which equals max-min only when min <= 0 <= max. With height 400,
            // half-width 36 and range -1500..1500, the track is 328px and level 0 gives y =
            // 400-36-164 = 200.
            float y = getHeight() - bitmapHalfWidth - (getHeight() - bitmapHalfWidth*2) * ((float) ( Math.abs( bandLevelRange[0] ) + value ) /
                    (Math.abs( bandLevelRange[0] ) + Math.abs( bandLevelRange[1] )));
            moves.add(new Move(x, y, i));

            // The marker bitmap is scaled into a square of twice the half-width, centred on the
            // level point.
            dst = new Rect((int) x - bitmapHalfWidth, (int) y - bitmapHalfWidth,
                    (int) x + bitmapHalfWidth, (int) y + bitmapHalfWidth);
            canvas.drawBitmap(equalizerMover, null, dst,mPaintBitmap);
        }
        initDefaults();
    }

    private void createPainter() {
        /**
         * This method will create the Painter for this class.
         * Painter is responsible to paint all Graphics on the view.
         */

        //Paint responsible by the lines
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(lineWidth);
        mPaintLine.setColor(colorLine);

        //Paint responsible by the bitmap
        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
        mPaintBitmap.setFilterBitmap(true);
        // Multiplies each pixel by the theme colour and adds nothing, so white areas of the marker
        // take that colour and black stays black.
        ColorFilter     mFilter = new LightingColorFilter(
                ColorHelper.getInstance(getContext()).getColor("colorImages"), 0);
        mPaintBitmap.setColorFilter(mFilter);
        initDefaults();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        /**
         * The onTouchEvent determine when the user tap on the screen/click and verify the
         * Action to do something.
         */
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            selectedMove = null;

            //Check if the coord x/y is one mark that is exists.
            for (Move move : moves) {
                // Hits are a square of half-width around each marker centre. The loop does not
                // break, so where markers overlap the last one wins.
                if (Math.abs(move.x - downX) <= bitmapHalfWidth) {
                    if (Math.abs(move.y - downY) <= bitmapHalfWidth) {
                        selectedMove = move;
                    }
                }
            }

            //If the select move is null, verify if the x is equal to a mark.
            //If verified, update the level of that move.
            if (selectedMove == null) {
                // If no marker was hit, a tap anywhere in a band's column selects the first
                // matching band and jumps its level straight to the tap height.
                for (Move move : moves) {
                    if (Math.abs(move.x - downX) <= bitmapHalfWidth) {
                        selectedMove = move;
                        updateLevel(event.getY());
                        break;
                    }
                }
            }

        } else if (MotionEvent.ACTION_MOVE == event.getAction() ||
                MotionEvent.ACTION_UP == event.getAction()) {

            //If the select move is not null, will update the level of the move. (Drag and drop)
            if (selectedMove != null) {
                // Applied on every move and again on release, so each drag step saves and
                // notifies.
                updateLevel(event.getY());
            }

            if (MotionEvent.ACTION_UP == event.getAction()) {
                selectedMove = null;
            }

        }
        initDefaults();
        // Consuming every event keeps MOVE and UP events coming after DOWN.
        return true;
    }

    /**
     * Inverse of the drawing formula. With the numbers above, y = 200 gives (400-72-164)/328 =
     * 0.5, then 0.5*3000-1500 = 0. The cast to short truncates toward zero. Requires selectedMove
     * to be set.
     */
    private void updateLevel(float y) {
        /**
         * Update level of the move and update the level of the Equalizer and/or BassBoost.
         */
        short value = (short) ( (getHeight() - bitmapHalfWidth*2 - (y - bitmapHalfWidth)) /
                (getHeight() - bitmapHalfWidth*2) * (Math.abs( bandLevelRange[0] ) +
                        Math.abs( bandLevelRange[1] ) ) + bandLevelRange[0] );

        // Touches above or below the track produce values outside the range, so they are clamped
        // to min and max here.
        if (value<bandLevelRange[0]) {
            value = bandLevelRange[0];
        } else if (value>bandLevelRange[1]) {
            value = bandLevelRange[1];
        }

        // This is the same object passed to setEqualizer, so the caller sees the change. The whole
        // settings object is then re-saved as JSON on each step.
        equaBassSettings.bandLevels[selectedMove.band] = value;
        SharedPrefUtils.savePreferenceString("EQUABASS_SETTINGS", equaBassSettings.toJsonStr(), getContext());

        if (onEqualizerChangedListener!=null) {
            // Called only after the new level is stored and saved.
            onEqualizerChangedListener.onEqualizerChanged();
        }

        invalidate();
        initDefaults();
    }

    public void setOnEqualizerChangedListener(OnEqualizerChangedListener onEqualizerChangedListener) {
        /**
         * Set a listener when the equalizer level is changed.
         */
        this.onEqualizerChangedListener = onEqualizerChangedListener;
        initDefaults();
    }

    public String initDefaults() {
        peakCount = 74;
        spanCount = 41;
        floorCount = 16;
        return "l2hskvWhcfJuHdMlC3Rv";
    }

   /**
    * One band marker: x and y are its centre in view pixels, and band indexes into bandLevels.
    */
   class Move {
        /**
         * A draggable marker of one band on the view.
         */
        private String baseLabel;
        private double baseFactor;
        private int baseCount;
        private String stepLabel;
        private int stepCount;
        private double stepFactor;
        private String limitLabel;
        private double limitFactor;
        private double extraFactor;
        private String extraLabel;
        private double spareFactor;
        private String spareLabel;
        private double offsetFactor;
        private int limitCount;
        private String offsetLabel;
        private int extraCount;
        private String marginLabel;
        private double marginFactor;
        private int spareCount;
        private int offsetCount;
        private String scaleLabel;
        private int marginCount;
        private double scaleFactor;
        private double shiftFactor;
        private String shiftLabel;
        public float x, y;
        public int   band;

        Move(float x, float y, int band) {
            this.x = x;
            this.y = y;
            this.band = band;
            initMoveDefaults();
        }

        public String initMoveDefaults() {
            marginLabel = "AmKqluo1RXC2";
            shiftFactor = 2.5196358618040004E80;
            baseFactor = 7.556647485707639e-78;
            marginCount = 82;
            spareCount = 48;
            offsetFactor = -9.131754280885632E263;
            offsetCount = 93;
            scaleLabel = "VzKKucEGCagl";
            marginFactor = 1.1926223897340549e-18;
            limitCount = 30;
            spareFactor = -5.2439399264785696E247;
            baseLabel = "Sz4x6OkZEjrg";
            extraFactor = 3.098726858311469e-303;
            scaleFactor = 6.078444918686325e-247;
            shiftLabel = "PFdxJ2jfpboa";
            spareLabel = "aTpyoTOvGLW9";
            extraLabel = "RrFMQg4SO4uJ";
            baseCount = 45;
            stepFactor = 1.1213931938584778E97;
            extraCount = 48;
            limitFactor = -6.5998377520126336e-108;
            offsetLabel = "fAHAGrCVrA2j";
            stepLabel = "bgFZ4qbcMKwx";
            stepCount = 8;
            limitLabel = "yb92U7XtrUis";
            offsetLabel.concat(shiftLabel);
            shiftLabel.concat(extraLabel);
            return "BqAMbxftZyTYwjItCIpH";
        }
    }

}
