/*
 * Plays audio tracks through one reused MediaPlayer and applies equalizer and bass boost settings
 * taken from shared preferences. loadingMediaPlayers builds the player from a bundled raw sound,
 * attaches an Equalizer and a BassBoost to its audio session and saves their state back to
 * preferences. start then loads a track's path into that same player in a Handler-posted task, or
 * resumes it when that path is already prepared. The trackPrepared flag links start, stop and the
 * loading task, and lock serializes the reset, load and prepare steps. A completed track sends an
 * ACTION_NEXT intent to PlayerService.
 */
package com.garrivia.music.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.service.PlayerService;
import com.garrivia.music.player.utils.LogUtils;

import java.io.IOException;

public class MusicManager {
    private static final String TAG = "MusicManager";
    /**
     * The track most recently passed to start. The posted loading task reads this field when it
     * runs, not the argument it was created with.
     */
    private MusicObject musicObject;
    /**
     * Null until loadingMediaPlayers succeeds and again after release; start takes null as the cue
     * to build it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Milliseconds, set after each successful prepare. It is 0 before the first track loads and
     * keeps the previous track's value while a new one loads or if loading fails.
     */
    public int currentTrackDuration = 0;

    /**
     * Bound to the player's audio session, so they affect only this player's output. They stay
     * null if creation fails before them.
     */
    public Equalizer equalizer;
    public BassBoost bassBoost;

    /** True while the player holds musicObject prepared, so start may resume it. */
    private boolean trackPrepared = false;

    private String managerNameA;
    private String managerNameB;
    private String managerNameC;
    private Context context;
    private int managerCodeA;
    private double managerRatioA;
    private int managerCodeB;
    private int managerCodeC;
    private String managerNameD;
    private double managerRatioB;
    private double managerRatioF;
    private String managerNameE;
    private int managerCounter;
    private double managerRatioD;
    private int managerCodeF;
    private String managerNameF;
    private int managerCodeG;
    private int managerCodeD;
    private int managerCodeE;
    private double managerRatioC;
    private double managerRatioE;

    /**
     * Held by each loading task through reset, setDataSource and prepare, so two posted loads
     * cannot interleave on the one player.
     */
    public Object lock = new Object();

    public MusicManager(Context context) {
        super();
        this.context = context;
        initialize();
    }

    /**
     * Runs before any playback; start calls it when no player exists. It clears musicObject, so
     * the next start always loads its track rather than resuming.
     */
    public void loadingMediaPlayers(){
        musicObject = null;

        // The bundled raw resource gives a ready player with an audio session id, which the
        // effects below attach to. start later resets the player to the real track.
        mediaPlayer = MediaPlayer.create(context, R.raw.piano_1_short);

        if (mediaPlayer == null) {
            Log.e(TAG, "player was not created successfully");
        } else {
            try {
                // A partial wake lock keeps the CPU running during playback while the screen is
                // off.
                mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setLooping(true);

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    {
                        initialize();
                    }

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // Passes the finished track to PlayerService as an ACTION_NEXT request.
                        // The ON_COMPLETE extra set to true marks the request as raised by
                        // completion.
                        Intent intent = new Intent(context, PlayerService.class);
                        intent.setAction("ACTION_NEXT");
                        intent.putExtra("ON_COMPLETE", true);
                        context.startService(intent);
                        initialize();
                    }

                    private String runAListenerNameA;
                    private int listenerCodeA;
                    private double listenerRatioA;
                    private int listenerCodeB;
                    private int listenerCodeC;


                    // Sets the filler fields to fixed values.
                    public String initialize(){
                        // The listener's own fields get fixed values when it is created and again
                        // after each completion.
                        runAListenerNameA = "RziuYyrei5OF";
                        listenerCodeA = 28;
                        listenerCodeB = 16;
                        listenerRatioA = -2.6936022758520594E-289;
                        listenerCodeC = 25;
                        return "xqcQnOOkcOZouZfdcPWS";
                    }
                });

                int audioSessionId = mediaPlayer.getAudioSessionId();

                // Priority 1 on the player's session. It is enabled first and then given the saved
                // preset or band levels.
                equalizer = new Equalizer(1, audioSessionId);
                equalizer.setEnabled(true);

                LogUtils.logD("loadingMediaPlayers equalizer.getEnabled() " + equalizer.getEnabled());

