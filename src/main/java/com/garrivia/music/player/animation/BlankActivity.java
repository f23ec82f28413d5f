/*
 * Activity subclass with no members; it behaves exactly like a plain Activity.
 */
package com.garrivia.music.player.animation;

import android.app.Activity;

public class BlankActivity extends Activity {

}
