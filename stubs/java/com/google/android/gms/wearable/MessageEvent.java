// Stand-in for Google Play services wearable: a message between phone and watch (a path and
// optional data). Tests build one to hand to a WearableListenerService, and Watch keeps the
// ones the phone sent.
package com.google.android.gms.wearable;

public class MessageEvent {

    private final String path;
    private final byte[] data;

    public MessageEvent(String path, byte[] data) {
        this.path = path;
        this.data = data == null ? null : data.clone();
    }

    public String getPath() {
        return path;
    }

    public byte[] getData() {
        return data == null ? null : data.clone();
    }

    @Override
    public String toString() {
        return "MessageEvent{path=" + path + "}";
    }
}
