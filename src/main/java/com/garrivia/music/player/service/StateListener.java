/*
 * Receives callbacks for state snapshots, track changes and equaBass settings updates.
 */
package com.garrivia.music.player.service;

import com.garrivia.music.player.content.MusicObject;

public interface StateListener {
    void state(PlayerState state);

    void musicObject(MusicObject musicObject);

    void equaBassSettingsUpdated();
}
