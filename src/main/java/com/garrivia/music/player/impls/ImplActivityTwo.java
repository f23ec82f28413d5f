/*
 * Empty Activity subclass with no overrides and no fields of its own.
 */
package com.garrivia.music.player.impls;

import android.app.Activity;

public class ImplActivityTwo extends Activity {

}
