// Stand-in for StartApp's ad SDK: no ads are fetched or shown; init only remembers the app id.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private static String appId;

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }
}
