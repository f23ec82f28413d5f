/*
 * Declares an Activity subclass with no members, so it keeps every default Activity behavior.
 */
package com.garrivia.music.player.utils;

import android.app.Activity;

public class EmptyActivityOne extends Activity {
}
