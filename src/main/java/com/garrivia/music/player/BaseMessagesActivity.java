/*
 * Base activity that binds to PlayerService and mirrors the player's state into whatever fragment
 * sits in fragment_container. bindService starts the connection; onServiceConnected stores the
 * binder, registers a listener whose callbacks are posted to the UI thread, sends the music list
 * and pushes the current state through updateByPlayerState. While playing, a timer calls
 * refreshState every 250 ms, which feeds the binder's state back into updateByPlayerState.
 * bindService and unbindService lock on the activity to guard mBinding and playerBinder.
 */
package com.garrivia.music.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.garrivia.music.player.content.EquaBassSettings;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.fragments.EqualizerFragment;
import com.garrivia.music.player.fragments.MenuFragment;
import com.garrivia.music.player.fragments.MyFragment;
import com.garrivia.music.player.service.PlayerBinder;
import com.garrivia.music.player.service.PlayerService;
import com.garrivia.music.player.service.PlayerState;
import com.garrivia.music.player.service.StateListener;
import com.garrivia.music.player.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class BaseMessagesActivity extends FragmentActivity {
	private int scratchCountA;
	private int scratchCountB;
	private int scratchCountC;
	private int scratchCountD;
	private boolean mBinding;
	private int scratchCountE;
	private int scratchCountF;
	private int scratchCountG;
	private int scratchCountH;
	private int scratchCountI;
	private int scratchCountJ;
	protected PlayerBinder playerBinder = null;
	/**
	 * Read in onServiceConnected: when false, a connection that arrives late is released at once
	 * instead of being used.
	 */
	public boolean running = true;
	protected Timer timer = new Timer();
	private Toast prevEmptyToast = null;
	private Equalizer equalizer = null;
	private BassBoost bassBoost = null;
	private int lastEqualizerAudioSession = 0;
	private int lastBassBoostAudioSession = 0;
	/**
	 * Guards against starting a second polling timer while one is already scheduled.
	 */
	boolean timerExecuting = false;

	private void showEmptyToast() {
		synchronized (this) {
			// Cancelling the previous toast keeps repeated empty-list states from queuing a chain
			// of identical toasts.
			if (prevEmptyToast != null) {
				prevEmptyToast.cancel();
			}
			prevEmptyToast = Toast.makeText(getApplicationContext(),
					R.string.ListEmpty, Toast.LENGTH_SHORT);
			prevEmptyToast.show();
		}
	}

	protected void updateByPlayingState(boolean isPlaying) {

	}

	protected void updateByPlayerState(PlayerState state) {
		// A null state is replaced by a default PlayerState so the fragment and timer logic below
		// need no null checks.
		if (state == null) {
			state = new PlayerState();
		}
		MyFragment f = (MyFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_container);
		// Only a MenuFragment shows track and progress; any other fragment is skipped.
		if (f instanceof MenuFragment) {
			MenuFragment mf = (MenuFragment) f;
			mf.updateByMusicObject(state.musicObject);
			mf.updateByPlayState(state.currentPosition, state.duration);
		}
		updateByPlayingState(state.isPlaying);
		if (f instanceof MenuFragment) {
			((MenuFragment) f).updateByPlayingState(state.isPlaying);
		}
		if (state.isPlaying && !timerExecuting) {
			LogUtils.logD("start timer ");
			// A fresh Timer is created because a cancelled java.util.Timer cannot schedule new
			// tasks.
			timer = new Timer();
			timerExecuting = true;
			// First run after 250 ms, then every 250 ms, so about four state refreshes per second
			// while playing.
			timer.scheduleAtFixedRate(new TimerTask() {

				@Override
				public void run() {
					// TimerTask runs on the timer's own thread, and refreshState() updates fragments,
					// so it is posted to the UI thread.
					runOnUiThread(() -> refreshState());
				}
			}, 250, 250);
		}
		// In this method the timer is stopped only when the list is empty, and that also triggers
		// the empty-list toast.
		if (state.listEmpty) {
			timer.cancel();
			timerExecuting = false;
			showEmptyToast();
		}
	}

	ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			playerBinder = (PlayerBinder) binder;
			// Cleared before the check below, so the next start binds again even when this
			// connection is dropped.
			mBinding = false;
			// The activity stopped while binding was pending, so the connection is released and no
			// listener is registered.
			if (!running) {
				BaseMessagesActivity.this.unbindService();
				return;
			}

			playerBinder.addStateListener(new StateListener() {

				@Override
				public void musicObject(MusicObject musicObject) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							MyFragment f = (MyFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment_container);
							if (f instanceof MenuFragment) {
								((MenuFragment) f)
										.updateByMusicObject(musicObject);
							}
						}
					});
				}

				@Override
				public void state(PlayerState state) {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							BaseMessagesActivity.this.updateByPlayerState(state);
						}
					});
				}

				@Override
				public void equaBassSettingsUpdated() {
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							MyFragment f = (MyFragment) getSupportFragmentManager()
									.findFragmentById(R.id.fragment_container);
							if (f instanceof EqualizerFragment) {
								EqualizerFragment ef = (EqualizerFragment) f;
								// A null string means no settings are stored, and the equalizer
								// view is left unchanged.
								String settingsString = SharedPrefUtils
										.getPreferenceString("EQUABASS_SETTINGS",
												getApplicationContext());
								if (settingsString != null) {
									EquaBassSettings eqs = EquaBassSettings
											.fromJsonStr(settingsString);
									ef.updateEqualizer(eqs);
								}
							}
						}
					});
				}
			});

			// Once listeners are in place, the activity's music list is handed to the service and
			// the current state is pulled once, so the UI is filled without waiting for the first
			// callback.
			BaseMessagesActivity.this.sendMusicObjects();
			BaseMessagesActivity.this.updateByPlayerState(playerBinder
					.getState());
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mBinding = false;
			// Clearing the binder turns sendMusicObjects and refreshState into no-ops until the
			// service connects again.
			playerBinder = null;
		}
	};

	protected void bindService() {
		synchronized (this) {
			// mBinding blocks a second bind while one is pending; either connection callback
			// clears it.
			if (!mBinding) {
				mBinding = true;
				Intent svc = new Intent(MyApplication.getInstance(),
						PlayerService.class);
				MyApplication.getInstance().bindService(svc, serviceConnection,
						Context.BIND_AUTO_CREATE);
			}
		}
	}

	protected void unbindService() {
		synchronized (this) {
			// Release information about the service's state.
			if (playerBinder != null) {
				MyApplication.getInstance().unbindService(serviceConnection);
			}
			playerBinder = null;
		}
	}

	public BaseMessagesActivity() {
		super();
		// Puts fixed starting values into the scratch counters; the returned string is ignored
		// here.
		resetConfigValues();
	}

	public void sendMusicObjects() {
		// Does nothing when not bound; the list is sent again from onServiceConnected.
		if (playerBinder != null) {
			playerBinder.sendData(DataStorage.getInstance().getMusicObjects());
		}
	}

	public void refreshState() {
		// Called by the polling timer on the UI thread; skipped when no service is bound.
		if (playerBinder != null) {
			updateByPlayerState(playerBinder.getState());
		}
	}

	public String resetConfigValues() {
		this.scratchCountE = 65;
		this.scratchCountB = 37;
		this.scratchCountA = 33;
		this.scratchCountG = 85;
		this.scratchCountH = 63;
		this.scratchCountD = 3;
		this.scratchCountI = 83;
		this.scratchCountC = 97;
		this.scratchCountF = 36;
		this.scratchCountJ = 88;
		return "gmGOT6WPHOd5b4qbtpWc";
	}
}
