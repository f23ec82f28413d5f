/*
 * An empty Activity subclass that adds nothing to the Activity it extends.
 */
package com.garrivia.music.player;

import android.app.Activity;

public class PlaceholderActivity2 extends Activity {
}
