/*
 * Checks how MainActivity handles the storage read permission under Robolectric. The activity's
 * request shows up as a started activity carrying the request action. answer() feeds the user's
 * reply back as a result intent. The granted case expects the song list to fill from the library
 * set up beforehand. The denied case expects an empty library, then checks what tapping play does
 * with and without a rationale to show.
 */
package com.garrivia.music.player;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void storagePermission() {
        Host.library(Host.SONGS);
        Host.playerService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Idling runs the queued startup work, so the permission request has been started before
        // the next started activity is read.
        ShadowLooper.idleMainLooper();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        assertArrayEquals(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE},
                asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        // Nothing is loaded before the permission is granted, so the store stays empty even though
        // the host library holds songs.
        assertEquals(0, DataStorage.getInstance().getMusicObjects().size());

        // The grant is made in the host first so that it holds when the activity checks again
        // after the result arrives.
        Host.grantStorage();
        answer(controller, asked, PackageManager.PERMISSION_GRANTED);

        // Both the data store and the visible list's adapter must hold one row per entry of
        // Host.SONGS.
        assertEquals(Host.SONGS.length, DataStorage.getInstance().getMusicObjects().size());
        ListView songs = (ListView) activity.getCurrentFragment().getView().findViewById(R.id.list);
        assertEquals(Host.SONGS.length, songs.getAdapter().getCount());
    }

    @Test
    public void storagePermissionDenied() {
        Host.library(Host.SONGS);
        Host.playerService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        answer(controller, shadowOf(activity).getNextStartedActivity(), PackageManager.PERMISSION_DENIED);
        assertEquals(0, DataStorage.getInstance().getMusicObjects().size());

        // play without the permission: asks again after a denial, else opens the app's settings
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        // Dropping the intent from the launch request makes the next read return only what the
        // play tap started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.play).performClick();
        Intent asked = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // With no rationale to show, the same tap no longer asks but opens the app's details
        // screen in Settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, false);
        activity.findViewById(R.id.play).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Android hands the user's answer on the permission dialog back to the paused activity. */
    private static void answer(ActivityController<MainActivity> controller, Intent asked, int result) {
        MainActivity activity = controller.get();
        // The result is delivered while the activity is paused, as when the permission dialog
        // covers it; resume then lets the activity act on it, and idling runs any loading it
        // posts.
        controller.pause();
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
        controller.resume();
        ShadowLooper.idleMainLooper();
    }
}
