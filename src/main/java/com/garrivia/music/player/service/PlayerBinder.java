/*
 * Defines the abstract binder contract for controlling playback. Each control call, such as play,
 * next or setCurrentMusicObject, returns the resulting PlayerState, and getState reads it without
 * changing anything. Later changes reach objects registered through addStateListener until
 * removeStateListener is called. sendData passes a list of tracks to the implementation.
 */
package com.garrivia.music.player.service;

import android.os.Binder;

import com.garrivia.music.player.content.MusicObject;

import java.util.ArrayList;

public abstract class PlayerBinder extends Binder {

    public abstract PlayerState setCurrentMusicObject(MusicObject musicObject);

    public abstract PlayerState addCurrentPosition(int plusSec);

    public abstract PlayerState sendCurrentPosition(int progressMs);

    public abstract PlayerState play();

    public abstract PlayerState pause();

    public abstract PlayerState next();

    public abstract PlayerState previous();

    public abstract PlayerState stop();

    public abstract void updateEquaBassSettings();

    public abstract PlayerState getState();

    public abstract void addStateListener(StateListener stateListener);

    public abstract void removeStateListener(StateListener stateListener);

    public abstract void sendData(ArrayList<MusicObject> musicObjects);
}
