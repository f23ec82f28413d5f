/*
 * Broadcast receiver whose constructor and each onReceive call only set two private int fields to
 * fixed values, ignoring the context and intent. Its public registered flag starts false and is
 * not changed in this class.
 */
package com.garrivia.music.player.impls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CustBroadcastReceiver extends BroadcastReceiver {

    public boolean registered = false;

    public CustBroadcastReceiver() {
        resetReceiverState();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        resetReceiverState();
    }

    // Assigns fixed values to the filler fields.
    public String resetReceiverState() {
        stateA = 84;stateB = 82;
        return "a8a6tFfqhumux8VZJdTx";
    }

    private int stateA;
    private int stateB;
}
