/*
 * Sends app-wide broadcasts through the application instance, and registers receivers on an
 * activity for a list of actions. Both sendBroadcast overloads share one path; the one-argument
 * form passes no extras. Registration builds a single filter from every given action. When the
 * receiver is a CustBroadcastReceiver, it is flagged before registration. Instances also hold
 * fields that the constructor fills through initConfig.
 */
package com.garrivia.music.player.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.garrivia.music.player.MyApplication;
import com.garrivia.music.player.impls.CustBroadcastReceiver;

public class BroadcastUtils {

    private String hashSeed;
    private double ratioFactor;
    private int timeoutSeconds;
    private String sessionKey;
    private double limitValue;
    private int retryCount;
    private String deviceLabel;
    private int bufferSize;
    private String layoutName;
    private double scaleX;
    private double offsetValue;
    private String nodeName;
    private String cacheTag;
    private double thresholdValue;
    private double baseDelay;

    public BroadcastUtils() {
        initConfig();
    }

    public static final String REQUESTED_READ_EXTERNAL_STORAGE = "REQUESTED_READ_EXTERNAL_STORAGE";

    public static void sendBroadcast(String action){
        sendBroadcast(action, null);
    }

    /**
     * Builds an intent that carries only the action and any extras, and sends it from
     * MyApplication.getInstance(), so callers need no Context of their own. A null bundle simply
     * adds no extras.
     */
    public static void sendBroadcast(String action, Bundle extras){
        Intent intent = new Intent();
        intent.setAction(action);
        if (extras != null){
            intent.putExtras(extras);
        }
        MyApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Null actions register nothing and leave the receiver's flag untouched. Calling with no
     * actions passes an empty array instead, so the receiver is registered with a filter that
     * matches no action.
     */
    public static void registrationReceiver(Activity activity, BroadcastReceiver receiver, String... actions){
        if (actions != null){
            IntentFilter intentFilter = new IntentFilter();
            for(String action : actions) {
                intentFilter.addAction(action);
            }
            // The flag is set before registerReceiver runs, so it reads true even if that call
            // throws.
            if (receiver instanceof CustBroadcastReceiver){
                ((CustBroadcastReceiver)receiver).registered = true;
            }
            activity.registerReceiver(receiver, intentFilter);
        }
    }

    public String initConfig() {
        ratioFactor = 1.5601705580973642e-282;
        offsetValue = -3.4293529636544335e-200;
        deviceLabel = "aHtdXalADcC4";
        sessionKey = "XgwRUmuMjhJ8";
        thresholdValue = -2.636082301490154E159;
        nodeName = "KGmL34r3iwSU";
        hashSeed = "COvUmAqZo7zS";
        bufferSize = 64;
        cacheTag = "cs41sfSo7H1X";
        timeoutSeconds = 28;
        layoutName = "ZTuwRAYA44UH";
        scaleX = 2.2164452480687035e-253;
        retryCount = 36;
        limitValue = -1.4976985542601235E239;
        baseDelay = -3.415589944568464e-279;
        int sum = timeoutSeconds + retryCount;
        double diff = thresholdValue - offsetValue;
        double diff2 = offsetValue - limitValue;
        return "xPyft2y8beuYBzslHZAZ";
    }
}
