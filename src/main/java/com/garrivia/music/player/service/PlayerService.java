/*
 * Runs music playback as an Android service that is both bound and started. It keeps a playlist
 * (musicObjects) and an index into it (currentPosition), and drives a MusicManager that it creates
 * when needed and throws away on stop. Commands come in through the binder returned by onBind or
 * as intents to onStartCommand, which the notification buttons built in buildNotification send.
 * Both paths lead to play, pause, stop, next and previous. play resolves the index, records it in
 * playedPositions as history, and puts the service in the foreground. State goes out to one
 * StateListener, to a widget broadcast and to MobileForWearService.
 */
package com.garrivia.music.player.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.garrivia.music.player.DataStorage;
import com.garrivia.music.player.MusicManager;
import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.receivers.HeadsetReceiver;
import com.garrivia.music.player.utils.LogUtils;
import com.garrivia.music.player.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements the audio focus listener so that losing focus can pause playback; onCreate requests
 * focus and onDestroy abandons it.
 */
public class PlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {

    private static final String TAG = null;

    private HeadsetReceiver receiver;
    /**
     * Extra set on an intent once onStartCommand has handled it, so the same Intent object
     * delivered again is not acted on twice.
     */
    private static final String ALREADY_HANDLED = "ALREADY_HANDLED";
    public static final String ACTION_NEXT = "ACTION_NEXT";
    public static final String ACTION_PREVIOUS = "ACTION_PREVIOUS";
    public static final String ACTION_PLAY = "ACTION_PLAY";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    public static final String ACTION_STOP = "ACTION_STOP";
    public static final String ACTION_START_APP = "ACTION_START_APP";
    /**
     * Boolean extra on an ACTION_NEXT intent: true means the track ended by itself rather than
     * through a user tap, which enables the repeat and stop-at-end rules in onStartCommand.
     */
    public static final String ON_COMPLETE = "ON_COMPLETE";

    /**
     * Index into musicObjects. It can briefly fall out of range, because next adds one and
     * previous subtracts one; startPlayerByPosition wraps it before use.
     */
    int currentPosition = 0;
    List<MusicObject> musicObjects = new ArrayList<>();
    /**
     * Set to null by stop(); most callers check for null, and startPlayerByPosition recreates it.
     */
    MusicManager musicManager;
    /**
     * Only one listener is held; addStateListener replaces any earlier one.
     */
    StateListener mStateListener;
    private AudioManager mAudioManager = null;

    /**
     * A fixed id, so each startForeground call replaces the same notification instead of adding a
     * new one.
     */
    private final static int NOTIFICATION_ID = 777;

    /**
     * The service's own play flag. It is set before playback starts and decides which button the
     * notification shows and what state reports say.
     */
    boolean playing = false;
    /**
     * Stack of indices that were actually started. play pushes the index only if it differs from
     * the top, and previous pops from it.
     */
    private List<Integer> playedPositions = new ArrayList<>();
    private Random random = new Random();

    {
        resetScratchState();
    }

