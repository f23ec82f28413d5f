// Stand-in for Appnext's ad SDK: no ads are fetched or shown. loadAd makes the ad loaded at once;
// showAd shows nothing and, as if the user closed the ad, posts the close to the main looper,
// where it runs whichever OnAdClosed callback is set by then.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.callbacks.OnAdClosed;

public class Interstitial {

    private boolean loaded;
    private OnAdClosed onAdClosed;

    public Interstitial(Context context, String placementId, InterstitialConfig config) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setOnAdClosedCallback(OnAdClosed onAdClosed) {
        this.onAdClosed = onAdClosed;
    }

    public void showAd() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                OnAdClosed callback = onAdClosed;
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
    }
}
