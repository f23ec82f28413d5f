/*
 * Drives the equalizer screen and its two custom views under Robolectric, with shadowed audio
 * effects standing in for the device. DeviceEqualizer and DeviceBassBoost answer the effects'
 * parameter reads. Each stores the instance being built in a static field, so the tests can read
 * back what the app applied. The helpers draw views and feed touches, then idle the main looper so
 * posted work runs before any assertion. The first test walks the whole screen and a restart; the
 * second checks how the two views map coordinates to levels at fixed sizes.
 */
package com.garrivia.music.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;

import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.customviews.BassBoostView;
import com.garrivia.music.player.customviews.EqualizerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioEffect;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp", shadows = {EqualizerTest.DeviceEqualizer.class, EqualizerTest.DeviceBassBoost.class})
public class EqualizerTest {

    /** The device's equalizer (Robolectric's lacks a level range and presets): -15..+15 dB, two presets. */
    @Implements(Equalizer.class)
    public static class DeviceEqualizer extends ShadowEqualizer {
        /**
         * Set while the app's Equalizer is being constructed; the screen test clears it before a
         * restart so it then holds the new instance.
         */
        static Equalizer current;
        @RealObject Equalizer equalizer;

        /** A preset sets every band: Rock +6 dB, Jazz -6 dB. */
        @Implementation
        protected void usePreset(short preset) {
            // The direct call runs Equalizer's own usePreset first. The loop then overrides every
            // band: preset 0 gives 600, and any other preset gives -600.
            reflector(EqualizerReflector.class, equalizer).usePreset(preset);
            for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
                equalizer.setBandLevel(band, (short) (preset == 0 ? 600 : -600));
            }
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            // The first int of the key is the parameter id. Reading through a duplicate leaves the
            // caller's buffer position untouched.
            ByteBuffer key = parameter.duplicate().order(ByteOrder.nativeOrder());
            ByteBuffer value = ByteBuffer.allocate(32).order(ByteOrder.nativeOrder());
            switch (key.getInt(0)) {
                case Equalizer.PARAM_NUM_BANDS:
                    current = equalizer; // the constructor asks first
                    return super.getDefaultParameter(parameter);
                case Equalizer.PARAM_LEVEL_RANGE:
                    // Two shorts, minimum then maximum, the order in which the level range is read
                    // back.
                    value.putShort((short) -1500).putShort((short) 1500);
                    break;
                case Equalizer.PARAM_BAND_LEVEL:
                    value.putShort((short) 0);
                    break;
                case Equalizer.PARAM_CURRENT_PRESET:
                    value.putShort((short) -1);
                    break;
                case Equalizer.PARAM_GET_NUM_OF_PRESETS:
                    value.putShort((short) 2);
                    break;
                case Equalizer.PARAM_GET_PRESET_NAME:
                    // The second int of the key is the preset index: 0 answers Rock, and any other
                    // index answers Jazz.
                    value.put((key.getInt(4) == 0 ? "Rock" : "Jazz").getBytes());
                    break;
                default:
                    return super.getDefaultParameter(parameter);
            }
            // flip sets the limit to the bytes written, so only the answer is returned, not the
            // rest of the 32-byte buffer.
            value.flip();
            return Optional.of(value);
        }
    }

    @ForType(Equalizer.class)
    interface EqualizerReflector {
        /**
         * Direct reaches Equalizer.usePreset without passing through DeviceEqualizer's override,
         * which calls this method and would otherwise call itself.
         */
        @Direct
        void usePreset(short preset);
    }

    /** The device's bass boost: strength supported, 0 at first. */
    @Implements(BassBoost.class)
    public static class DeviceBassBoost extends ShadowAudioEffect {
        static BassBoost current;
        @RealObject BassBoost bassBoost;

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
            ByteBuffer value = ByteBuffer.allocate(4).order(ByteOrder.nativeOrder());
            // The strength-supported read is answered with the int 1; every other read, such as
            // the current strength, gets the short 0.
            if (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0) == BassBoost.PARAM_STRENGTH_SUPPORTED) {
                current = bassBoost; // the constructor asks first
                value.putInt(1);
            } else {
                value.putShort((short) 0);
            }
            value.flip();
            return Optional.of(value);
        }
    }

    /** The screen draws the view (Robolectric does not). */
    private static void draw(View view) {
        // createBitmap needs a non-zero size, so call this only after the view has been laid out.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant and metaState is 0; idling afterwards runs
        // whatever the view posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** The user opens the spinner and picks an entry. */
    private static void choose(Spinner spinner, int position) {
        // The down touch comes before setSelection, as a user's tap opens the spinner before an
        // entry is picked.
        touch(spinner, MotionEvent.ACTION_DOWN, 10, 10);
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static View openEqualizer() {
        MainActivity activity = Host.startMain();
        activity.findViewById(R.id.equalizer).performClick();
        ShadowLooper.idleMainLooper();
        return activity.getCurrentFragment().getView();
    }

    @Test
    public void equalizerScreen() {
        View screen = openEqualizer();
        Spinner presets = screen.findViewById(R.id.preset);
        assertEquals(3, presets.getCount()); // Custom, Rock, Jazz
        // Position 0 is the custom entry, followed by one entry per device preset. Position 2 is
        // therefore device preset 1, Jazz, which sets band 0 to -600.
        choose(presets, 2);
        assertEquals(1, DeviceEqualizer.current.getCurrentPreset());
        assertEquals(-600, DeviceEqualizer.current.getBandLevel((short) 0));

        // dragging the first band to the top makes the levels custom again
        View bands = screen.findViewById(R.id.equalizer);
        draw(bands);
        // A tenth of the width lies in the first band's column. The drag ends at y 0, the top,
        // which the view maps to the range maximum of 1500.
        float x = bands.getWidth() / 10f;
        touch(bands, MotionEvent.ACTION_DOWN, x, bands.getHeight() / 2f);
        touch(bands, MotionEvent.ACTION_MOVE, x, 0);
        touch(bands, MotionEvent.ACTION_UP, x, 0);
        assertEquals(0, presets.getSelectedItemPosition());
        assertEquals(1500, DeviceEqualizer.current.getBandLevel((short) 0));

        // Rock, then back to Custom: the custom levels come back
        choose(presets, 1);
        assertEquals(600, DeviceEqualizer.current.getBandLevel((short) 0));
        choose(presets, 0);
        // The dragged 1500 was kept while Rock was applied, so choosing Custom restores it rather
        // than Rock's 600.
        assertEquals(1500, DeviceEqualizer.current.getBandLevel((short) 0));

        // turn the bass knob to its top: half strength
        View knob = screen.findViewById(R.id.bassBoost);
        // A down touch at top centre is the middle of the knob's arc, 500 of its 1000. The view is
        // drawn and the looper idled before the strength is read.
        touch(knob, MotionEvent.ACTION_DOWN, knob.getWidth() / 2f, 0);
        draw(knob);
        ShadowLooper.idleMainLooper();
        assertEquals(500, DeviceBassBoost.current.getRoundedStrength());

        // the next start applies them again
        DeviceEqualizer.current = null;
        DeviceBassBoost.current = null;
        openEqualizer();
        assertEquals(1500, DeviceEqualizer.current.getBandLevel((short) 0));
        assertEquals(500, DeviceBassBoost.current.getRoundedStrength());
    }

    @Test
    public void equalizerViewsMapTouchesToLevels() {
        // Drops the app's singletons so the views start from this test's state rather than the
        // previous test's.
        Host.reset();
        EquaBassSettings settings = EquaBassSettings.fromJsonStr("{\"bandLevelRangeMin\":-1500,"
                + "\"bandLevelRangeMax\":1500,\"bandLevels\":[0,0,0],\"presets\":[],\"roundedStrength\":0}");

        // the knob's arc runs from bottom-left (0) over the top (500) to bottom-right (1000)
        BassBoostView knob = new BassBoostView(RuntimeEnvironment.getApplication());
        knob.setBassBoost(settings);
        knob.layout(0, 0, 200, 200);
        // Each row is x, y and the expected strength on a 200x200 knob. The arc spans 270 degrees:
        // the left middle is 45 degrees past its start, and 45/270 of 1000 gives 166; the right
        // middle gives 833. Touches in the gap at the bottom go to the nearer end: x 90, just left
        // of centre, gives 0, and x 110 gives 1000.
        int[][] turns = {{100, 0, 500}, {200, 200, 1000}, {90, 200, 0}, {0, 100, 166}, {110, 200, 1000}, {200, 100, 833}};
        for (int[] turn : turns) {
            touch(knob, MotionEvent.ACTION_DOWN, turn[0], turn[1]);
            draw(knob);
            assertEquals(turn[2], settings.roundedStrength);
        }
        // new settings after a turn (a preset, the next start) keep their own strength
        EquaBassSettings next = EquaBassSettings.fromJsonStr(settings.toJsonStr());
        next.roundedStrength = 250;
        knob.setBassBoost(next);
        draw(knob);
        // Drawing after setBassBoost(next) must not write the old knob angle back into next.
        assertEquals(250, next.roundedStrength);

        // a tap in a band's column sets its level to the tap height, kept within the range
        EqualizerView bands = new EqualizerView(RuntimeEnvironment.getApplication());
        bands.setEqualizer(settings);
        // Three bands over 300 px give 100 px columns, so x 250 falls in band 2. The 400 px height
        // maps y 399 to the minimum, -1500, and y 200, the middle, to 0.
        bands.layout(0, 0, 300, 400);
        draw(bands);
        touch(bands, MotionEvent.ACTION_DOWN, 250, 399);
        assertEquals(-1500, settings.bandLevels[2]);
        touch(bands, MotionEvent.ACTION_MOVE, 250, 200);
        assertEquals(0, settings.bandLevels[2]);
        // Band 1 stays 0, because the move stayed in band 2's column.
        assertEquals(0, settings.bandLevels[1]);
    }
}
