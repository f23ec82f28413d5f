// Stand-in for Google Play services: a result that the stand-ins have already computed when
// they hand it out, so await returns it at once and callbacks run on the caller's thread.
package com.google.android.gms.common.api;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

public class PendingResult<R extends Result> {

    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        checkNotMainThread();
        return result;
    }

    public R await(long time, TimeUnit unit) {
        checkNotMainThread();
        return result;
    }

    public void setResultCallback(ResultCallbacks<? super R> callbacks) {
        Status status = result.getStatus();
        if (status.isSuccess()) {
            callbacks.onSuccess(result);
        } else {
            callbacks.onFailure(status);
        }
    }

    private static void checkNotMainThread() {
        Looper main = Looper.getMainLooper();
        if (main != null && Looper.myLooper() == main) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
    }
}
