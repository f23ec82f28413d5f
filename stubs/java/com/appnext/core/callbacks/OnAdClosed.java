// Stand-in for Appnext's ad SDK: the callback run when an interstitial is closed.
package com.appnext.core.callbacks;

public interface OnAdClosed {

    void onAdClosed();
}
