package com.garrivia.music.player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void mainStarts() {
        MainActivity activity = Host.startMain();
        activity.play();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.playerBinder.getState().musicObject);
    }
}
