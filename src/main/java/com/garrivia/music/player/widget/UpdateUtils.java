/*
 * Fills a widget's RemoteViews from the current song and play state, then wires its four tap
 * targets. The text area opens the app's launch activity, and the previous, play/pause and next
 * buttons send action strings to PlayerService. Text and icon are chosen first and click intents
 * second; the two halves share only the isPlaying flag. The instance fields and initDefaults are
 * not touched by the static method.
 */
package com.garrivia.music.player.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.garrivia.music.player.R;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.service.PlayerService;

public class UpdateUtils {

    /**
     * Called once per widget instance with a fresh RemoteViews, and it sets every view it touches
     * on every call, so nothing stale survives from an earlier layout. A null song clears both
     * lines and shows the play icon even when isPlaying is true, though the button's click action
     * still follows isPlaying.
     */
    public static void updateRemoteViews(RemoteViews remoteViews, Context context, MusicObject musicObject,
                                         boolean isPlaying) {
        if (musicObject == null) {
            remoteViews.setTextViewText(R.id.text1, "");
            remoteViews.setTextViewText(R.id.text2, "");
            remoteViews.setInt(R.id.play, "setImageResource", R.drawable.play_orange);
        } else {
            // Line one always takes names[0]. Line two is filled only when exactly two names come
            // back, so an array of one or of three leaves it blank.
            String[] names = musicObject.getDisplayNames();
            remoteViews.setTextViewText(R.id.text1, names[0]);
            if (names.length == 2) {
                remoteViews.setTextViewText(R.id.text2, names[1]);
            } else {
                remoteViews.setTextViewText(R.id.text2, "");
            }
            if (isPlaying)
                remoteViews.setInt(R.id.play, "setImageResource", R.drawable.pause_orange);
            else
                remoteViews.setInt(R.id.play, "setImageResource", R.drawable.play_orange);
        }

        //bring activity to front or start it
        Intent resultIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // CLEAR_TOP finishes any activities stacked above the launch activity if it is already
        // running, bringing it forward instead of starting a copy.
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each target gets its own request code so the PendingIntents stay distinct, and
        // FLAG_UPDATE_CURRENT makes a repeat call reuse the existing one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 110, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.text_lt, resultPendingIntent);

        //emit previous
        Intent intent_p = new Intent(context, PlayerService.class);
        intent_p.setAction("ACTION_PREVIOUS");
        PendingIntent pIntent_p = PendingIntent.getService(context, 101, intent_p, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.previous, pIntent_p);

        //emit play/pause
        if (isPlaying) {
            Intent intent_pp = new Intent(context, PlayerService.class);
            intent_pp.setAction("ACTION_PAUSE");
            PendingIntent pIntent_pp = PendingIntent.getService(context, 102, intent_pp, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.play, pIntent_pp);
        } else {
            Intent intent_pp = new Intent(context, PlayerService.class);
            intent_pp.setAction("ACTION_PLAY");
            PendingIntent pIntent_pp = PendingIntent.getService(context, 102, intent_pp, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.play, pIntent_pp);
        }

        //emit next
        Intent intent_n = new Intent(context, PlayerService.class);
        intent_n.setAction("ACTION_NEXT");
        PendingIntent pIntent_n = PendingIntent.getService(context, 103, intent_n, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.next, pIntent_n);

    }


    private int columnCount;
    private int maxItems;
    private int retryCount;
    private String subtitleFormat;
    private double scale;
    private int rowCount;
    private double ratio;
    private int offsetX;
    private int iconSize;
    private int padding;
    private String titleSeparator;

    public UpdateUtils() {
        initDefaults();
    }

    /**
     * Sets the instance fields to fixed values; called from the constructor.
     */
    public String initDefaults() {
        columnCount = 46;
        maxItems = 83;
        retryCount = 5;
        subtitleFormat = "xGhXP4CxIGMh";
        scale = -2.7292059324356793e-187;
        rowCount = 66;
        ratio = -7.406438648663999E290;
        offsetX = 89;
        iconSize = 70;
        padding = 90;
        titleSeparator = "k4neC7YbSvaH";
        titleSeparator.concat(subtitleFormat);
        int sum = iconSize + columnCount;
        return "uXxraBjOLpobXnZ5ulTg";
    }
}
