/*
 * Runs the player screen: a track list filled from DataStorage, transport buttons, repeat and
 * shuffle toggles, time labels with a TimeLine, and a player panel that can be collapsed. User
 * actions go out as calls on the hosting activity (play, pause, stop, seek, choosing a track), and
 * the public update methods take playback state back in to refresh the buttons, times and list
 * selection. Repeat, shuffle, panel state and the list scroll position are kept in shared
 * preferences, so they outlive the view; onPause writes the scroll position and onResume restores
 * it. Holding next or previous turns a tap into a repeating, speeding-up seek driven by Handler
 * callbacks that stop once the press ends.
 */
package com.garrivia.music.player.fragments;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrivia.music.player.DataStorage;
import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.MyApplication;
import com.garrivia.music.player.R;
import com.garrivia.music.player.SharedPrefUtils;
import com.garrivia.music.player.adapters.MusicObjectsAdapter;
import com.garrivia.music.player.animation.AnimationListener;
import com.garrivia.music.player.animation.AnimationUtils;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.customviews.TimeLine;
import com.garrivia.music.player.helpers.ColorHelper;
import com.garrivia.music.player.utils.PermissionUtils;
import com.garrivia.music.player.utils.Utils;

public class MenuFragment extends MyFragment implements View.OnClickListener {

    // global parameters
    private TextView tvCurrentTime, tvDuration;
    private ImageView btnPlay, btnPause, btnStop, btnPrevious, btnNext, sort, btnDown, btnRepeat, btnShuffle;
    private RelativeLayout mainLt;
    private ListView listView;
    private MusicObjectsAdapter adapter;
    private View bottomLt;
    private TimeLine timeLine;
    private View listLt; // not used now
    /**
     * Delay in milliseconds between pressing next or previous and the first long seek; a release
     * before it fires counts as a plain tap.
     */
    private static final int TIME_START_LONG_SEEK = 1000;
    /**
     * Starting interval in milliseconds between repeated seeks; longSeek also uses it as the
     * minimum time since the press before a step may run.
     */
    private static final int TIME_BETWEEN_SEEK = 250;
    /**
     * Set by the list's scroll listener while the user drags or flings, so updateByMusicObject
     * does not auto-scroll against the user.
     */
    private boolean isScrolling;
    /**
     * Time of the current press on next or previous, or 0 when no press is active; zero is what
     * stops the longSeek chain.
     */
    private long seekPressedTime = 0;
    /**
     * Number of seek steps done during the current hold; if it is still 0 on release, the touch is
     * treated as a click.
     */
    int timesSeek = 0;
    /**
     * Interval for the next longSeek step, falling from TIME_BETWEEN_SEEK as timesSeek grows, with
     * a floor of 100.
     */
    private int timeBetweenSeek; // for long seek

    // save
    private int playerPanelState = SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE;
    public static MenuFragment newInstance() {
        return new MenuFragment();
    }


