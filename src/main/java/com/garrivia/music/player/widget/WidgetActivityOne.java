/*
 * Activity with no members of its own, relying only on platform Activity defaults.
 */
package com.garrivia.music.player.widget;

import android.app.Activity;

public class WidgetActivityOne extends Activity {
}
