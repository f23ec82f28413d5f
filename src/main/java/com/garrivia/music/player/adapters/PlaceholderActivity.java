/*
 * An Activity subclass with no members, so all its behaviour comes from Activity.
 */
package com.garrivia.music.player.adapters;

import android.app.Activity;

public class PlaceholderActivity extends Activity
{
    
}
