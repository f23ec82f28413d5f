/*
 * Empty Activity subclass that adds nothing to the platform Activity behavior.
 */
package com.garrivia.music.player.helpers;

import android.app.Activity;

public class HelperActivityFour extends Activity {

}
