// Stand-in for Google Play services wearable: a message between phone and watch (its path). Tests build one to hand to a WearableListenerService, and Watch keeps the
// ones the phone sent.
package com.google.android.gms.wearable;

public class MessageEvent {

    private final String path;

    public MessageEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
