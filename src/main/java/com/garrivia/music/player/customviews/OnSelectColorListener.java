/*
 * Callback interface that hands one chosen color, as an int, to its implementer.
 */
package com.garrivia.music.player.customviews;

public interface OnSelectColorListener {
    void onColorSelected(int color);
}
