/*
 * Declares an Activity subclass that adds no behavior of its own.
 */
package com.garrivia.music.player.customviews;

import android.app.Activity;

public class PlaceholderActivity extends Activity {
}
