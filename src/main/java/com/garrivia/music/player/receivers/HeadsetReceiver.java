/*
 * Pauses playback when a headset is unplugged: for headset-plug broadcasts with the "state" extra
 * at 0, it starts PlayerService with the ACTION_PAUSE action. A state of 1 is only logged.
 */
package com.garrivia.music.player.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garrivia.music.player.service.PlayerService;

public class HeadsetReceiver extends BroadcastReceiver {

    private static final String TAG = "HeadsetReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // The -1 default covers a missing extra, and it falls to the empty default branch, as
            // does any value other than 0 or 1.
            int state = intent.getIntExtra("state", -1);
            switch (state) {
                case 0:
                    Log.d(TAG, "Headset is unplugged");
                    Intent pauseIntent = new Intent(context, PlayerService.class);
                    pauseIntent.setAction("ACTION_PAUSE");
                    context.startService(pauseIntent);
                    break;
                case 1:
                    Log.d(TAG, "Headset is plugged");
                    break;
                default:
            }
        }
    }
}
