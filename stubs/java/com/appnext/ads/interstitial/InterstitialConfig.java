// Stand-in for Appnext's ad SDK: interstitial options, which change nothing here.
package com.appnext.ads.interstitial;

public class InterstitialConfig {

    public void setCreativeType(String creativeType) {
    }
}
