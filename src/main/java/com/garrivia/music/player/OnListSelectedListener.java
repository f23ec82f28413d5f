/*
 * Callback through which a selected ListObject is handed to a listener.
 */
package com.garrivia.music.player;

import com.garrivia.music.player.content.ListObject;

public interface OnListSelectedListener {
	public void onListSelected(ListObject list);
}