    /**
     * Replaces the playlist and tries to keep the loaded track by matching its path. Example: if
     * the loaded track is entry 3 of the new list and currentPosition is already 3, nothing
     * restarts. If currentPosition was 0, it becomes 3 and the track restarts if playing, or stops
     * otherwise. If the track is not found, defPosition is used. History is cleared because its
     * indices referred to the old list.
     */
    public void setMusicObjects(List<MusicObject> pMusicObjects, int defPosition) {
        playedPositions.clear();
        int newCurrentPos = -1;
        // Matches by path string; with duplicate paths the first match wins.
        if (musicManager != null && musicManager.getMusicObject() != null) {
            for (int i = 0; i < pMusicObjects.size(); i++) {
                MusicObject musicObject = pMusicObjects.get(i);
                if (musicObject.path.equals(musicManager.getMusicObject().path)) {
                    newCurrentPos = i;
                    break;
                }
            }
        }

        musicObjects = pMusicObjects;
        // An empty list resets the index and stops, which releases the player.
        if (pMusicObjects.size() == 0) {
            currentPosition = 0;
            stop();
        } else if (currentPosition != newCurrentPos) {
            // Reaching this line means the index moved, so the player must be restarted on the new
            // entry or stopped; play(false) does not reshuffle the start position.
            currentPosition = newCurrentPos == -1 ? defPosition : newCurrentPos;
            if (playing) {
                play(false);
            } else {
                stop();
            }
        }

        resetScratchState();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each transport method calls the service method and builds the returned PlayerState at
        // once. The widget and wear update is posted to a Handler, so it runs after the call
        // returns. new Handler() binds to the calling thread's Looper, so these methods need a
        // thread that has one.
        PlayerBinder binder = new PlayerBinder() {

            private double scratchValue1;
            private double scratchValue2;
            private double scratchValue3;
            private double scratchValue4;
            private String scratchText1;
            private String scratchText2;
            private String scratchText3;
            private String scratchText4;
            private int scratchCount1;
            private int scratchCount2;
            private int scratchCount3;
            private int scratchCount4;
            private int scratchCount5;
            private int scratchCount6;
            private int scratchCount7;
            private int scratchCount8;
            private int scratchCount9;

            {
                resetScratchStateBinder();
            }

            @Override
            public void sendData(ArrayList<MusicObject> pMusicObjects) {
                // Falls back to index 0 when the loaded track is not in the new list.
                setMusicObjects(pMusicObjects, 0);
                resetScratchStateBinder();
            }

            @Override
            public PlayerState getState() {
                // Reports playing only while a manager exists, so a stopped service never reports
                // true.
                PlayerState playerState = getPlayerState(musicManager != null && playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public void addStateListener(StateListener pStateListener) {
                mStateListener = pStateListener;
                resetScratchStateBinder();
            }

            @Override
            public void removeStateListener(StateListener pStateListener) {
                resetScratchStateBinder();
            }

            @Override
            public PlayerState play() {
                // Passing true lets shuffle choose a random start when no track is loaded yet.
                PlayerService.this.play(true);
                new Handler().post(() -> {
                    updateWidgetAndWear(playing);
                    resetScratchStateBinder();
                });
                PlayerState playerState = getPlayerState(playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public PlayerState pause() {
                PlayerService.this.pause();
                new Handler().post(() -> {
                    updateWidgetAndWear(playing);
                    resetScratchStateBinder();
                });
                PlayerState playerState = getPlayerState(playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public PlayerState stop() {
                PlayerService.this.stop();
                new Handler().post(() -> {
                    updateWidgetAndWear(playing);
                    resetScratchStateBinder();
                });
                PlayerState playerState = getPlayerState(playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public PlayerState previous() {
                PlayerService.this.previous();
                new Handler().post(() -> {
                    updateWidgetAndWear(playing);
                    resetScratchStateBinder();
                });
                PlayerState playerState = getPlayerState(playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public PlayerState next() {
                PlayerService.this.next();
                new Handler().post(() -> {
                    updateWidgetAndWear(playing);
                    resetScratchStateBinder();
                });
                PlayerState playerState = getPlayerState(playing);
                resetScratchStateBinder();
                return playerState;
            }

            @Override
            public void updateEquaBassSettings() {
                PlayerService.this.updateEquaBassSettings();
                resetScratchStateBinder();
            }

            @Override
            public PlayerState sendCurrentPosition(int pCurrentPosition) {
                // Seeks within the loaded track. Returns null when there is no manager, so callers
                // must handle null.
                PlayerState resultState = null;
                if (musicManager != null) {
                    musicManager.setCurrentPosition(pCurrentPosition);
                    resultState = getPlayerState(playing);
                }
                resetScratchStateBinder();
                return resultState;
            }

            @Override
            public PlayerState setCurrentMusicObject(MusicObject pCurrentMusicObject) {
                // Creates a manager if stop() removed it, then finds the first playlist entry with
                // the same path, sets the index and plays it. Returns null if no entry matches; in
                // that case the new manager stays idle.
                if (musicManager == null) {
                    musicManager = new MusicManager(getApplicationContext());
                    musicManager.loadingMediaPlayers();
                }

                PlayerState resultState = null;
                if (musicManager != null) {
                    for (int i = 0; i < musicObjects.size(); i++) {
                        MusicObject musicObject = musicObjects.get(i);
                        if (musicObject.path.equals(pCurrentMusicObject.path)) {
                            currentPosition = i;
                            PlayerService.this.play(false);
                            new Handler().post(() -> {
                                updateWidgetAndWear(playing);
                                resetScratchStateBinder();
                            });
                            resultState = getPlayerState(playing);
                            resetScratchStateBinder();
                            return resultState;
                        }
                    }
                }
                resetScratchStateBinder();
                return resultState;
            }

            @Override
            public PlayerState addCurrentPosition(int pPlusSec) {
                PlayerState resultState = null;
                if (musicManager != null) {
                    musicManager.addCurrentPosition(pPlusSec);
                    resultState = getPlayerState(playing);
                }
                resetScratchStateBinder();
                return resultState;
            }

            public String resetScratchStateBinder() {
                scratchCount1 = 82;
                scratchCount3 = 21;
                scratchValue4 = -8.584808513368979E144;
                scratchCount9 = 62;
                scratchValue1 = 6.941957866742958E96;
                scratchCount4 = 97;
                scratchValue3 = 9.893216058924181E175;
                scratchCount7 = 2;
                scratchCount2 = 78;
                scratchCount8 = 69;
                scratchText1 = "evhFvENrZksB";
                scratchText2 = "ZUTTmtl8uRwm";
                scratchText4 = "oK4CCMOKUUQD";
                scratchCount6 = 20;
                scratchCount5 = 50;
                scratchValue2 = 4.722366482869645E22;
                scratchText3 = "YyUMsTzASLaS";
                scratchText2.concat(scratchText4);
                double tmpResult4 = scratchValue4 - scratchValue2;
                double tmpResult2 = scratchValue2 - scratchValue3;
                int tempResult9 = scratchCount3 + scratchCount7;
                return "Ir9BHFuCuMdnbpEKLtzJ";
            }
        };
        resetScratchState();
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Requests permanent focus on the music stream, so later focus changes reach
        // onAudioFocusChange. The player is created up front, and the headset receiver registered
        // here is unregistered in onDestroy.
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        recreatePlayer();
        receiver = new HeadsetReceiver();
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        resetScratchState();
    }

    /**
     * Builds a fresh MusicManager and loads its players. startPlayerByPosition calls this after
     * stop() has set the field to null.
     */
    public void recreatePlayer() {
        musicManager = new MusicManager(getApplicationContext());
        musicManager.loadingMediaPlayers();
        resetScratchState();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Handled intents return START_STICKY. A null intent, which the system passes when it
        // restarts a sticky service, or an intent already marked handled returns START_NOT_STICKY.
        int startMode = START_STICKY;
        if (intent != null && !intent.getBooleanExtra(ALREADY_HANDLED, false)) {
            intent.putExtra(ALREADY_HANDLED, true);
            // This action only starts the service; no playback call is made.
            if (intent.getAction().equals(ACTION_START_APP)) {

            } else if (intent.getAction().equals(ACTION_STOP)) {
                stop();
                sendState(playing, true);

            } else if (intent.getAction().equals(ACTION_PLAY)) {
                play(true);
                sendState(playing, true);
            } else if (intent.getAction().equals(ACTION_PAUSE)) {
                pause();
                sendState(playing, true);
            } else if (intent.getAction().equals(ACTION_NEXT)) {
                boolean isFinish = intent.getBooleanExtra(ON_COMPLETE, false);
                // Track finished by itself. Example with repeat off, shuffle off, a playlist of 5
                // and currentPosition 4: playback stops. With repeat-one, the same index is
                // started again. Otherwise next() advances, and startPlayerByPosition wraps past
                // the end back to 0.
                if (isFinish) {
                    int repeat = SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", getApplicationContext());
                    if (SharedPrefUtils.REPEAT_OFF == repeat
                            && SharedPrefUtils.SHUFFLE_OFF == SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", getApplicationContext())
                            && currentPosition == musicObjects.size() - 1) {
                        stop();
                    } else if (repeat == SharedPrefUtils.REPEAT_ONE) {
                        play(false);
                    } else {
                        next();
                        sendState(playing, true);
                    }
                } else {
                    next();
                    sendState(playing, true);
                }
            } else if (intent.getAction().equals(ACTION_PREVIOUS)) {
                previous();
                sendState(playing, true);
            }
        } else {
            startMode = START_NOT_STICKY;
        }

        resetScratchState();
        return startMode;
    }

    /**
     * Acts only while a listener is attached. It applies the stored equalizer and bass boost
     * settings to the manager, then saves their resulting state as JSON under EQUABASS_SETTINGS.
     * Without a manager it only creates one, with nothing applied or saved, before the listener is
     * notified.
     */
    public void updateEquaBassSettings() {
        if (mStateListener != null) {
            if (musicManager != null) {
                musicManager.updateEqualizerBySettings();
                musicManager.updateBassBoostBySettings();

                EquaBassSettings equaBassSettings = new EquaBassSettings();
                equaBassSettings.fillByEqualizer(musicManager.equalizer);
                equaBassSettings.fillByBassBoost(musicManager.bassBoost);
                SharedPrefUtils.savePreferenceString("EQUABASS_SETTINGS",
                        equaBassSettings.toJsonStr(), getApplicationContext());
            } else {
                musicManager = new MusicManager(getApplicationContext());
                musicManager.loadingMediaPlayers();
            }
            int audioSessionId = musicManager.getAudioSessionId();
            LogUtils.logD("updateEquaBassSettings " + audioSessionId);
            mStateListener.equaBassSettingsUpdated();
        }

        resetScratchState();
    }

    public MusicObject play(boolean playEvent) {
        // Set first so that setMusicObjects, if called below, sees playing as true and restarts
        // playback.
        playing = true;
        // The shuffle start is chosen only for an explicit play request while no track is loaded;
        // resuming a loaded track keeps its index.
        if (playEvent && (musicManager == null || musicManager.getMusicObject() == null)) {
            int shuffle = SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", getApplicationContext());
            if (shuffle == SharedPrefUtils.SHUFFLE_ON && musicObjects.size() > 0) {
                currentPosition = random.nextInt(musicObjects.size());
            }
        }
        MusicObject musicObject = startPlayerByPosition();
        // A null result means the playlist was empty. The list is reloaded from DataStorage into a
        // new ArrayList, so later structural changes to the stored list do not reach the service's
        // playlist. setMusicObjects then calls play(false) again when the index changes, and that
        // nested call reports its own track. This outer call still sends and returns the null from
        // its first attempt.
        if (musicObject == null) {
            Utils.refreshDataStorageMusicObjects(getApplicationContext());
            ArrayList<MusicObject> storedMusicObjects = DataStorage.getInstance().getMusicObjects();
            ArrayList<MusicObject> tmpCopyMusicObjects = new ArrayList<>();
            tmpCopyMusicObjects.addAll(storedMusicObjects);
            int defPosition = 0;

            if (playEvent) {
                int shuffle = SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", getApplicationContext());
                if (shuffle == SharedPrefUtils.SHUFFLE_ON && tmpCopyMusicObjects.size() > 0) {
                    defPosition = random.nextInt(tmpCopyMusicObjects.size());
                }
            }

            setMusicObjects(tmpCopyMusicObjects, defPosition);
        }
        sendMusicObject(musicObject);
        // Pushes only when the index differs from the top, so a repeat-one replay does not grow
        // history. Example: [2,5] stays [2,5] after playing 5, and becomes [2,5,7] after playing
        // 7.
        if (playedPositions.size() == 0 || playedPositions.get(playedPositions.size() - 1) != currentPosition) {
            playedPositions.add(currentPosition);
        }
        // Keeps the service in the foreground with a pause button, so the system treats playback
        // as user-visible.
        setStartForeground(true);

        resetScratchState();
        return musicObject;
    }

    /**
     * buildNotification returns null when no track is loaded; in that case foreground is not
     * started or updated.
     */
    private void setStartForeground(boolean play) {
        Notification notif = buildNotification(play);
        if (notif != null) {
            startForeground(NOTIFICATION_ID, notif);
        }
        resetScratchState();
    }

    /**
     * Picks the dark or white layout from the theme preference. It returns null when no track is
     * loaded, and otherwise fills the texts and binds each button to a service intent.
     */
    public Notification buildNotification(boolean play) {
        Notification notif = null;
        RemoteViews collapsedView;
        if (SharedPrefUtils.getSelectedTheme(getApplicationContext()) == SharedPrefUtils.THEME_DARK) {
            collapsedView = new RemoteViews(getPackageName(),
                    R.layout.notification_small_dark);
        } else {
            collapsedView = new RemoteViews(getPackageName(),
                    R.layout.notification_small_white);
        }

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.icon_notif)
                        .setContent(collapsedView);

        MusicObject musicObject = null;
        if (musicManager != null) {
            musicObject = musicManager.getMusicObject();
        }
        if (musicObject == null) {
            return notif;
        }

        String[] musicNames = new String[0];
        if (musicObject != null) {
            musicNames = musicObject.getDisplayNames();
        }

        // The first display name fills text1. text2 is shown only when there are exactly two names
        // and is hidden otherwise, so one name or three or more leave a single line.
        if (musicNames.length > 0) {
            collapsedView.setTextViewText(R.id.text1, musicNames[0]);
        } else {
            collapsedView.setTextViewText(R.id.text1, "");
        }

        if (musicNames.length == 2) {
            collapsedView.setTextViewText(R.id.text2, musicNames[1]);
            collapsedView.setViewVisibility(R.id.text2, View.VISIBLE);
        } else {
            collapsedView.setTextViewText(R.id.text2, "");
            collapsedView.setViewVisibility(R.id.text2, View.GONE);
        }

        Intent resultIntent = buildResultIntent();
        // Each PendingIntent uses its own request code, and the play and pause slot shares code 2
        // because only one of them is bound at a time. FLAG_UPDATE_CURRENT makes an existing
        // matching PendingIntent take the new intent's extras.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(getApplicationContext(), 10, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        Intent previousIntent = new Intent(getApplicationContext(), PlayerService.class);
        previousIntent.setAction(ACTION_PREVIOUS);
        PendingIntent intentPrevious = PendingIntent.getService(getApplicationContext(), 1,
                previousIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        collapsedView.setOnClickPendingIntent(R.id.previous, intentPrevious);

        // While playing, the centre button shows the pause icon and sends ACTION_PAUSE; otherwise
        // it shows play and sends ACTION_PLAY.
        if (play) {
            Intent pauseIntent = new Intent(getApplicationContext(), PlayerService.class);
            pauseIntent.setAction(ACTION_PAUSE);
            PendingIntent intentPause = PendingIntent.getService(getApplicationContext(), 2,
                    pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            collapsedView.setInt(R.id.play, "setImageResource", R.drawable.pause_orange);
            collapsedView.setOnClickPendingIntent(R.id.play, intentPause);
        } else {
            Intent playIntent = new Intent(getApplicationContext(), PlayerService.class);
            playIntent.setAction(ACTION_PLAY);
            PendingIntent intentPlay = PendingIntent.getService(getApplicationContext(), 2,
                    playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            collapsedView.setInt(R.id.play, "setImageResource", R.drawable.play_orange);
            collapsedView.setOnClickPendingIntent(R.id.play, intentPlay);
        }

        Intent nextIntent = new Intent(getApplicationContext(), PlayerService.class);
        nextIntent.setAction(ACTION_NEXT);
        PendingIntent intentNext = PendingIntent.getService(getApplicationContext(), 3,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        collapsedView.setOnClickPendingIntent(R.id.next, intentNext);

        Intent stopIntent = new Intent(getApplicationContext(), PlayerService.class);
        stopIntent.setAction(ACTION_STOP);
        PendingIntent intentStop = PendingIntent.getService(getApplicationContext(), 4,
                stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        collapsedView.setOnClickPendingIntent(R.id.close, intentStop);

        notif = mBuilder.build();
        // On API 16 and later the expanded form reuses the collapsed view, so the expanded
        // notification shows the same controls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notif.bigContentView = collapsedView;
        }

        return notif;
    }

    private Intent buildResultIntent() {
        // Launches this app's own launcher activity; FLAG_ACTIVITY_CLEAR_TOP brings back an
        // existing instance instead of stacking a new one on top.
        Intent resultIntent = getApplicationContext().getPackageManager().
                getLaunchIntentForPackage(getApplicationContext().getPackageName());
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        resetScratchState();
        return resultIntent;
    }

    /**
     * Keeps the manager and the index, so play can resume the same track. The notification is
     * rebuilt with a play button and the service stays in the foreground.
     */
    public void pause() {
        playing = false;
        if (musicManager != null) {
            musicManager.pause();
        }
        setStartForeground(false);
        resetScratchState();
    }

    /**
     * Releases the manager and sets it to null, resetting the index to 0 only if a manager
     * existed. The notification is removed. playedPositions is kept.
     */
    public void stop() {
        playing = false;
        if (musicManager != null) {
            musicManager.release();
            musicManager = null;
            currentPosition = 0;
        }
        stopForeground(true);
        resetScratchState();
    }

    /**
     * Shuffle picks any index, which can be the current one. Otherwise the index goes up by one,
     * and startPlayerByPosition turns the value past the end into 0.
     */
    public void next() {
        playing = true;
        int shuffle = SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", getApplicationContext());
        // random
        if (shuffle == SharedPrefUtils.SHUFFLE_ON && musicObjects.size() > 0) {
            currentPosition = random.nextInt(musicObjects.size());
        } else {
            currentPosition++;
        }

        play(false);

        resetScratchState();
    }

    /**
     * The top of history is the current track, so it is dropped first. The entry below is then
     * taken and also popped, because play pushes it back. Example: with history [1,4,6] and 6
     * playing, 6 is removed, currentPosition becomes 4, history becomes [1], and play makes it
     * [1,4]. With empty history the index goes down by one, and -1 wraps to the last entry.
     */
    public void previous() {
        playing = true;

        if (playedPositions.size() > 0) {
            playedPositions.remove(playedPositions.size() - 1);
        }
        if (playedPositions.size() > 0) {
            currentPosition = playedPositions.get(playedPositions.size() - 1);
            playedPositions.remove(playedPositions.size() - 1);
        } else {
            currentPosition--;
        }

        play(false);

        resetScratchState();
    }

    /**
     * Recreates the manager if stop() removed it. An empty playlist stops the manager and returns
     * null. Out-of-range indices wrap by one step: with 3 entries, 3 becomes 0 and -1 becomes 2.
     * That is enough here because next and previous move by one and shuffle stays within range.
     */
    private MusicObject startPlayerByPosition() {
        if (musicManager == null) {
            recreatePlayer();
        }
        MusicObject musicObject = null;
        if (musicObjects == null || musicObjects.size() == 0) {
            musicManager.stop();
        } else {
            if (currentPosition >= musicObjects.size()) {
                currentPosition = 0;
            } else if (currentPosition < 0) {
                currentPosition = musicObjects.size() - 1;
            }

            musicObject = musicObjects.get(currentPosition);
            musicManager.start(musicObject);
        }

        resetScratchState();
        return musicObject;
    }

    @Override
    public void onDestroy() {
        mAudioManager.abandonAudioFocus(this);
        if (musicManager != null) {
            musicManager.release();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
        resetScratchState();
    }

    @Override
    public void onLowMemory() {
        resetScratchState();
    }

    /**
     * Forwards the started track to the listener, and that track may be null when nothing could be
     * started.
     */
    private void sendMusicObject(MusicObject musicObject) {
        if (mStateListener != null) {
            mStateListener.musicObject(musicObject);
        }
        resetScratchState();
    }

    /**
     * The parameter shadows the field, so callers pass the flag to report. The widget and wear are
     * updated only when sendMusicObject is true, while the listener always receives a fresh
     * PlayerState.
     */
    public void sendState(boolean playing, boolean sendMusicObject) {
        if (sendMusicObject) {
            updateWidgetAndWear(playing);
        }
        final PlayerState playerState = getPlayerState(playing);
        if (mStateListener != null) {
            mStateListener.state(playerState);
        }

        resetScratchState();
    }

    final void updateWidgetAndWear(boolean playing) {
        // Both outputs report an empty playlist when the list is null or has no entries.
        boolean emptyList = musicObjects == null || musicObjects.size() == 0;

        // widget
        try {
            Intent intent = new Intent();
            intent.setAction("com.garrivia.music.player.widget.STATE");
            if (musicManager != null && musicManager.getMusicObject() != null) {
                intent.putExtra("musicObject", musicManager.getMusicObject());
            }
            intent.putExtra("isPlaying", playing);
            intent.putExtra("listEmpty", emptyList);
            getApplicationContext().sendBroadcast(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        MobileForWearService.sendStateToWear(getApplicationContext(),
                musicManager != null ? musicManager.getMusicObject() : null, playing, emptyList);
        resetScratchState();
    }

    @NonNull
    final PlayerState getPlayerState(boolean playing) {
        boolean emptyList = musicObjects == null || musicObjects.size() == 0;
        PlayerState playerState = new PlayerState();
        if (musicManager != null && musicManager.getMusicObject() != null) {
            playerState.musicObject = musicManager.getMusicObject();
            playerState.currentPosition = musicManager.getCurrentPosition();
            playerState.duration = musicManager.getDuration();
        }

        playerState.isPlaying = playing;
        playerState.listEmpty = emptyList;
        resetScratchState();
        return playerState;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Focus gain constants are positive and loss constants are negative. On gain the code only
        // logs and does not resume playback. On any loss while playing, it pauses and reports
        // state, unless the IS_AUTO_STOP_OFF preference is true.
        if (focusChange > 0) {
            Log.d("onAudioFocusChange", "focusChange to PLAY");
        } else {
            if (playing && !SharedPrefUtils.getPreferenceBoolean("IS_AUTO_STOP_OFF")) {
                pause();
                sendState(playing, true);
            }
            Log.d("onAudioFocusChange", "focusChange to PAUSE");
        }
        resetScratchState();
    }

    private double scratchValue1;
    private double scratchValue2;
    private double scratchValue3;
    private double scratchValue4;
    private double scratchValue5;
    private double scratchValue6;
    private double scratchValue7;
    private double scratchValue8;
    private double scratchValue9;
    private String scratchText1;
    private String scratchText2;
    private String scratchText3;
    private String scratchText4;
    private String scratchText5;
    private String scratchText6;
    private String scratchText7;
    private String scratchText8;
    private String scratchText9;
    private int scratchCount1;
    private int scratchCount2;
    private int scratchCount3;
    private int scratchCount4;
    private int scratchCount5;
    private int scratchCount6;
    private int scratchCount7;
    private int scratchCount8;
    private int scratchCount9;

    public String resetScratchState() {
        scratchValue8 = 3.2245805316322026E-136;
        scratchText8 = "vBgtFRICZQ2Z";
        scratchValue3 = 6.668014432879854E241;
        scratchText2 = "mlwKCRKk595t";
        scratchValue7 = 3.024578143390315E211;
        scratchCount1 = 51;
        scratchValue5 = 1.1178569167125428E-169;
        scratchText9 = "mygI1NQRBvo8";
        scratchValue1 = -2.5057169157114334E-52;
        scratchCount8 = 41;
        scratchValue9 = -1.725436586697641E70;
        scratchValue2 = -1.9615942923083377E58;
        scratchValue4 = -3.110598199326797E273;
        scratchCount4 = 37;
        scratchCount2 = 18;
        scratchCount6 = 51;
        scratchValue6 = -1.633750564784903E-212;
        scratchText5 = "imWNyOfaksUt";
        scratchCount7 = 75;
        scratchCount5 = 85;
        scratchText1 = "kqUHqRTb4MQW";
        scratchText7 = "kN6wfRVIgGMf";
        scratchText6 = "mjGknuAS167Q";
        scratchCount3 = 11;
        scratchCount9 = 15;
        scratchText4 = "RjVGLs478nzB";
        scratchText3 = "RQXp2EUdYtYG";
        int tempResult10 = scratchCount4 + scratchCount5;
        scratchText3.concat(scratchText7);
        int tempResult15 = scratchCount5 + scratchCount9;
        double tmpResult5 = scratchValue5 - scratchValue8;
        scratchText7.concat(scratchText5);
        return "QuRkZy467AE5JaxQ6hrg";
    }
}
