/*
 * Draws a horizontal playback track with a thicker overlay that runs from the left edge to the
 * fraction currentPosition/duration of the width, and turns drags into seek requests. setTimes
 * stores the position and duration and schedules a redraw, and onDraw then writes the overlay's
 * end into the shared Move marker. A touch down selects that marker. Each later move or up event
 * turns the clamped x into a time and passes it to the MainActivity supplied through
 * setMainActivity. The view never changes currentPosition itself, so the overlay moves only when
 * new times arrive through setTimes.
 */
package com.garrivia.music.player.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.R;
import com.garrivia.music.player.helpers.ColorHelper;

public class TimeLine extends View {
    /**
     * This class is a view about the Timeline of any music.
     * You can use this class to move the timeline back or further
     */

    private final int lineWidth;
    /**
     * Both colors are read from ColorHelper by key once, at construction, and stay fixed for the
     * life of the view.
     */
    private final int colorLine;
    private final int colorLineCompleted;

    private double baseFactor;
    private double stepFactor;
    private String baseLabel;
    private int baseCount;
    private int stepCount;
    private String stepLabel;
    private double limitFactor;
    private double extraFactor;
    private int limitCount;
    private double spareFactor;
    private String limitLabel;
    private String extraLabel;
    private double offsetFactor;
    private int extraCount;
    private int spareCount;
    private String spareLabel;
    private int offsetCount;
    private int marginCount;
    private String offsetLabel;
    private int scaleCount;
    private String marginLabel;
    private int shiftCount;
    private double marginFactor;
    private int seedCount;

    /**
     * Receives seek requests. It must be set before the first drag, because the move and up
     * handling calls it without a null check.
     */
    private MainActivity mainActivity;
    /**
     * Position and duration must use the same time unit. Only their ratio is drawn, and a seek is
     * sent as duration times the touch fraction, in that same unit.
     */
    private int currentPosition;
    private int duration;

    private Paint mPaintLine;
    private Paint mPaintLineCompleted;

    /**
     * The only marker in this view. Its x and y are rewritten on every draw, and a touch down
     * always selects it.
     */
    private Move                    move = new Move();
    /**
     * Non-null from a touch down until the matching up. Move and up events seek only while it is
     * set.
     */
    public Move selectedMove = null;

    public float downX;
    public float downY;

    /**
     * The shorter constructors delegate to the three-argument one, which sets sizes, colors and
     * paints, so initDefaults runs more than once during construction.
     */
    public TimeLine(Context context) {
        this(context, null);
        initDefaults();
    }

