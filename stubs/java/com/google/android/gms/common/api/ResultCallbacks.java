// Stand-in for Google Play services: callbacks told whether a PendingResult succeeded.
package com.google.android.gms.common.api;

public abstract class ResultCallbacks<R extends Result> {

    public abstract void onSuccess(R result);

    public abstract void onFailure(Status status);
}
