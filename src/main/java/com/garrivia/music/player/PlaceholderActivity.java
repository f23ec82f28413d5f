package com.garrivia.music.player;

import android.app.Activity;

/**
 * Activity with no behaviour of its own.
 */
public class PlaceholderActivity extends Activity {
	
}
