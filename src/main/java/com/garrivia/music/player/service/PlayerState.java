/*
 * Holds a mutable player snapshot with public fields, passed to listeners and returned by binder
 * calls.
 */
package com.garrivia.music.player.service;

import com.garrivia.music.player.content.MusicObject;

public class PlayerState {

    public MusicObject musicObject;
    public boolean isPlaying;
    public boolean listEmpty;
    public int currentPosition;
    public int duration;
}
