/*
 * Works through the settings fragment opened from MainActivity: options and themes are chosen
 * there, then btn_done restarts the app when something changed. Tests cover automatic stop against
 * audio focus loss and the white theme's background. They also cover the custom theme's trial, its
 * five colour pickers and their saved preferences, and the return of the dark theme once the
 * week-long trial has run out. background() reads main_lt's colour from a fresh Host.startMain,
 * the screen the restart would show.
 */
package com.garrivia.music.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garrivia.music.player.fragments.MenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private static View openSettings(MainActivity activity) {
        activity.findViewById(R.id.settings).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the view of whatever fragment the settings button switched to.
        return activity.getCurrentFragment().getView();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static int background(MainActivity activity) {
        // Casts main_lt's background to ColorDrawable, so it only works while the theme paints it
        // a plain colour.
        return ((ColorDrawable) activity.findViewById(R.id.main_lt).getBackground()).getColor();
    }

    /** Done restarts the app: it starts the launcher activity and closes this one. */
    private void assertRestarts(MainActivity activity) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // A restart means the started activity is the package's launch component and this activity
        // is finishing.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                started.getComponent());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsWhiteThemeAndAutoStop() {
        MainActivity activity = Host.startMain();
        // Done with nothing changed only goes back
        click(openSettings(activity).findViewById(R.id.btn_done));
        // With no change, done shows the menu again and starts no activity.
        assertTrue(activity.getCurrentFragment() instanceof MenuFragment);
        assertNull(shadowOf(activity).getNextStartedActivity());
        View screen = openSettings(activity);

        // untick automatic stop with a tap: losing audio focus no longer pauses
        CheckBox autoStop = screen.findViewById(R.id.ch_automatically_stop);
        assertTrue(autoStop.isChecked());
        long now = SystemClock.uptimeMillis();
        // A down and up pair at (5, 5) taps the box through the touch path rather than
        // performClick.
        autoStop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        autoStop.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
        assertFalse(autoStop.isChecked());
        // Playing asks for audio focus, so the last request's listener belongs to this playback; a
        // full loss must not pause once automatic stop is off.
        activity.play();
        ShadowLooper.idleMainLooper();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.playerBinder.getState().isPlaying);

        click(screen.findViewById(R.id.theme_white));
        click(screen.findViewById(R.id.btn_done));
        assertRestarts(activity);
        // A new main screen shows the white theme's main background colour.
        assertEquals(app.getResources().getColor(R.color.white_mp_backgroundColorMain), background(Host.startMain()));
    }

    @Test
    public void settingsCustomThemeTrialAndColours() {
        MainActivity activity = Host.startMain();
        View screen = openSettings(activity);

        // locked: the unlock dialog offers the trial
        click(screen.findViewById(R.id.theme_custom));
        // While locked, the colour selector stays hidden and the dialog offers try_it; after the
        // trial starts, a second tap shows the selector.
        assertEquals(View.GONE, screen.findViewById(R.id.color_selector).getVisibility());
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, unlock.findViewById(R.id.try_it).getVisibility());
        click(unlock.findViewById(R.id.try_it));
        click(screen.findViewById(R.id.theme_custom));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.color_selector).getVisibility());

        // the five colour pickers, each given another base colour
        int[] pickers = {R.id.color1_lt, R.id.color2_lt, R.id.color3_lt, R.id.color4_lt, R.id.color5_lt};
        int[] swatches = {R.id.color1, R.id.color2, R.id.color3, R.id.color4, R.id.color5};
        int[] picked = {R.color.red_500, R.color.pink_500, R.color.purple_500, R.color.deep_purple_500, R.color.indigo_500};
        String[] keys = {"bgColorMain", "bgColorDialog", "colorImages", "textMain", "textSecondary"};
        for (int i = 0; i < 5; i++) {
            click(screen.findViewById(pickers[i]));
            Dialog picker = ShadowDialog.getLatestDialog();
            ((ListView) picker.findViewById(R.id.list1)).performItemClick(null, i, 0);
            click(picker.findViewById(R.id.done));
            // The resource id is swapped for its colour value so the swatch and the saved
            // preference can be compared with it.
            picked[i] = app.getResources().getColor(picked[i]);
            assertEquals(picked[i], ((ColorDrawable) screen.findViewById(swatches[i]).getBackground()).getColor());
        }
        click(screen.findViewById(R.id.btn_done));
        assertRestarts(activity);
        for (int i = 0; i < 5; i++) {
            // Each key must hold the colour chosen with its picker; the key is the failure
            // message.
            assertEquals(keys[i], picked[i], SharedPrefUtils.getPreferenceInt(keys[i], app));
        }

        // within the week the custom theme stays
        assertEquals(picked[0], background(Host.startMain()));

        // a week later: the unlock dialog, without the trial, and the dark theme again
        long trialStart = SharedPrefUtils.getPreferenceLong("CUSTOM_THEME_DEMO_START_TIME", app);
        // Moving the trial start back 8 days, 8 × 24 × 3600 × 1000 = 691200000 ms, puts it past
        // the week.
        SharedPrefUtils.savePreferenceLong("CUSTOM_THEME_DEMO_START_TIME", trialStart - 8 * 24 * 3600 * 1000L, app);
        activity = Host.startMain();
        // The next launch shows the unlock dialog without try_it and falls back to THEME_DARK, and
        // settings keep the selector hidden.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.try_it).getVisibility());
        assertEquals(SharedPrefUtils.THEME_DARK, SharedPrefUtils.getSelectedTheme(app));
        screen = openSettings(activity);
        click(screen.findViewById(R.id.theme_custom));
        assertEquals(View.GONE, screen.findViewById(R.id.color_selector).getVisibility());
    }
}
