/*
 * Checks the order in which Utils.getAllSongsFromSDCARD returns songs, first under the default
 * sort keys and then under keys saved with SortingUtils. files() lists the display names in that
 * order.
 */
package com.garrivia.music.player;

import android.app.Application;

import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.utils.SortingUtils;
import com.garrivia.music.player.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SortingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> files() {
        List<String> files = new ArrayList<>();
        for (MusicObject song : Utils.getAllSongsFromSDCARD(app, Utils.TYPE_MUSIC_OBJECTS_ALL)) {
            files.add(song.displayName);
        }
        return files;
    }

    @Test
    public void sortOrderByFolderArtistSongFileName() {
        Host.grantStorage();
        // each song differs from the one before it by one more sort key
        Host.library(
                new String[] {"/m/Rock Live/a.mp3", "Aria", "Abe", "X"},
                new String[] {"/m/Rock/z.mp3", "Song", "Ann", "X"},
                new String[] {"/m/Rock/y.mp3", "Song", "Ann", "X"},
                new String[] {"/m/Rock/x.mp3", "Alpha", "Ann", "X"},
                new String[] {"/m/Rock/w.mp3", "Zed", "Abe", "X"},
                new String[] {"/m/Jazz/zz.mp3", "Zed", "Zoe", "X"});

        // By default songs sort by folder, artist, song, then file name: Jazz before Rock before
        // Rock Live, Abe before Ann, Alpha before Song, y before z.
        assertEquals("[zz.mp3, w.mp3, x.mp3, y.mp3, z.mp3, a.mp3]", files().toString());

        SortingUtils.saveSortingConstants(new String[] {SortingUtils.SONG, SortingUtils.FILE_NAME}, app);
        // With only song then file name: Alpha (x), Aria (a), Song (y, then z), Zed (w before zz
        // by file name).
        assertEquals("[x.mp3, a.mp3, y.mp3, z.mp3, w.mp3, zz.mp3]", files().toString());
    }
}
