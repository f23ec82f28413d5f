// Stand-in for StartApp's ad SDK: the ad handed to AdDisplayListener; it holds no content.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {

    protected Ad() {
    }
}
