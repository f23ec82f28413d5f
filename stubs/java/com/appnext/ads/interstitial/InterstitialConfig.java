// Stand-in for Appnext's ad SDK: interstitial options; only the creative type is kept.
package com.appnext.ads.interstitial;

public class InterstitialConfig {

    private String creativeType = "managed";

    public void setCreativeType(String creativeType) {
        this.creativeType = creativeType;
    }
}
