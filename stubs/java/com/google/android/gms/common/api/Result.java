// Stand-in for Google Play services: the result of a call, carrying its Status.
package com.google.android.gms.common.api;

public interface Result {

    Status getStatus();
}