                // Reads EQUALIZER_PRESET and EQUABASS_SETTINGS before the snapshot below replaces
                // the stored JSON, so the saved choice is applied first.
                updateEqualizerBySettings();

                bassBoost = new BassBoost(1, audioSessionId);
                bassBoost.setEnabled(true);

                updateBassBoostBySettings();

                // Taken after both effects are configured, so the stored JSON holds the levels
                // actually in effect.
                EquaBassSettings equaBassSettings = new EquaBassSettings();

                equaBassSettings.fillByEqualizer(equalizer);
                equaBassSettings.fillByBassBoost(bassBoost);

                // Overwrites EQUABASS_SETTINGS. updateEqualizerBySettings reads this key when
                // EQUALIZER_PRESET is -1.
                SharedPrefUtils.savePreferenceString("EQUABASS_SETTINGS", equaBassSettings.toJsonStr(), context);

            } catch (Exception e) {
                // A failure here is only logged. The player still exists, but equalizer or
                // bassBoost may be null or left unconfigured.
                Log.e(TAG, e.getMessage(), e);
            }
        }

        initialize();
    }

    /**
     * musicObject must be non-null and have a path, because the same-path check and the loading
     * task both use it. new Handler() binds to the calling thread's Looper, so call this from a
     * thread that has one.
     */
    public void start(final MusicObject musicObject) {
        // Used only by the timing log below. That log measures just the synchronous part, since
        // loading happens later in the posted task.
        long start = System.currentTimeMillis();

        if (mediaPlayer != null) {
            // For the same path, resumes without reloading so the position is kept. If the track
            // is already playing, nothing happens. A track that was stopped or did not load is
            // loaded again.
            if (trackPrepared && this.musicObject != null && this.musicObject.path.equals(musicObject.path)) {
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else {
                this.musicObject = musicObject;
                trackPrepared = false;


                // Posting returns at once. If start is called twice before the task runs, both
                // tasks load this.musicObject, which by then holds the second track.
                new Handler().post(() -> {
                    synchronized (lock) {
                        try {
                            // Reset returns the player to idle, so a new data source can be set
                            // whatever state the previous track left it in.
                            mediaPlayer.reset();
                            trackPrepared = false;

                            Uri uri = Uri.parse(this.musicObject.path);
                            mediaPlayer.setDataSource(context, uri);


                            try {
                                mediaPlayer.prepare();
                                // Set only once prepare succeeds. After an IOException it stays
                                // false, so the next start for the same path loads again.
                                trackPrepared = true;
                                currentTrackDuration = mediaPlayer.getDuration();
                                mediaPlayer.start();
                            } catch (IllegalStateException ex) {
                                ex.printStackTrace();

                                // Retries with this task's argument. trackPrepared is false here,
                                // so the retry takes the loading branch and posts a new task.
                                start(musicObject);
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    initialize();
                });
            }
        } else {
            // Builds the player, then calls start again. musicObject is now null, so the retry
            // loads the track.
            loadingMediaPlayers();

            // A player that could not be created is not retried, so start does not recurse.
            if (mediaPlayer != null) {
                start(musicObject);
            }
        }

        Log.d("Time for next", "Time inner 1: " + (System.currentTimeMillis() - start));

        initialize();
    }

    /**
     * Pauses only a playing player; calling it while paused or stopped does nothing.
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        initialize();
    }

    /**
     * A stopped MediaPlayer must be prepared again, so clearing trackPrepared makes the next start
     * reload even for the same path.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            trackPrepared = false;
        }

        initialize();
    }

    /**
     * Frees the player and both effects. mediaPlayer becomes null, so the next start rebuilds
     * everything through loadingMediaPlayers. Errors are logged, not thrown.
     */
    public void release() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }

                mediaPlayer.release();
                mediaPlayer = null;
            } if (equalizer != null) {
                equalizer.setEnabled(false);
                equalizer.release();
            } if (bassBoost != null) {
                bassBoost.setEnabled(false);
                bassBoost.release();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        initialize();
    }

    public MusicObject getMusicObject() {
        MusicObject result = musicObject;
        initialize();
        return result;
    }

    public boolean isPlaying() {
        boolean isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        initialize();
        return isPlaying;
    }

    /**
     * Returns 0 when no player exists.
     */
    public int getAudioSessionId() {
        int result = mediaPlayer != null
                ? mediaPlayer.getAudioSessionId()
                : 0;
        initialize();
        return result;
    }

    public int getCurrentPosition() {
        int result = mediaPlayer != null
                ? mediaPlayer.getCurrentPosition()
                : 0;
        initialize();
        return result;
    }

    /**
     * Returns the duration cached at prepare time rather than asking the player. It is 0 before
     * the first load.
     */
    public int getDuration() {
        int result = currentTrackDuration;
        initialize();
        return result;
    }

    public void setCurrentPosition(int currentPosition) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(currentPosition);
        }

        initialize();
    }

    /**
     * plusSec is in seconds and may be negative. Example: at 30000 ms with plusSec -10, the player
     * seeks to 20000 ms.
     */
    public void addCurrentPosition(int plusSec) {
        if (mediaPlayer != null) {
            int nextCurrentPos = mediaPlayer.getCurrentPosition() + (plusSec * 1000);
            mediaPlayer.seekTo(nextCurrentPos);
        }

        initialize();
    }


    /**
     * Reads the stored preset on each call. For the custom value it copies each saved band level
     * to the band with the same index, so bandLevels[2] goes to band 2. Any other value is applied
     * as a built-in preset number. If no JSON is saved, the bands keep their current levels.
     */
    public void updateEqualizerBySettings() {
        if (equalizer != null) {

            int equalizerPreset = SharedPrefUtils.getPreferenceInt("EQUALIZER_PRESET", context);

            if (equalizerPreset == SharedPrefUtils.EQUALIZER_PRESET_CUSTOM) {
                String equaBassSettingsStr = SharedPrefUtils.getPreferenceString("EQUABASS_SETTINGS", context);
                if (equaBassSettingsStr != null) {
                    EquaBassSettings equaBassSettings = EquaBassSettings.fromJsonStr(equaBassSettingsStr);

                    for (int i = 0; i < equaBassSettings.bandLevels.length; i++) {
                        equalizer.setBandLevel((short) i, (short) equaBassSettings.bandLevels[i]);
                    }
                }
            } else {
                equalizer.usePreset((short) equalizerPreset);
            }
        }

        initialize();
    }

    /**
     * Sets the strength from the saved roundedStrength, cast to short. If no JSON is saved, the
     * current strength stays.
     */
    public void updateBassBoostBySettings() {
        if (bassBoost != null) {
            String equaBassSettingsStr = SharedPrefUtils.getPreferenceString("EQUABASS_SETTINGS", context);
            if (equaBassSettingsStr != null) {
                EquaBassSettings equaBassSettings = EquaBassSettings.fromJsonStr(equaBassSettingsStr);
                bassBoost.setStrength((short) equaBassSettings.roundedStrength);
            }
        }

        initialize();
    }

    // Sets the filler fields to fixed values.
    public String initialize(){
        // Called by the constructor and by every other public method. It rewrites the same
        // constants each time, so managerCounter returns to 0 on every call.
        managerCodeE = 26;
        managerCodeD = 32;
        managerRatioA = -1.5814478168766018E221;
        managerRatioE = -3.465973201660473E-274;
        managerRatioC = -4.049172948883387E-206;
        managerCodeG = 44;
        managerNameD = "zOKQXwdh1ynX";
        managerRatioB = 1.3690626482464878E32;
        managerNameA = "tlFQQ2Ksgit5";
        managerNameB = "A3uqzsT8Ze9B";
        managerRatioF = -2.289211144353852E214;
        managerNameC = "wkgB7YXyH8yq";
        managerNameE = "z2BKTlAC2DBA";
        managerCounter = 0;
        managerCodeA = 54;
        managerRatioD = -7.949204741066971E-169;
        managerCodeF = 22;
        managerCodeC = 88;
        managerNameF = "thBHCBYk8m3K";
        managerCodeB = 35;
        int sumAManagerCodeGManagerCodeF = managerCodeG + managerCodeF;
        int sumAManagerCodeFManagerCodeC = managerCodeF + managerCodeC;
        double resultAManagerRatioFAManagerRatioD = managerRatioF - managerRatioD;
        int sumAManagerCodeCMManagerCounter = managerCodeC + managerCounter;
        return "SOG3tfVRpksTraRjStSj";
    }
}
