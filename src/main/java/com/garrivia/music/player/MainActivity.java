/*
 * Hosts the player's main screen: a single fragment container driven by a bottom navigation bar, a
 * mini player bar with transport buttons, and an in-app billing connection that unlocks a custom
 * theme. Taps in onClick are routed either to fragment swaps through replaceToFragment, which also
 * records each shown fragment in a list that onBackPressed walks backwards, or to the inherited
 * player binder, whose returned PlayerState is pushed into updateByPlayerState. Theme state lives
 * in shared preferences (CUSTOM_THEME_ENABLED, THEME, the trial start time) and is written by the
 * trial check in onCreate, the purchase check run once billing connects, and onActivityResult
 * after a purchase flow. Music data is loaded only once READ_EXTERNAL_STORAGE is granted, either
 * at creation or later through a runnable deferred to onResume.
 */
package com.garrivia.music.player;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.garrivia.music.player.animation.AnimationListener;
import com.garrivia.music.player.animation.AnimationUtils;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.fragments.EqualizerFragment;
import com.garrivia.music.player.fragments.ListFragment;
import com.garrivia.music.player.fragments.MenuFragment;
import com.garrivia.music.player.fragments.MyFragment;
import com.garrivia.music.player.fragments.SettingsFragment;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.service.PlayerService;
import com.garrivia.music.player.service.PlayerState;
import com.garrivia.music.player.utils.BroadcastUtils;
import com.garrivia.music.player.utils.LogUtils;
import com.garrivia.music.player.utils.PermissionUtils;
import com.garrivia.music.player.utils.Utils;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.torronix.appvalidator.AppValidator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends BaseMessagesActivity
        implements View.OnClickListener{

    /**
     * Lets other components ask this activity to request READ_EXTERNAL_STORAGE again by
     * broadcasting the action below; it is registered at the end of onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        String REQUESTED_READ_EXTERNAL_STORAGE = "REQUESTED_READ_EXTERNAL_STORAGE";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (REQUESTED_READ_EXTERNAL_STORAGE.equals(intent.getAction())) {
                PermissionUtils.checkPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
            }

        }
    };

    private ImageView playBottom;
    private ImageView equalizer;
    private ImageView list;
    private ImageView settings;
    private ImageView btnPlay;
    private ImageView btnPause;
    private ImageView btnPrevious;
    private ImageView btnNext;
    private ImageView btnUp;
    public View ltBottom;
    public View ltBottomPlayer;

    /**
     * True only while startBottomDownAnimation's fade is running; together with the bar's
     * visibility it blocks navigation taps in isBottomPanelAnimatingOrHided.
     */
    private boolean bottomToolbarHiding = false;

    boolean backPressed = false;
    /**
     * Fragments in the order they were shown, used as a manual back stack; onCreate pushes the
     * MenuFragment first, so index 0 is normally the menu.
     */
    private List<MyFragment> fragments = new ArrayList<>();
    /**
     * Work deferred from onRequestPermissionsResult; onResume runs it once and then clears it.
     */
    private Runnable onResumeRunnable;

    /**
     * Applies the theme before setContentView, ends an expired custom theme trial, loads music if
     * storage may be read, wires every button to this activity's onClick, binds the billing
     * service and shows the menu fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garrivia.music.player.MainActivity");
        super.onCreate(savedInstanceState);

        Utils.setSelectedTheme(this);

        long customThemeDemoStartTime = SharedPrefUtils.getPreferenceLong("CUSTOM_THEME_DEMO_START_TIME", getApplicationContext());
        // -1 and -2 both skip the trial check; -2 is written below on expiry, so the unlock dialog
        // appears once. Math.abs also expires the trial if the clock moves backwards, e.g. start
        // 1,000,000,000 and now 1,700,000,000 gives 700,000,000 ms, above the 604,800,000 ms (7
        // days) limit.
        if(customThemeDemoStartTime != -1L && customThemeDemoStartTime != -2L){
            // One week of free custom theme trial has passed
            if(Math.abs(customThemeDemoStartTime - System.currentTimeMillis()) > 604800000L){
                final Dialog dialog = Utils.showQuestionDialog(this, R.string.UnblockCustomTheme);
                // Expiry marks the trial used, drops THEME back to 0 and turns the custom theme
                // off before the layout is inflated, so the current screen keeps the theme already
                // applied above.
                SharedPrefUtils.savePreferenceLong("CUSTOM_THEME_DEMO_START_TIME", -2L, getApplicationContext());
				SharedPrefUtils.savePreferenceInt("THEME", 0, getApplicationContext());
				SharedPrefUtils.savePreferenceBoolean("CUSTOM_THEME_ENABLED", false, getApplicationContext());

                dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mInAppService may still be null if the billing connection has not come
                        // up yet; unlockCustomTheme then finds no product, shows the unavailable
                        // toast from fullCheckIsSkuBought and starts no purchase.
                        unlockCustomTheme();
                        dialog.dismiss();
                    }
                });
                // Only the purchase path is offered here; the trial button is hidden because the
                // trial is already used.
                dialog.findViewById(R.id.try_it).setVisibility(View.GONE);
            }
        }


        setContentView(R.layout.activity_main);

        findViewById(R.id.main_lt).setBackgroundColor(ColorHelper.getInstance(getApplicationContext()).getColor("bgColorMain"));

        // Clears the shared in-memory music store before reloading it, so a re-created activity
        // does not keep stale objects.
        SharedPrefUtils.increaseNumberOfEnter(getApplicationContext());
        DataSource.init(getApplicationContext());
        DataStorage.getInstance().clear();
        // Passing true here (as in the receiver) differs from onClick, which passes false to only
        // test the permission; when it is not granted, loading happens later through
        // onRequestPermissionsResult.
        if(PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, true)){
            Utils.refreshDataStorageMusicObjects(getApplicationContext());
        }


        equalizer = (ImageView) findViewById(R.id.equalizer);
        list = (ImageView) findViewById(R.id.list);
        playBottom = (ImageView) findViewById(R.id.play_bottom);
        settings = (ImageView) findViewById(R.id.settings);
        ltBottom = findViewById(R.id.bottom_lt);
        ltBottomPlayer = findViewById(R.id.bottom_lt_player);

        btnUp = (ImageView) findViewById(R.id.up);
        btnUp.setOnClickListener(this);

        equalizer.setImageResource(R.drawable.equalizer);
        list.setImageResource(R.drawable.list);
        playBottom.setImageResource(R.drawable.play_bottom);
        settings.setImageResource(R.drawable.settings);


        btnPlay = (ImageView) findViewById(R.id.play);
        btnPlay.setOnClickListener(this);
        btnPause = (ImageView) findViewById(R.id.pause);
        btnPause.setOnClickListener(this);
        btnPrevious = (ImageView) findViewById(R.id.previous);
        btnPrevious.setOnClickListener(this);
        btnNext = (ImageView) findViewById(R.id.next);
        btnNext.setOnClickListener(this);

        btnPlay.setImageResource(R.drawable.play);
        btnPause.setImageResource(R.drawable.pause);


        equalizer.setOnClickListener(this);
        list.setOnClickListener(this);
        playBottom.setOnClickListener(this);
        settings.setOnClickListener(this);

        // Binds the in-app billing service explicitly by package; results arrive in mServiceConn
        // and are released in onDestroy.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");

        bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);

        // Pushes the menu onto the fragments list so back navigation always has a root to fall
        // back to.
        replaceToFragment(MenuFragment.newInstance(), true);

        try {
            // Any failure in the validator is caught and printed, so onCreate still finishes; the
            // preference flag makes the free-unlock dialog show at most once.
            AppValidator.isIapToUnlock(this, new AppValidator.OnAppValidatorListener() {
                @Override
                public void validated() {
                    if (SharedPrefUtils.getPreferenceBoolean("CUSTOM_THEME_ENABLED_FREE_APP_1", getApplicationContext()) == false) {
                        SharedPrefUtils.savePreferenceBoolean("CUSTOM_THEME_ENABLED_FREE_APP_1", true, getApplicationContext());
                        try {
                            AppValidator.showDialog(MainActivity.this, "You have unlocked a Custom Theme for free by using torroNix");
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }


        BroadcastUtils.registrationReceiver(this, receiver, "REQUESTED_READ_EXTERNAL_STORAGE");
    }

    /**
     * Null until mServiceConn connects and again after a disconnect; fullCheckIsSkuBought catches
     * the resulting NullPointerException, while getAvailableInAppProduct and buySku catch it as a
     * general Exception.
     */
    IInAppBillingService mInAppService;

    /**
     * Runs before onResume when the permission dialog closes, so the reload is stored in
     * onResumeRunnable and performed once the activity is resumed; the current fragment always
     * receives the raw result as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a single-permission result granting READ_EXTERNAL_STORAGE schedules the reload;
        // denials and multi-permission results just reach the fragment.
        if(grantResults.length == 1 && permissions.length == 1 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onResumeRunnable = new Runnable() {
                @Override
                public void run() {
                    Utils.refreshDataStorageMusicObjects(getApplicationContext());
					getCurrentFragment().onListLoaded();
					sendMusicObjects();
                }
            };
        }
        MyFragment myFragment = getCurrentFragment();
        myFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

	/**
	 * Casts whatever sits in the container to MyFragment; every fragment this activity shows goes
	 * through replaceToFragment, which only accepts MyFragment.
	 */
	public MyFragment getCurrentFragment() {
		return (MyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

    /**
     * Without storage permission the four transport buttons are intercepted and return early,
     * while navigation and list buttons still work; with permission each id is handled below.
     */
    @Override
    public void onClick(View view) {
        boolean haveReadExternalStoragePermission = PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, false);
        if(!haveReadExternalStoragePermission) {
            switch (view.getId()) {
                case R.id.play:
                case R.id.pause:
                case R.id.next:
                case R.id.previous:
                    // openAppPermissionsSettings opens the system settings screen when Android
                    // will no longer show its own request; otherwise the permission is requested
                    // again.
                    if(!openAppPermissionsSettings()) {
                        PermissionUtils.checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    }
                    return;
            }
        }
        switch (view.getId()) {
            case R.id.up:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // The up arrow only works on the menu screen: it maximizes the menu's panel, hides
                // the mini player bar when its animation ends and shows the navigation bar.
                if (fragment instanceof MenuFragment){
                    ((MenuFragment)fragment).maximizePanel();
                    ltBottomPlayer.startAnimation(AnimationUtils.getAlphaAnimation(1, 0, 0, 100, new AnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ltBottomPlayer.setVisibility(View.INVISIBLE);
                        }
                    }));
                    ltBottom.setVisibility(View.VISIBLE);
                    ltBottom.startAnimation(AnimationUtils.getAlphaAnimation(0, 1, 100, 100, null));
                }
                break;
            case R.id.play_bottom:
                // Navigation taps are ignored while the bar is hidden or fading out, and tapping
                // the icon of the screen already shown does nothing, so the fragments list gets no
                // duplicates.
                if(!isBottomPanelAnimatingOrHided()) {
                    fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (!(fragment instanceof MenuFragment)) {
                        replaceToFragment(MenuFragment.newInstance());
                    }
                }
                break;
            case R.id.equalizer:
                if(!isBottomPanelAnimatingOrHided()) {
                    fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (!(fragment instanceof EqualizerFragment)) {
                        replaceToFragment(EqualizerFragment.newInstance());
                    }
                }
                break;
            case R.id.list:
                if(!isBottomPanelAnimatingOrHided()) {
                    fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (!(fragment instanceof ListFragment)) {
                        replaceToFragment(ListFragment.newInstance());
                    }
                }
                break;
            case R.id.settings:
                if(!isBottomPanelAnimatingOrHided()) {
                    fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                    if (!(fragment instanceof SettingsFragment)) {
                        replaceToFragment(SettingsFragment.newInstance());
                    }
                }
                break;
            case R.id.play:
                // The button is switched right away instead of waiting for updateByPlayingState;
                // pause switches back to the play button.
                play();
                showPauseBtn();
                break;
            case R.id.pause:
                pause();
                showPlayBtn();
                break;
            case R.id.next:
                next();
                showPauseBtn();
                break;
            case R.id.previous:
                previous();
                showPauseBtn();
                break;
            // The shared done button is forwarded to whichever fragment is shown.
            case R.id.done:
                fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                if(fragment instanceof MyFragment) {
                    ((MyFragment)fragment).onDoneClick();
                }
                break;
            // List 0 in table_list_info is the working list: opening a saved list, e.g. id 5,
            // deletes every row with list_id 0 and copies list 5's rows into list 0.
            case R.id.open: {
                Utils.selectListForLoad(this, new OnListSelectedListener() {
                    @Override
                    public void onListSelected(ListObject selectedListObject) {
                        // Delete all current infos
                        DataSource.getInstance(getApplicationContext())
                                .removeObject("table_list_info", "list_id = ? ", new String[] {String.valueOf(0)});
                        // Load list Objects
                        DataSource.getInstance(getApplicationContext())
                                .copyListInfos(selectedListObject.id, 0L);

						// Reloads the music store from the new working list and tells the shown
						// fragment so it can redraw.
						Utils.refreshDataStorageMusicObjects(getApplicationContext());
						Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
						if(fragment instanceof MyFragment){
							((MyFragment)fragment).onListLoaded();
						}
					}
                });
            } break;
            // Saving is the reverse of open: the chosen list's rows are deleted and list 0's rows
            // are copied into it, so the target ends up an exact copy of the working list.
            case R.id.save: {
                Utils.selectListForSave(this, new OnListSelectedListener() {
                    @Override
                    public void onListSelected(ListObject selectedListObject) {
                        // Delete all current infos
                        DataSource.getInstance(getApplicationContext())
                                .removeObject("table_list_info", "list_id = ? ", new String[] {String.valueOf(selectedListObject.id)});
						// Save list Objects
						DataSource.getInstance(getApplicationContext())
								.copyListInfos(0L, selectedListObject.id);
						Utils.refreshDataStorageMusicObjects(getApplicationContext());
					}
                });
            } break;
        }
    }

    /**
     * True while startBottomDownAnimation runs or after it has left the bar invisible, including
     * when refreshByPlayerPanelState hides it for the minimized state.
     */
    private boolean isBottomPanelAnimatingOrHided() {
        return bottomToolbarHiding || ltBottom.getVisibility() != View.VISIBLE;
    }

    /**
     * Shows exactly one of the two bottom bars based on the saved panel state, defaulting to
     * maximized; any other stored value leaves both visibilities unchanged.
     */
    private void refreshByPlayerPanelState(){
        int playPanelState = SharedPrefUtils.getPreferenceInt("PLAY_PANEL_STATE", SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE, this);
        if(playPanelState == SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE){
            ltBottomPlayer.setVisibility(View.INVISIBLE);
            ltBottom.setVisibility(View.VISIBLE);
        } else if(playPanelState == SharedPrefUtils.PLAY_PANEL_STATE_MINIMIZE){
            ltBottomPlayer.setVisibility(View.VISIBLE);
            ltBottom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garrivia.music.player.MainActivity");
        super.onResume();
        // Clearing after running keeps a single permission grant from reloading music on every
        // later resume.
        if(onResumeRunnable != null){
            onResumeRunnable.run();
            onResumeRunnable = null;
        }

        refreshByPlayerPanelState();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pops the fragments list instead of the platform back stack: with [Menu, List, Equalizer] and
     * Equalizer shown, Equalizer is removed and List is shown with add=false so it is not pushed
     * again, leaving [Menu, List].
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        try {
            if(fragments.size() > 1 && !(fragment instanceof MenuFragment)){
                fragments.remove(fragments.size() - 1);
                MyFragment itemByPosition = fragments.get(fragments.size() - 1);
                replaceToFragment(itemByPosition, false);
            } else if(!(fragment instanceof MenuFragment)){
                fragments.clear();
                replaceToFragment(MenuFragment.newInstance());
            } else {
                super.onBackPressed();
            }
        } catch (Exception e){
            // If swapping fragments throws, the activity closes after 250 ms instead of crashing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 250);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration done through BroadcastUtils in onCreate before the activity is
        // torn down.
        unregisterReceiver(receiver);
        super.onDestroy();
        // Only unbinds billing while a connection is held; mInAppService is null before connection
        // and after a disconnect.
        if (mInAppService != null) {
            unbindService(mServiceConn);
        }
    }

    /**
     * Starts PlayerService with ACTION_START_APP before binding, so the service keeps running
     * after the activity unbinds in onStop.
     */
    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garrivia.music.player.MainActivity");
        super.onStart();
        running = true;
        Intent serviceIntent = new Intent(getApplicationContext(), PlayerService.class);
        serviceIntent.setAction("ACTION_START_APP");
        startService(serviceIntent);
        bindService();

    }

    /**
     * Mirrors onStart: clears running, cancels the inherited timer and releases the player
     * binding.
     */
    @Override
    protected void onStop() {
        super.onStop();
        running = false;
        timer.cancel();
        timerExecuting = false;
        unbindService();
    }

    /**
     * On connection the binder is wrapped and, for non-free builds, owned purchases are checked so
     * CUSTOM_THEME_ENABLED follows what the account actually owns.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mInAppService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mInAppService = IInAppBillingService.Stub.asInterface(service);

            if(!SharedPrefUtils.isFree()) {
                fullCheckIsSkuBought(SKU_CUSTOM_THEME);
            }
        }
    };


    /**
     * Public entry point that always records the new fragment for back navigation.
     */
    public void replaceToFragment(MyFragment fragment){
        replaceToFragment(fragment, true);
    }

    /**
     * add is false only when onBackPressed re-shows an entry that is already in the fragments
     * list.
     */
    private void replaceToFragment(MyFragment fragment, boolean add) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the swap happen even after onSaveInstanceState, e.g. from a
        // delayed callback, at the cost of that swap not being restored.
        fragmentTransaction.commitAllowingStateLoss();
        if(add) {
            fragments.add(fragment);
        }


        // Marks the matching bottom icon as selected; any other fragment type leaves all four
        // unselected.
        equalizer.setSelected(fragment instanceof EqualizerFragment);
        playBottom.setSelected(fragment instanceof MenuFragment);
        list.setSelected(fragment instanceof ListFragment);
        settings.setSelected(fragment instanceof SettingsFragment);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds one entry before calling super so the saved Bundle is never empty.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    /**
     * Each transport method forwards to the inherited playerBinder and feeds the returned
     * PlayerState to updateByPlayerState; when not bound it does nothing, and this method returns
     * null in every case.
     */
    public MusicObject play() {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.play();
            updateByPlayerState(playerState);
        }
        return null;
    }


    public void pause() {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.pause();
            updateByPlayerState(playerState);
        }
    }

    public void stop() {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.stop();
            updateByPlayerState(playerState);
        }
    }

    public MusicObject previous() {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.previous();
            updateByPlayerState(playerState);
        }
        return null;
    }

    public MusicObject next() {
        if(playerBinder != null) {
            // Logs the elapsed milliseconds after the binder call and again after the UI update,
            // both measured from the same start time.
            long startTime = System.currentTimeMillis();
            PlayerState playerState = playerBinder.next();
            Log.d("Time for next","Time 1: " + (System.currentTimeMillis() - startTime));
            updateByPlayerState(playerState);
            Log.d("Time for next","Time 2: " + (System.currentTimeMillis() - startTime));
        }
        return null;
    }

    public void updateEquaBassSettings() {
        if(playerBinder != null) {
            playerBinder.updateEquaBassSettings();
        }
    }

    /**
     * Sends an absolute position to the binder, while sendSeekFor passes a value to
     * addCurrentPosition, which is added to the current one.
     */
    public void sendCurrentPosition(int position) {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.sendCurrentPosition(position);
            updateByPlayerState(playerState);
        }
    }

    public void sendSeekFor(int seekFor) {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.addCurrentPosition(seekFor);
            updateByPlayerState(playerState);
        }
    }

    public void sendCurrentMusicObject(MusicObject musicObject) {
        if(playerBinder != null) {
            PlayerState playerState = playerBinder.setCurrentMusicObject(musicObject);
            updateByPlayerState(playerState);
        }
    }



    /**
     * Set by showPopupForView before a view is registered for a context menu; 0 until the first
     * call.
     */
    int resMenuId = 0;

    public void showPopupForView(View view, int menuResId) {
        this.resMenuId = menuResId;
        registerForContextMenu(view);
    }

    /**
     * Queries details for one SKU with billing API version 3 and type inapp; returns null when not
     * connected, on any error or non-zero RESPONSE_CODE, or when DETAILS_LIST holds no entries.
     */
    public Product getAvailableInAppProduct(String productSku) {
        Product foundProduct = null;
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add(productSku);

        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        try {
            Bundle skuDetails = mInAppService.getSkuDetails(3, getPackageName(), "inapp", querySkus);
            if (skuDetails != null) {
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> detailsList = skuDetails
                            .getStringArrayList("DETAILS_LIST");

                    // Each entry is a JSON string; if several came back, the last one parsed would
                    // win.
                    for (String thisResponse : detailsList) {
                        JSONObject object = new JSONObject(thisResponse);
                        Product product = new Product();
                        product.sku = object.getString("productId");
                        product.price = object.getString("price");
                        product.name = object.getString("title");
                        product.description = object.getString("description");
                        foundProduct = product;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("getAvailableInAppItems", e.getMessage() != null ? e.getMessage() : "e.getMessage() == null");
        }
		return foundProduct;
	}


	/**
	 * The buy intent is started with the given request code so the result returns to
	 * onActivityResult; a null id becomes the payload string "null" through the string
	 * concatenation.
	 */
	public void buySku(String sku, Object id, int RC_REQUEST_BUY_MUSIC_PLAYER) {
        try {
            Bundle buyIntentBundle = mInAppService.getBuyIntent(3, getPackageName(), sku, "inapp",
                    id + "");

            // RESPONSE_CODE 0 means the billing service produced a buy intent; any other code only
            // shows a toast.
            if(buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        RC_REQUEST_BUY_MUSIC_PLAYER, new Intent(), 0, 0, 0);
            } else {
                Toast.makeText(getApplicationContext(), R.string.SorryButServiceIsUnavailableTryLater, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.e("buySku", e.getMessage() != null ? e.getMessage() : "e.getMessage() == null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The purchase request code doubles as the result check: a missing Intent or any result
        // other than RESULT_OK leaves the theme unchanged.
        if (requestCode == RESULT_CODE_CUSTOM_THEME) {
            if (data == null) {
                return;
            }

            if(resultCode != Activity.RESULT_OK){
                return;
            }

			setCustomThemeEnabled(true);
		}
	}

	/**
	 * Request code passed to buySku by unlockCustomTheme and matched in onActivityResult.
	 */
	public static final int RESULT_CODE_CUSTOM_THEME = 1001;
    public static final String SKU_CUSTOM_THEME = "forsound_customtheme";


    /**
     * Fetches the first page of owned inapp purchases and tests whether sky is among them; only
     * SKU_CUSTOM_THEME also writes the enabled preference, so a refund or lost purchase turns the
     * theme off.
     */
    private boolean fullCheckIsSkuBought(String sky) {
        Bundle ownedItems = null;
        try {
            ownedItems = mInAppService.getPurchases(3, getPackageName(), "inapp", null);
        } catch (RemoteException e) {
            LogUtils.logE(e);
            e.printStackTrace();
            return false;
        } catch (NullPointerException e) {
            // Reached when mInAppService is still null, e.g. unlockCustomTheme called from the
            // trial dialog before billing connects.
            Toast.makeText(getApplicationContext(), R.string.SorryButServiceIsUnavailable, Toast.LENGTH_LONG).show();
            return false;
        }

        int response = ownedItems.getInt("RESPONSE_CODE");
        if (response == 0) {
            ArrayList<String> ownedSkus =
                    ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

            boolean containsSku = ownedSkus.contains(sky);
            if(SKU_CUSTOM_THEME.equals(sky)){
                setCustomThemeEnabled(containsSku);
            }
            return containsSku;
        }
        return false;
    }

    /**
     * Enabling also switches THEME to 2, whereas disabling leaves THEME as it is.
     */
    private void setCustomThemeEnabled(boolean enabled) {
		SharedPrefUtils.savePreferenceBoolean("CUSTOM_THEME_ENABLED", enabled, getApplicationContext());
		if (enabled) {
			SharedPrefUtils.savePreferenceInt("THEME", 2, getApplicationContext());
		}
	}

    /**
     * Starts a purchase only when the SKU is not owned and its details were found; an owned SKU is
     * simply re-enabled as a side effect of fullCheckIsSkuBought.
     */
    public void unlockCustomTheme() {
        Product availableInAppProduct = getAvailableInAppProduct(SKU_CUSTOM_THEME);
        boolean boughtSkuExist = fullCheckIsSkuBought(SKU_CUSTOM_THEME);
        if(!boughtSkuExist && availableInAppProduct != null) {
            buySku(availableInAppProduct.sku, null, RESULT_CODE_CUSTOM_THEME);
        }
    }

    /**
     * Keeps exactly one of play and pause visible, matching the playing state reported to the base
     * class.
     */
    @Override
    protected void updateByPlayingState(boolean playing) {
        super.updateByPlayingState(playing);
        btnPlay.setVisibility(playing ? View.INVISIBLE : View.VISIBLE);
        btnPause.setVisibility(playing ? View.VISIBLE : View.INVISIBLE);
    }

    private void showPlayBtn() {
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.INVISIBLE);
    }

    private void showPauseBtn() {
        btnPlay.setVisibility(View.INVISIBLE);
        btnPause.setVisibility(View.VISIBLE);
    }

    /**
     * Pushes the current music objects to the service and then asks for the resulting state, in
     * that order.
     */
    public void updateServiceMusic() {
        sendMusicObjects();
        refreshState();
    }


    // Returns true when the app settings screen was opened
    public boolean openAppPermissionsSettings() {
        boolean settingsOpened = false;
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again, so in either case the settings screen is opened.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            Toast.makeText(getApplicationContext(), R.string.EnableReadPermission, Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);

            settingsOpened = !settingsOpened;
        }
        return settingsOpened;
    }

    public void startBottomDownAnimation() {
        // The flag stays true until the fade ends, so navigation taps are ignored during the
        // animation and the bar ends invisible.
        bottomToolbarHiding = true;
        ltBottom.startAnimation(AnimationUtils.getAlphaAnimation(1, 0, 0, 100, new AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                ltBottom.setVisibility(View.INVISIBLE);
                bottomToolbarHiding = false;
            }
        }));
    }

}
