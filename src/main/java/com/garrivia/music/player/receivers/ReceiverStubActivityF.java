/*
 * Declares an Activity subclass with no fields, methods or overrides.
 */
package com.garrivia.music.player.receivers;

import android.app.Activity;

public class ReceiverStubActivityF extends Activity {
}