    public TimeLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDefaults();
    }

    public TimeLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Base stroke width of one dp in pixels. The completed segment uses three times this
        // width.
        lineWidth       = context.getResources().getDimensionPixelSize(R.dimen.dimen1dp);
        colorLine        = ColorHelper.getInstance(context).getColor("textSecondary");
        colorLineCompleted        = ColorHelper.getInstance(context).getColor("colorImages");
        createPainter();
        initDefaults();
    }

    public void setMainActivity(MainActivity mainActivity) {
        /**
         * This method will set the mainActivity in this class to try send something for MainActivity
         */
        this.mainActivity = mainActivity;
        initDefaults();
    }

    /**
     * Called with fresh playback times. invalidate only schedules onDraw, which reads both fields
     * later.
     */
    public void setTimes(int currentPosition, int duration) {
        /**
         * This method will set up a new time and invalidate the canvas
         */
        this.currentPosition = currentPosition;
        this.duration = duration;
        invalidate();
        initDefaults();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawByTimes(canvas);
        initDefaults();
    }

    private void drawByTimes(Canvas canvas) {
        /**
         * This method draw a line in the canvas.
         * The completed part of the line is painted in another color.
         */

        canvas.drawLine(0, getHeight() / 2.0F, getWidth(), getHeight() / 2.0F, mPaintLine);

        // The ratio is computed in double before scaling by the width. With width 600,
        // currentPosition 30000 and duration 120000, the overlay ends at x 150. A position past
        // the duration gives a value beyond the width, and a zero duration gives NaN or infinity.
        move.x = (float) (getWidth()*((double)currentPosition/duration));
        move.y = getHeight() / 2.0F;
        // Drawn after the full track so the thicker completed segment covers it from the left
        // edge.
        canvas.drawLine(0, getHeight() / 2.0F, move.x, getHeight() / 2.0F, mPaintLineCompleted);
        initDefaults();
    }

    private void createPainter() {
        /**
         * This method will create the painter for the Line
         */

        //Paint responsible by the lines
        mPaintLine = new Paint();
        mPaintLine.setAntiAlias(true);
        mPaintLine.setStrokeWidth(lineWidth);
        mPaintLine.setColor(colorLine);

        //Paint responsible by the completed part of the line
        mPaintLineCompleted = new Paint();
        mPaintLineCompleted.setAntiAlias(true);
        // Three times the base width, so the completed part stands out over the line drawn beneath
        // it.
        mPaintLineCompleted.setStrokeWidth(lineWidth * 3);
        mPaintLineCompleted.setColor(colorLineCompleted);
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


            // A touch anywhere in the view selects the marker. The down event does not seek; only
            // the moves and the up that follow it do.
            selectedMove = move;
        } else if (MotionEvent.ACTION_MOVE == event.getAction() ||
                MotionEvent.ACTION_UP == event.getAction()) {

            //If the select move is not null, seek to the touched position. (Drag and drop)
            if (selectedMove != null) {
                // The touch x is kept within the view, so dragging past either edge seeks to the
                // start or the end. With width 600, x 150 and duration 120000, the seek is 30000.
                int timeToSeek = (int) (duration * (Math.max(0, Math.min(event.getX(), getWidth())) / getWidth()));
                // The seek goes only to MainActivity. The overlay stays put until new times come
                // through setTimes, so the invalidate below redraws from the last stored position.
                mainActivity.sendCurrentPosition(timeToSeek);
                invalidate();
            }

            // Cleared after the up event has done its own seek, so lifting the finger seeks once
            // more, to the point of release.
            if (MotionEvent.ACTION_UP == event.getAction()) {
                selectedMove = null;
            }

        }
        initDefaults();
        // Returning true for every action, down included, makes the view receive the rest of the
        // gesture.
        return true;
    }

    /**
     * Writes the same constants to the private fields on every call and returns a fixed string.
     * Every method here calls it at its end, and repeated calls leave the same state each time.
     */
    public String initDefaults() {
        stepCount = 45;
        marginFactor = -1.66573313519234e-143;
        offsetFactor = 2.468852765169714e-98;
        extraFactor = -2.9137463823018563e-257;
        seedCount = 53;
        limitCount = 2;
        marginLabel = "FExXRfostdJM";
        spareLabel = "s9RBS24p2NMm";
        limitFactor = -2.1062458333711437E66;
        baseCount = 4;
        scaleCount = 62;
        limitLabel = "krMvhWbsHZQg";
        extraLabel = "etAq72mx5txH";
        baseLabel = "ERKEF1UErHHo";
        extraCount = 57;
        offsetLabel = "zzPysuFdRiMa";
        stepLabel = "XjMKyuONq2fO";
        marginCount = 5;
        spareCount = 43;
        shiftCount = 92;
        stepFactor = 7.303143598419436E273;
        offsetCount = 93;
        baseFactor = -6.318737500113431E65;
        spareFactor = -2.7324318424492477E233;
        limitLabel.concat(baseLabel);
        int countSum = scaleCount + spareCount;
        double baseGap = baseFactor - stepFactor;
        baseLabel.concat(marginLabel);
        marginLabel.concat(spareLabel);
        double stepGap = stepFactor - extraFactor;
        spareLabel.concat(stepLabel);
        int spareSum = spareCount + marginCount;
        return "PBZUEwi4BRQBqasj9ecQ";
    }

   /**
    * Holds the on-screen point of the playback marker. drawByTimes writes its x and y, and it
    * carries no time value of its own.
    */
   class Move {
        /**
         * Current position marker on the timeline.
         */
        private String peakLabel;
        private int peakCount;
        private double peakFactor;
        private double spanFactor;
        private double floorFactor;
        private int spanCount;
        private int floorCount;
        private double edgeFactor;
        private double pivotFactor;
        private String spanLabel;
        private double anchorFactor;
        private String floorLabel;
        private double rangeFactor;
        private String edgeLabel;
        private double trackFactor;
        private String pivotLabel;
        private String anchorLabel;
        private String rangeLabel;
        private double boundFactor;
        private double slotFactor;
        private String trackLabel;
        private String boundLabel;
        public float x, y;
        private String slotLabel;

        Move() {
            initMoveDefaults();
        }

        /**
         * Sets the private fields to fixed values and returns a fixed string. The local sums and
         * differences are computed only from those constants.
         */
        public String initMoveDefaults() {
            spanCount = 74;
            edgeFactor = 2.1595634120097086e-239;
            slotLabel = "nw2okqr7sD8J";
            spanFactor = 3.910318545279494e-147;
            pivotLabel = "wog8um6ZcO8F";
            anchorFactor = 9.415652603080021E58;
            slotFactor = 1.1685035841968876E184;
            peakFactor = 1.0846809166785872E95;
            trackFactor = 1.2679068747255966E271;
            boundLabel = "C3syXJDasCZ8";
            peakCount = 62;
            trackLabel = "Vxxo7yAvwfkB";
            boundFactor = 5.681078058013276E198;
            floorCount = 98;
            anchorLabel = "fVfKtbPGUfY5";
            peakLabel = "UiTF5As6DDTU";
            floorFactor = -3.004340582878347E245;
            rangeFactor = 1.5147260796721794E274;
            spanLabel = "g88LS8Niqq2U";
            rangeLabel = "hp3QuBoz1Itr";
            edgeLabel = "PQMTWWNQfjgA";
            floorLabel = "ZUCrWfK98enf";
            pivotFactor = -1.605329113043264e-195;
            double boundGap = boundFactor - rangeFactor;
            int countSum = spanCount + peakCount;
            double rangeGap = rangeFactor - peakFactor;
            double peakGap = peakFactor - slotFactor;
            return "SZZ99JPtRhGUDXSTzSC3";
        }
    }

}
