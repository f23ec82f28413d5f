// Stand-in for Google Play services: a client that connects at once to the stand-in APIs it was
// built with (here the Wearable stand-in and its watch); nothing leaves the process.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GoogleApiClient {

    private final List<Api> apis;
    private volatile boolean connected;

    private GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    /** Connects when the client has an API; may not be called on the main thread. */
    public void blockingConnect(long timeout, TimeUnit unit) {
        Looper main = Looper.getMainLooper();
        if (main != null && Looper.myLooper() == main) {
            throw new IllegalStateException("blockingConnect must not be called on the UI thread");
        }
        connected = !apis.isEmpty();
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {

        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        /** Every stand-in API is available. */
        public Builder addApiIfAvailable(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new ArrayList<>(apis));
        }
    }
}
