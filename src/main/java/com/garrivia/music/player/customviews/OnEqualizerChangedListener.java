package com.garrivia.music.player.customviews;

/**
 * An interface to listen for EqualizerView changes.
 */

public interface OnEqualizerChangedListener {
    /**
     * Called after each level change is stored and saved, on every drag step.
     */
    void onEqualizerChanged();
}
