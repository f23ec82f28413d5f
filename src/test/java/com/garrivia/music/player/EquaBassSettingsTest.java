/*
 * Checks that EquaBassSettings come back field by field after toJsonStr and fromJsonStr. It also
 * checks that fromJsonStr turns malformed or truncated text into settings whose arrays are empty,
 * not null, instead of failing.
 */
package com.garrivia.music.player;

import com.garrivia.music.player.content.EquaBassSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EquaBassSettingsTest {

    @Test
    public void equaBassSettingsJsonRoundTrip() {
        EquaBassSettings settings = new EquaBassSettings();
        settings.bandLevelRangeMin = -1500;
        settings.bandLevelRangeMax = 1200;
        settings.bandLevels = new int[] {-300, 0, 700, 1200};
        // The quoted preset name checks that toJsonStr escapes quotes, so fromJsonStr reads the
        // same string back.
        settings.presets = new String[] {"Rock", "Hip \"Hop\""};
        settings.roundedStrength = 650;

        EquaBassSettings read = EquaBassSettings.fromJsonStr(settings.toJsonStr());
        assertEquals(-1500, read.bandLevelRangeMin);
        assertEquals(1200, read.bandLevelRangeMax);
        assertArrayEquals(settings.bandLevels, read.bandLevels);
        assertArrayEquals(settings.presets, read.presets);
        assertEquals(650, read.roundedStrength);

        // a broken or cut-off string gives usable settings: what was read, the rest empty
        EquaBassSettings broken = EquaBassSettings.fromJsonStr("not json");
        assertEquals(0, broken.bandLevels.length);
        assertEquals(0, broken.presets.length);
        // This text stops after bandLevels: the two levels are kept, presets is empty rather than
        // null, and roundedStrength stays at 0.
        EquaBassSettings cut = EquaBassSettings.fromJsonStr("{\"bandLevelRangeMin\":-1500,\"bandLevelRangeMax\":1500,\"bandLevels\":[5,6]}");
        assertArrayEquals(new int[] {5, 6}, cut.bandLevels);
        assertEquals(0, cut.presets.length);
        assertEquals(0, cut.roundedStrength);
    }
}
