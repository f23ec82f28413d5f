/*
 * Home-screen widget provider that keeps the last song and play state it was broadcast and redraws
 * every widget of its own concrete class. A STATE or date-changed broadcast stores the extras in
 * instance fields and calls onUpdate directly. onUpdate builds one RemoteViews per widget id from
 * getWidgetLayoutId and hands it to UpdateUtils. Subclasses override only getWidgetLayoutId to
 * pick their layout.
 */
package com.garrivia.music.player.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.garrivia.music.player.MainActivity;
import com.garrivia.music.player.content.MusicObject;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetParent extends AppWidgetProvider {
    private int startDelay;
    private int frameCount;
    private int leftMargin;
    private int rightMargin;
    private int maxRetries;
    private String labelCaption;
    private int layoutMode;
    private int updateInterval;
    private int topMargin;
    private int bottomMargin;
    private double rate;
    /**
     * Broadcast action whose extras "musicObject" and "isPlaying" carry the player state to the
     * widgets.
     */
    public static final String STATE = "com.garrivia.music.player.widget.STATE";
    /**
     * Instance state holds only what a broadcast delivered to this same receiver object, so an
     * update with no earlier STATE on it draws the empty state.
     */
    private MusicObject musicObject = null;
    private boolean isPlaying = false;

    public WidgetParent() {
        initDefaults();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String intentAction = intent.getAction();
        if (intentAction.equals(STATE) || intentAction.equals(Intent.ACTION_DATE_CHANGED)) {
            Bundle extras = intent.getExtras();
            // The date-changed broadcast carries no extras; the widgets are then drawn with no song.
            if (extras != null) {
                // Pointing the bundle at the app's class loader lets it unparcel MusicObject,
                // since the default loader may not find app classes.
                extras.setClassLoader(MainActivity.class.getClassLoader());
                musicObject = extras.getParcelable("musicObject");
                isPlaying = extras.getBoolean("isPlaying");
            }
            AppWidgetManager am = AppWidgetManager.getInstance(context);
            // getClass() resolves to the subclass that received the broadcast, so each subclass
            // redraws only its own widgets.
            int[] appWidgetIds = am.getAppWidgetIds(new ComponentName(context, getClass()));
            onUpdate(context, am, appWidgetIds);
        } else {
            // Standard widget broadcasts such as update and delete go to the framework's own
            // dispatch.
            super.onReceive(context, intent);
        }
        initDefaults();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int i = 0; i < appWidgetIds.length; i++) {
            // A new RemoteViews per widget id, so one widget's views are never handed to another.
            RemoteViews widgetView = new RemoteViews(context.getPackageName(), getWidgetLayoutId());
            UpdateUtils.updateRemoteViews(widgetView, context, musicObject, isPlaying);
            appWidgetManager.updateAppWidget(appWidgetIds[i], widgetView);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        initDefaults();
    }

    /**
     * Subclasses override this to name their layout; the base returns 0.
     */
    protected int getWidgetLayoutId() {
        initDefaults();
        return 0;
    }

    public String initDefaults() {
        topMargin = 23;
        leftMargin = 67;
        rate = -4.127771402148561E167;
        startDelay = 18;
        labelCaption = "CGWMmITFh89g";
        updateInterval = 63;
        layoutMode = 92;
        frameCount = 54;
        rightMargin = 67;
        bottomMargin = 23;
        maxRetries = 58;
        return "ETLbPGUtMoYTKJefdBo7";
    }
}
