/*
 * Activity with no members, relying only on platform Activity defaults.
 */
package com.torronix.appvalidator;

import android.app.Activity;

public class ValidatorPlaceholderActivity extends Activity {}
