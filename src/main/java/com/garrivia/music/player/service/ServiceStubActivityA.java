package com.garrivia.music.player.service;

import android.app.Activity;

/**
 * Empty Activity subclass; all behavior comes from the Activity defaults.
 */
public class ServiceStubActivityA extends Activity {
}
