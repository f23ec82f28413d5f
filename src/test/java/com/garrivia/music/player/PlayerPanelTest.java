/*
 * Drives MainActivity's player panel on the library Host.startMain sets up. It covers the song
 * rows and folder headers, the playback buttons, seeking by dragging the time line and by holding
 * next or previous, repeat and shuffle saved to preferences, the sort dialog, and collapsing the
 * panel. Helpers read views from the fragment in fragment_container. state() refreshes the
 * activity before reading the binder's PlayerState, so each assertion sees the service after
 * pending main-looper work. Further tests cover the rating row on a chosen launch count and
 * binding again when the screen was left while connecting.
 */
package com.garrivia.music.player;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrivia.music.player.adapters.MusicObjectsAdapter;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.service.PlayerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerPanelTest {

    /**
     * Milliseconds of real time that hold() sleeps, because the hold is measured by the wall clock
     * and not by the looper's clock.
     */
    private static final int TIME_BETWEEN_SEEK = 250;

    private MainActivity activity;

    private View panel() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    private ListView songs() {
        return (ListView) panel().findViewById(R.id.list);
    }

    /**
     * Runs pending looper work and then refreshes at once, so the state is current without
     * advancing the clock by a timer period.
     */
    private PlayerState state() {
        ShadowLooper.idleMainLooper();
        activity.refreshState(); // what the app's 250 ms timer does
        return activity.playerBinder.getState();
    }

    private String titleAt(int position) {
        return ((MusicObject) songs().getAdapter().getItem(position)).title;
    }

    /**
     * Builds a new row view from the adapter instead of reading an on-screen child, so any
     * position can be checked whether or not it is laid out.
     */
    private boolean folderShown(int position) {
        return songs().getAdapter().getView(position, null, songs()).findViewById(R.id.folder).getVisibility() == View.VISIBLE;
    }

    private int panelBottomMargin() {
        return ((ViewGroup.MarginLayoutParams) panel().findViewById(R.id.main_lt).getLayoutParams()).bottomMargin;
    }

    private void click(int id) {
        panel().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Each event has down time 0 and y of 1; callers only vary the action and x, to press a button
     * or drag along the time line.
     */
    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 1, 0));
    }

    /** Holds a seek button for a second and a quarter: the app times the hold by the wall clock. */
    private static void hold(View button) throws InterruptedException {
        touch(button, MotionEvent.ACTION_DOWN, 1);
        // The sleep moves the wall clock the app reads, and idling one second of looper time then
        // runs the seeks posted during the hold.
        Thread.sleep(TIME_BETWEEN_SEEK);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    }

    /** The rating row: row 0 of the list on the 7th, 14th and 28th launch, until dismissed. */
    private View rateRow() {
        View row = songs().getAdapter().getView(0, null, songs());
        // A row without rate_clear is a song row, so null means no rating row is shown; otherwise
        // its first child is the row that gets shown or hidden.
        return row.findViewById(R.id.rate_clear) == null ? null : ((ViewGroup) row).getChildAt(0);
    }

    @Test
    public void playerPanel() throws Exception {
        activity = Host.startMain();
        // Under the default sort the four rows show folder headers on rows 0 and 2 but not on row
        // 1, and no rating row on this launch.
        assertEquals(4, songs().getAdapter().getCount());
        assertEquals("Blue", titleAt(0));
        assertTrue(folderShown(0));
        assertFalse(folderShown(1));
        assertTrue(folderShown(2));
        assertNull(rateRow());

        // Clicking position 2 plays that song, marks it as the adapter's selection and shows its
        // length, 1:00 for a one-minute song.
        songs().performItemClick(null, 2, 0);
        assertEquals("Don't Stop", state().musicObject.title);
        assertTrue(state().isPlaying);
        assertEquals(2, ((MusicObjectsAdapter) songs().getAdapter()).getSelectedPosition());
        assertEquals("1:00", ((TextView) panel().findViewById(R.id.duration)).getText().toString());

        click(R.id.pause);
        assertFalse(state().isPlaying);
        click(R.id.play);
        assertTrue(state().isPlaying);
        click(R.id.next);
        assertEquals("Echo", state().musicObject.title);
        click(R.id.previous);
        assertEquals("Don't Stop", state().musicObject.title);
        // Pausing keeps the position still, so the seek checks below can compare exact
        // milliseconds.
        click(R.id.pause);

        View timeLine = panel().findViewById(R.id.time_line);
        // A zero width would make the drag land at 0, so the time line must have been measured.
        assertTrue(timeLine.getWidth() > 0);
        touch(timeLine, MotionEvent.ACTION_DOWN, 0);
        touch(timeLine, MotionEvent.ACTION_MOVE, timeLine.getWidth() / 2f);
        touch(timeLine, MotionEvent.ACTION_UP, timeLine.getWidth() / 2f);
        // Dragging to half the width seeks to half the one-minute song: 0.5 × 60000 = 30000 ms.
        assertEquals(30000, state().currentPosition);

        View next = panel().findViewById(R.id.next);
        hold(next);
        // From 30000 ms, a hold of just over a second moves one 5000 ms step, to 35000.
        assertEquals(35000, state().currentPosition);
        // After 245 more ms and the release, the position is one step further at 40000 and the
        // title has not changed, so a held next seeks instead of skipping songs.
        ShadowLooper.idleMainLooper(245, TimeUnit.MILLISECONDS);
        touch(next, MotionEvent.ACTION_UP, 1);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(40000, state().currentPosition);
        assertEquals("Don't Stop", state().musicObject.title);
        View previous = panel().findViewById(R.id.previous);
        // Holding previous steps back by 5000 ms, from 40000 to 35000.
        hold(previous);
        touch(previous, MotionEvent.ACTION_UP, 1);
        assertEquals(35000, state().currentPosition);

        // Unlike pause, stop also clears the current song.
        click(R.id.stop);
        assertFalse(state().isPlaying);
        assertNull(state().musicObject);

        // Each tap on repeat moves to the next value in the order REPEAT_ONE, REPEAT_OFF,
        // REPEAT_ALL and saves it under PLAYLIST_REPEAT; shuffle toggles PLAYLIST_SHUFFLE the same
        // way.
        click(R.id.repeat);
        assertEquals(SharedPrefUtils.REPEAT_ONE, SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", activity));
        click(R.id.repeat);
        assertEquals(SharedPrefUtils.REPEAT_OFF, SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", activity));
        click(R.id.repeat);
        assertEquals(SharedPrefUtils.REPEAT_ALL, SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", activity));
        click(R.id.shuffle);
        assertEquals(SharedPrefUtils.SHUFFLE_ON, SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", activity));
        click(R.id.shuffle);
        assertEquals(SharedPrefUtils.SHUFFLE_OFF, SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", activity));

        click(R.id.sort);
        Dialog sort = ShadowDialog.getLatestDialog();
        ListView params = (ListView) sort.findViewById(R.id.list);
        // Moving the second sort parameter up and pressing done reorders the list, after which row
        // 0 shows no folder header.
        params.getAdapter().getView(1, null, params).findViewById(R.id.up).performClick();
        sort.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Don't Stop", titleAt(0));
        assertEquals("Echo", titleAt(1));
        assertEquals("Blue", titleAt(2));
        assertFalse(folderShown(0));

        click(R.id.down);
        // Half a second of looper time lets the collapse finish before margins and visibilities
        // are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.ltBottomPlayer.getVisibility());
        assertEquals(View.INVISIBLE, activity.ltBottom.getVisibility());
        assertTrue(panelBottomMargin() < 0);
        // The collapsed panel is pushed down by a negative bottom margin exactly the height of
        // bottom_lt.
        assertEquals(-panel().findViewById(R.id.bottom_lt).getHeight(), panelBottomMargin());
        // The up button belongs to the activity's layout rather than the panel; it swaps the
        // bottom bars back and restores a zero margin.
        activity.findViewById(R.id.up).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.ltBottom.getVisibility());
        assertEquals(View.INVISIBLE, activity.ltBottomPlayer.getVisibility());
        assertEquals(0, panelBottomMargin());
    }

    @Test
    public void ratingRowOnSomeLaunches() {
        Host.reset();
        // With 6 launches saved, this start is the 7th, so row 0 is the rating row; rate_clear
        // dismisses it and row 0 becomes a song row again.
        SharedPrefUtils.savePreferenceInt("CURRENT_NUMBER_OF_ENTER", 6, RuntimeEnvironment.getApplication());
        activity = Host.startMain();
        assertEquals(View.VISIBLE, rateRow().getVisibility());
        rateRow().findViewById(R.id.rate_clear).performClick();
        assertNull(rateRow());
    }

    @Test
    public void connectsAgainWhenLeftWhileConnecting() {
        Host.library(Host.SONGS);
        Host.grantStorage();
        Host.playerService();
        // Android calls no onServiceDisconnected on an unbind; Robolectric does unless told
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // The screen is stopped before any looper work runs, so the service connects only after
        // the screen was left and the binder must not be kept.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start().stop();
        ShadowLooper.idleMainLooper(); // the service connects after the screen was left
        assertNull(screen.get().playerBinder);

        // Starting the screen again must bind anew and this time keep the binder.
        screen.start();
        ShadowLooper.idleMainLooper();
        assertNotNull(screen.get().playerBinder);
    }
}
