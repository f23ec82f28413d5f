package com.garrivia.music.player;

import com.garrivia.music.player.service.MobileForWearService;
import com.garrivia.music.player.service.PlayerBinder;
import com.garrivia.music.player.service.PlayerService;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Watch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private PlayerService service;
    private MobileForWearService phone;

    @Before
    public void quietWatch() {
        // Watch keeps its messages in a static list that outlives each test, so the list is
        // emptied first.
        Watch.clear();
    }

    /** The state the watch receives next, once the phone has acted. */
    private static JSONObject nextState(Runnable action) throws Exception {
        // Counting first makes index before the reply to this action even when older replies are
        // kept; with 3 messages stored, it waits for 4 and reads index 3.
        int before = Watch.received().size();
        action.run();
        ShadowLooper.idleMainLooper();
        // If no reply comes within 5000 ms the list is too short and get(before) throws
        // IndexOutOfBoundsException, which fails the test.
        return new JSONObject(Watch.awaitReceived(before + 1, 5000).get(before).getPath());
    }

    /** The watch sends the action to the phone. */
    private JSONObject press(String action) throws Exception {
        return nextState(() -> {
            phone.onMessageReceived(new MessageEvent(action));
            Host.deliverStarts(service);
        });
    }

    @Test
    public void watchDrivesPlayerAndGetsState() throws Exception {
        Host.library(Host.SONGS);
        Host.grantStorage();
        service = Host.playerService();
        phone = Robolectric.setupService(MobileForWearService.class);

        JSONObject state = press(PlayerService.ACTION_PLAY);
        assertEquals("Bob", state.getString(MobileForWearService.KEY_LINE1));
        assertEquals("Blue", state.getString(MobileForWearService.KEY_LINE2));
        assertTrue(state.getBoolean(MobileForWearService.KEY_PLAYING));
        assertFalse(state.getBoolean(MobileForWearService.KEY_LIST_EMPTY));
        // The expected titles assume the order of Host.SONGS: Blue, then Cold, then Don't Stop.
        assertEquals("Cold", press(PlayerService.ACTION_NEXT).getString(MobileForWearService.KEY_LINE2));
        // a change made on the phone reaches the watch too
        PlayerBinder binder = (PlayerBinder) service.onBind(null);
        // binder.next acts on the phone side with no watch message, so nextState is used here
        // rather than press.
        assertEquals("Don't Stop", nextState(binder::next).getString(MobileForWearService.KEY_LINE2));
        assertFalse(press(PlayerService.ACTION_PAUSE).getBoolean(MobileForWearService.KEY_PLAYING));
        state = press(PlayerService.ACTION_STOP);
        assertFalse(state.getBoolean(MobileForWearService.KEY_PLAYING));
        // After stop the state has no song line at all; the key is missing rather than empty.
        assertFalse(state.has(MobileForWearService.KEY_LINE1));
    }
}
