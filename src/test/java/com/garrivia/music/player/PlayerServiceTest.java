/*
 * Exercises PlayerService directly, with no activity. The service from Host.playerService is bound
 * in startService, and deliver() hands intents to onStartCommand. The MediaPlayer the app creates
 * is captured through ShadowMediaPlayer's create listener so the tests can steer it. Tests check
 * the foreground notification's buttons, pausing on headset unplug and on audio focus loss, and
 * what follows a finished song under each repeat and shuffle setting. They also check playing
 * again after stop and a play whose player cannot be built.
 */
package com.garrivia.music.player;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.service.PlayerBinder;
import com.garrivia.music.player.service.PlayerService;
import com.garrivia.music.player.service.PlayerState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private PlayerService service;
    private PlayerBinder binder;
    private MediaPlayer player;

    @Before
    public void startService() {
        // Keeps the latest MediaPlayer the app creates, replacing it on each new creation, so the
        // tests act on the live one.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> player = created);
        Host.library(Host.SONGS);
        Host.grantStorage();
        service = Host.playerService();
        binder = (PlayerBinder) service.onBind(new Intent());
    }

    private void deliver(String action) {
        service.onStartCommand(new Intent(app, PlayerService.class).setAction(action), 0, 0);
        ShadowLooper.idleMainLooper();
    }

    private PlayerState state() {
        ShadowLooper.idleMainLooper();
        // Idling both before and after Host.deliverStarts lets work posted on either side run
        // before the binder's state is read.
        Host.deliverStarts(service);
        ShadowLooper.idleMainLooper();
        return binder.getState();
    }

    private String song() {
        return state().musicObject == null ? null : state().musicObject.title;
    }

    /** The notification's view as the status bar shows it. */
    private View notification() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the RemoteViews of the last foreground notification into a new FrameLayout so
        // its buttons can be found and clicked.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private void tapNotification(int id) {
        notification().findViewById(id).performClick();
    }

    /**
     * The playing song runs to its end (the library's songs last a minute). Android's
     * MediaPlayer.reset() ends the looping the app sets on its bundled clip; Robolectric's keeps
     * it, so it is ended here as Android does.
     */
    private void finishSong() {
        player.setLooping(false);
        // 61 seconds passes the end of a one-minute song by a second, so the completion handling
        // has run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
    }

    @Test
    public void notificationButtons() {
        deliver(PlayerService.ACTION_PLAY);
        // Play with no song chosen starts the first library song, Blue, and puts its title in
        // text2.
        assertEquals("Blue", ((TextView) notification().findViewById(R.id.text2)).getText().toString());
        assertTrue(state().isPlaying);

        // next moves from Blue to Cold and previous back; play toggles pause and play; close
        // stops, clears the song and leaves the foreground.
        tapNotification(R.id.next);
        assertEquals("Cold", song());
        tapNotification(R.id.previous);
        assertEquals("Blue", song());
        tapNotification(R.id.play);
        assertFalse(state().isPlaying);
        tapNotification(R.id.play);
        assertTrue(state().isPlaying);
        tapNotification(R.id.close);
        assertFalse(state().isPlaying);
        assertNull(song());
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void headsetUnplugAndFocusLossPause() {
        deliver(PlayerService.ACTION_PLAY);
        // A plug event with state 1 leaves playback running; only state 0, an unplug, pauses.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        assertTrue(state().isPlaying);
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertFalse(state().isPlaying);

        deliver(PlayerService.ACTION_PLAY);
        // The listener of the last focus request lets the test send focus changes to the service
        // as the system would.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Application.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(state().isPlaying);
        deliver(PlayerService.ACTION_PLAY);
        SharedPrefUtils.savePreferenceBoolean("IS_AUTO_STOP_OFF", true, app);
        // With IS_AUTO_STOP_OFF saved as true, even a full focus loss leaves playback running,
        // while the transient loss above paused it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertTrue(state().isPlaying);
    }

    @Test
    public void finishedSongGoesOnByRepeatAndShuffle() {
        deliver(PlayerService.ACTION_PLAY);
        // With the settings in place at the start, the end of Blue moves on to the next song,
        // Cold.
        finishSong();
        assertEquals("Cold", song());
        assertTrue(state().isPlaying);

        SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_ONE, app);
        // REPEAT_ONE plays Cold again after it ends.
        finishSong();
        assertEquals("Cold", song());
        assertTrue(state().isPlaying);

        SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_ALL, app);
        // Index 3 is the fourth song; from it REPEAT_ALL wraps to the first, Blue, while
        // REPEAT_OFF stops and clears the song.
        binder.setCurrentMusicObject(DataStorage.getInstance().getMusicObjects().get(3));
        finishSong();
        assertEquals("Blue", song());

        SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_OFF, app);
        binder.setCurrentMusicObject(DataStorage.getInstance().getMusicObjects().get(3));
        finishSong();
        assertFalse(state().isPlaying);
        assertNull(song());

        // With shuffle on, playback goes on after the fourth song although repeat is still off.
        SharedPrefUtils.savePreferenceInt("PLAYLIST_SHUFFLE", SharedPrefUtils.SHUFFLE_ON, app);
        binder.setCurrentMusicObject(DataStorage.getInstance().getMusicObjects().get(3));
        finishSong();
        assertTrue(state().isPlaying);
    }

    @Test
    public void sameSongStartsAgainAfterStop() {
        // Uses MusicManager on its own, with a song built from the path of the first library
        // entry.
        MusicManager manager = new MusicManager(app);
        MusicObject song = new MusicObject();
        song.path = Host.SONGS[0][0];
        manager.start(song);
        ShadowLooper.idleMainLooper();
        // Android's player refuses to start once stopped; Robolectric's starts unless told
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        manager.stop();
        manager.start(song);
        ShadowLooper.idleMainLooper();
        // isPlaying being true shows the second start succeeded with the player's state rules
        // emulated.
        assertTrue(manager.isPlaying());
    }

    @Test
    public void noPlayerIsCreated() {
        deliver(PlayerService.ACTION_STOP); // the next play builds a new player
        // Setting the bundled piano clip as a data source now throws IOException, so the new
        // player cannot be built and play leaves no current song.
        ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://" + app.getPackageName()
                + "/" + R.raw.piano_1_short), new IOException("no audio device"));
        deliver(PlayerService.ACTION_PLAY);
        assertNull(song());
    }
}
