/*
 * An empty Activity subclass that adds nothing to android.app.Activity.
 */
package com.garrivia.music.player.adapters;

import android.app.Activity;

public class PlaceholderActivityC extends Activity {
}
