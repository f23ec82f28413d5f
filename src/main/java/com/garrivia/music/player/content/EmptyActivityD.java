/*
 * Declares an Activity subclass that adds no members and inherits all behaviour.
 */
package com.garrivia.music.player.content;

import android.app.Activity;

public class EmptyActivityD extends Activity
{
}
