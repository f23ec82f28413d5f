// Stand-in for StartApp's ad SDK: no ads are fetched or shown; init does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String id, boolean returnAds) {
    }
}