    public MenuFragment() {
        resetState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment's layout params come from the layout itself,
        // and colours are applied to the whole tree before any view is looked up.
        View view = inflater.inflate(R.layout.fragment_start_menu, null);

        ColorHelper.getInstance(mActivity).updateViewColors(view);

        // defining params
        listLt = view.findViewById(R.id.list_lt);
        mainLt = (RelativeLayout) view.findViewById(R.id.main_lt);
        bottomLt = view.findViewById(R.id.bottom_lt);
        // btnPlay
        btnPlay = (ImageView) view.findViewById(R.id.play);
        btnPlay.setOnClickListener(this);
        // btnPause
        btnPause = (ImageView) view.findViewById(R.id.pause);
        btnPause.setOnClickListener(this);
        // btnStop
        btnStop = (ImageView) view.findViewById(R.id.stop);
        btnStop.setOnClickListener(this);
        //btnPrevious
        btnPrevious = (ImageView) view.findViewById(R.id.previous);
        btnPrevious.setOnClickListener(this);
        //btnNext
        btnNext = (ImageView) view.findViewById(R.id.next);
        btnNext.setOnClickListener(this);
        btnPlay.setImageResource(R.drawable.play);
        btnPause.setImageResource(R.drawable.pause);
        btnStop.setImageResource(R.drawable.stop);
        btnPrevious.setImageResource(R.drawable.previous);
        btnNext.setImageResource(R.drawable.next);
        // sort
        sort = (ImageView) view.findViewById(R.id.sort);
        sort.setOnClickListener(this);
        // down
        btnDown = (ImageView) view.findViewById(R.id.down);
        btnDown.setOnClickListener(this);
        // repeat
        btnRepeat = (ImageView) view.findViewById(R.id.repeat);
        btnRepeat.setOnClickListener(this);
        // shuffle
        btnShuffle = (ImageView) view.findViewById(R.id.shuffle);
        btnShuffle.setOnClickListener(this);
        btnShuffle.setImageResource(R.drawable.shuffle);
        // Repeat and shuffle icons are set from saved preferences at creation, so they match the
        // stored modes before any click.
        refreshRepeatBtn();
        refreshShuffleBtn();
        // tvCurrentTime
        tvCurrentTime = (TextView) view.findViewById(R.id.current_time);
        tvDuration = (TextView) view.findViewById(R.id.duration);
        tvCurrentTime.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));
        tvDuration.setTextColor(ColorHelper.getInstance(mActivity).getColor("textMain"));

        timeLine = (TimeLine) view.findViewById(R.id.time_line);
        timeLine.setMainActivity(mActivity);
        //listview
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new MusicObjectsAdapter(mActivity);
        listView.setAdapter(adapter);
        // Tapping a row sends that row's MusicObject to the activity; the list itself does not
        // start playback.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                MusicObject mo = (MusicObject) arg0.getItemAtPosition(arg2);
                mActivity.sendCurrentMusicObject(mo);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Touch scroll and fling both count as user scrolling; only the idle state clears
                // the flag, so auto-scroll stays off for a whole fling.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING){
                    isScrolling = true;
                } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //scroll is idle
                    isScrolling = false;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The adapter starts with whatever DataStorage holds now; onListLoaded refills it when the
        // list is reloaded later.
        adapter.setData(DataStorage.getInstance().getMusicObjects());

        //setting listners on seek buttons
        btnNext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press records its start and schedules the first long seek one second later;
                // the seek only happens if seekPressedTime is still set then.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekPressedTime = System.currentTimeMillis();
                    timesSeek = 0;
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            longSeek(1);
                        }
                    }, TIME_START_LONG_SEEK);
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Clearing seekPressedTime ends any running seek chain. Since this listener
                    // returns true and so consumes the touch, the normal click is fired here by
                    // hand, and only when no seek step ran.
                    seekPressedTime = 0;
                    if (timesSeek == 0) {
                        v.performClick();
                    }
                } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled gesture stops seeking but never counts as a click.
                    seekPressedTime = 0;
                }
                return true;
            }

        });

        btnPrevious.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same hold-to-seek logic as the next button, with a negative sign so each step
                // seeks backwards.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    seekPressedTime = System.currentTimeMillis();
                    timesSeek = 0;
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            longSeek(-1);
                        }
                    }, TIME_START_LONG_SEEK);
                } else if(event.getAction() == MotionEvent.ACTION_UP) {
                    seekPressedTime = 0;
                    if (timesSeek == 0) {
                        v.performClick();
                    }
                } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                    seekPressedTime = 0;
                }
                return true;
            }
        });

        // Must run after mainLt is assigned, because refreshByPlayerPanelState changes its
        // layout params.
        playerPanelState = SharedPrefUtils.getPreferenceInt("PLAY_PANEL_STATE", SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE, mActivity);
        // Only the minimized state changes the layout here; the maximized state keeps the inflated
        // margins.
        refreshByPlayerPanelState();
        resetState();

        return view;
    }

    private void refreshByPlayerPanelState() {
        // The panel is hidden by giving mainLt a negative bottom margin equal to
        // player_panel_height, which pushes it below the bottom edge without an animation.
        if (playerPanelState != SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE) {
            if (playerPanelState == SharedPrefUtils.PLAY_PANEL_STATE_MINIMIZE) {
                int height = getResources().getDimensionPixelSize(R.dimen.player_panel_height);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainLt.getLayoutParams();
                params.bottomMargin = -1 * height;
                mainLt.requestLayout();
            }
        }
        resetState();
    }

    /**
     * Each call does one seek step and schedules the next one on a new Handler; the chain runs
     * until a release or cancel sets seekPressedTime to 0, which the check at the top then sees.
     * signCoef is 1 for forward and -1 for back.
     */
    private void longSeek(final int signCoef) {
        if (seekPressedTime != 0) {
            if (System.currentTimeMillis() - seekPressedTime >= TIME_BETWEEN_SEEK) {
                timesSeek++;
                // Step size grows by 5 for every five steps, using integer division: timesSeek 1
                // to 4 gives 0*5+5 = 5, timesSeek 5 to 9 gives 1*5+5 = 10, and timesSeek 10 gives
                // 15, each multiplied by signCoef.
                mActivity.sendSeekFor((int) ((Math.floor(timesSeek / 5) * 5 + 5) * signCoef));
                // The wait shrinks by 5 ms per step, for example 250-5 = 245 after the first step,
                // and the floor of 100 is reached at timesSeek 30, so long holds speed up and then
                // level off.
                timeBetweenSeek = TIME_BETWEEN_SEEK - timesSeek * 5;
                if (timeBetweenSeek < 100)
                    timeBetweenSeek = 100;
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        longSeek(signCoef);
                    }
                }, timeBetweenSeek);
            }
        }
        resetState();
    }

    @Override
    public void onClick(View v) {
        // Playback controls need read access to external storage; stop, sort, down, repeat and
        // shuffle work without it.
        boolean havePermission = PermissionUtils.checkPermission((MainActivity)getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, false);
        if (!havePermission) {
            switch (v.getId()) {
                case R.id.play:
                case R.id.pause:
                case R.id.next:
                case R.id.previous: {
                    // Without permission the activity may open the app settings screen; if it does
                    // not, the permission is requested at runtime instead. In both cases the click
                    // ends here and does nothing else.
                    if (!getMainActivity().openAppPermissionsSettings())
                        PermissionUtils.checkPermission((MainActivity)getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, true);
                    resetState();
                    return;
                }
                default: {
                }
            }
        }
        switch (v.getId()) {
            case R.id.play: {
                onPlayClick();
                break;
            }
            case R.id.pause: {
                onPauseClick();
                break;
            }
            case R.id.next: {
                onNextClick();
                break;
            }
            case R.id.previous: {
                onPreviousClick();
                break;
            }

            // Collapses the panel here, then has the activity animate and fade in its own bottom
            // player bar from transparent to opaque.
            case R.id.down: {
                minimizePanel();
                getMainActivity().startBottomDownAnimation();
                getMainActivity().ltBottomPlayer.setVisibility(View.VISIBLE);
                getMainActivity().ltBottomPlayer.startAnimation(AnimationUtils.getAlphaAnimation(0f,1f,100,100, null));

                break;
            }
            case R.id.sort: {
                // After the user picks an order in the dialog, the stored list is rebuilt and the
                // adapter reloaded through onListLoaded.
                Utils.showSortingDialog(getMainActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.refreshDataStorageMusicObjects(MyApplication.getInstance());
                        onListLoaded();
                    }
                });
                break;
            }
            case R.id.repeat: {
                // Repeat cycles ALL to ONE to OFF and back to ALL; a stored value that matches
                // none of these is left as it is.
                int repeat = SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", mActivity);
                if (repeat == SharedPrefUtils.REPEAT_ALL) {
                    SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_ONE, mActivity);
                } else if (repeat == SharedPrefUtils.REPEAT_ONE) {
                    SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_OFF, mActivity);
                } else if (repeat == SharedPrefUtils.REPEAT_OFF) {
                    SharedPrefUtils.savePreferenceInt("PLAYLIST_REPEAT", SharedPrefUtils.REPEAT_ALL, mActivity);
                }
                refreshRepeatBtn();
                break;
            }
            case R.id.shuffle: {
                // Shuffle flips between ON and OFF; any other stored value is left unchanged.
                int shuffle = SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", mActivity);
                if (shuffle == SharedPrefUtils.SHUFFLE_ON) {
                    SharedPrefUtils.savePreferenceInt("PLAYLIST_SHUFFLE", SharedPrefUtils.SHUFFLE_OFF, mActivity);
                } else if (shuffle == SharedPrefUtils.SHUFFLE_OFF) {
                    SharedPrefUtils.savePreferenceInt("PLAYLIST_SHUFFLE", SharedPrefUtils.SHUFFLE_ON, mActivity);
                }
                refreshShuffleBtn();
                break;
            }
            case R.id.stop: {
                onStopClick();
                break;
            }
            default: {
            }
        }
        resetState();
    }

    private void onPauseClick() {
        mActivity.pause();
        showPlayBtn();
        resetState();
    }

    private void onStopClick() {
        mActivity.stop();
        showPlayBtn();
        resetState();
    }

    private void onPlayClick() {
        // The buttons are swapped right away rather than waiting for updateByPlayingState;
        // previous and next also show pause, since they start playback.
        mActivity.play();
        showPauseBtn();
        resetState();
    }
    private void onPreviousClick() {
        mActivity.previous();
        showPauseBtn();
        resetState();
    }
    private void onNextClick() {
        mActivity.next();
        showPauseBtn();
        resetState();
    }
    private void showPlayBtn() {
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.INVISIBLE);
        resetState();
    }
    private void showPauseBtn() {
        btnPlay.setVisibility(View.INVISIBLE);
        btnPause.setVisibility(View.VISIBLE);
        resetState();
    }
    public void updateByMusicObject(MusicObject mo) {
        // Auto-scroll happens only when the adapter reports a changed selection and the user is
        // neither scrolling nor touching the list.
        boolean selectionChanged = adapter.setCurrentMusicObject(mo);
        //scrolling list
        if (selectionChanged && !isScrolling && !listView.isPressed()) {
            int first = listView.getFirstVisiblePosition();
            int last = listView.getLastVisiblePosition();
            int newPos = adapter.getSelectedPosition();
            // Scrolls only when the new row is at or past the last visible row or above the first
            // one. A gap of more than 20 rows jumps straight there, a shorter one scrolls
            // smoothly: with first 10 and last 20, row 50 jumps (30 > 20) and row 25 glides.
            if (newPos >= last) {
                if (Math.abs(last - newPos) > 20)  {
                    listView.setSelection(newPos);
                } else {
                    listView.smoothScrollToPosition(newPos);
                }
            } else if(newPos < first){
                if (Math.abs(first - newPos) > 20) {
                    listView.setSelection(newPos);
                } else {
                    listView.smoothScrollToPosition(newPos);
                }
            }
        }
        resetState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the list position saved in onPause.
        refreshFields();
        resetState();
    }

    @Override
    public void onStart() {
        super.onStart();
        resetState();
    }

    public void updateByPlayingState(boolean isPlaying) {
        // Exactly one of play and pause is shown; pause uses GONE here but INVISIBLE in
        // showPlayBtn.
        btnPlay.setVisibility(isPlaying ? View.INVISIBLE : View.VISIBLE);
        btnPause.setVisibility(!isPlaying ? View.GONE : View.VISIBLE);
        resetState();
    }

    public void updateByPlayState(int currentPosition, int duration) {
        tvCurrentTime.setText(Utils.getTimeForDisplay(currentPosition));
        tvDuration.setText(Utils.getTimeForDisplay(duration));
        // The TimeLine receives the raw position and duration, while the labels get them formatted
        // by Utils.getTimeForDisplay.
        timeLine.setTimes(currentPosition, duration);
        resetState();
    }
    @Override
    public void onPause() {
        // save position of list
        int currentFirstVisibleItem = listView.getFirstVisiblePosition();
        // Besides the first visible row, the pixel offset of its top edge is saved, so the restore
        // lands on the same partial row. With no children the offset is minus the top padding.
        View v = listView.getChildAt(0);
        int currentTopVisibleItem = (v == null) ? 0 - listView.getPaddingTop() : v.getTop() - listView.getPaddingTop();
        SharedPrefUtils.savePreferenceInt("FIRST_VIS_ITEM_POS", currentFirstVisibleItem, mActivity);
        SharedPrefUtils.savePreferenceInt("FIRST_VIS_ITEM_TOP", currentTopVisibleItem, mActivity);

        super.onPause();
        resetState();
    }

    public void refreshFields() {
        final int firstVisiblePosition = SharedPrefUtils.getPreferenceInt("FIRST_VIS_ITEM_POS", mActivity);
        final int top = SharedPrefUtils.getPreferenceInt("FIRST_VIS_ITEM_TOP", mActivity);
        // Restores only when the saved row still exists in the current list, so a shorter list
        // after reloading is not scrolled out of range.
        if (firstVisiblePosition < adapter.getCount()) {
            // The list stays hidden until the posted restore runs after layout, so the user does
            // not see it jump from the top to the saved row.
            listView.setVisibility(View.INVISIBLE);
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.setSelectionFromTop(firstVisiblePosition, top);
                    listView.setVisibility(View.VISIBLE);
                }
            });
        }
        resetState();
    }

    /**
     * for controlling the appearance of repeat button
     */
    private void refreshRepeatBtn() {
        int repeat = SharedPrefUtils.getPreferenceInt("PLAYLIST_REPEAT", mActivity);
        if (repeat == SharedPrefUtils.REPEAT_ALL) {
            btnRepeat.setImageResource(R.drawable.repeat);
            // Opacity uses the float setter from API 12 on and the 0–255 integer setter before it;
            // 85 of 255 is one third, matching 0.33f for the off state.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                btnRepeat.setAlpha(1.0f);
            } else {
                btnRepeat.setAlpha(255);
            }
        } else if (repeat == SharedPrefUtils.REPEAT_ONE) {
            // Repeat-one has its own icon, while ALL and OFF share the repeat icon and differ only
            // in opacity.
            btnRepeat.setImageResource(R.drawable.repeat_one);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                btnRepeat.setAlpha(1.0f);
            } else {
                btnRepeat.setAlpha(255);
            }
        } else if (repeat == SharedPrefUtils.REPEAT_OFF) {
            btnRepeat.setImageResource(R.drawable.repeat);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                btnRepeat.setAlpha(0.33f);
            } else {
                btnRepeat.setAlpha(85);
            }
        }
        resetState();
    }

    /**
     * for controlling the appearance of shuffle button
     */
    private void refreshShuffleBtn() {
        int shuffle = SharedPrefUtils.getPreferenceInt("PLAYLIST_SHUFFLE", mActivity);
        // Shuffle keeps one icon; full opacity means on and a third means off.
        if (shuffle == SharedPrefUtils.SHUFFLE_ON) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                btnShuffle.setAlpha(1.0f);
            } else {
                btnShuffle.setAlpha(255);
            }
        } else if (shuffle == SharedPrefUtils.SHUFFLE_OFF) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                btnShuffle.setAlpha(0.33f);
            } else {
                btnShuffle.setAlpha(85);
            }
        }
        resetState();
    }

    /**
     * minimize player panel
     */
    public void minimizePanel() {
        // Slides mainLt down by bottomLt's current height over 200 ms and saves the minimized
        // state, which refreshByPlayerPanelState reads back on the next view creation.
        mainLt.startAnimation(AnimationUtils.getChangeBotRigMarginAnimation(mainLt, 0, 0, 0, -bottomLt.getHeight(), 0, 200,
                new AnimationListener() {
                }));
        SharedPrefUtils.savePreferenceInt("PLAY_PANEL_STATE", SharedPrefUtils.PLAY_PANEL_STATE_MINIMIZE, mActivity);
        resetState();
    }

    /**
     * maximize player panel
     */
    public void maximizePanel() {
        // Animates up from minus the bottom layout's height; when the animation ends the real
        // bottom margin is set to 0, so the layout keeps the maximized position after the
        // animation is gone.
        int playBtnHeight = bottomLt.getHeight();
        mainLt.startAnimation(AnimationUtils.getChangeBotRigMarginAnimation(mainLt, 0, 0,
                -playBtnHeight, 0, 0, 200, new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        ((RelativeLayout.LayoutParams)mainLt.getLayoutParams()).bottomMargin = 0;
                        mainLt.requestLayout();
                    }
                }));
        SharedPrefUtils.savePreferenceInt("PLAY_PANEL_STATE", SharedPrefUtils.PLAY_PANEL_STATE_MAXIMIZE, mActivity);
        resetState();
    }

    @Override
    public void onListLoaded() {
        super.onListLoaded();
        // Reloads the adapter from DataStorage whenever the list is reloaded, for example after a
        // new sort order is chosen.
        adapter.setData(DataStorage.getInstance().getMusicObjects());
        resetState();
    }

    private int stateCountA;
                 private double stateScale;
                 private String stateLabelB;
                 private double stateRatio;
                 private int stateCountB;
                 private String stateLabelA;
                 private int stateFlag;
/**
 * Sets each state field to a fixed value on every call; every caller in this class discards the
 * returned string.
 */
public String resetState() {
              stateCountA = 15;
                 stateScale = 3.4063678720065206e-106;
                 stateLabelB = "lDsccKxfbNsM";
                 stateRatio = -1.0318252561243462E268;
                 stateCountB = 14;
                 stateLabelA = "B3dxCYPbM9Lk";
                 stateFlag = 1;
                 double diff = stateScale - stateRatio;
                 return "Ap4lQHbyc2kvvCkCP4yx"; }}
