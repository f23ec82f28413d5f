/*
 * An Activity subclass with no members; all behavior is inherited from Activity.
 */
package com.garrivia.music.player.fragments;

import android.app.Activity;

public class PlaceholderActivityFive extends Activity {

}
