/*
 * Exercises the list screen through MainActivity. Spinners open add and remove screens, rows are
 * tapped by their text, and done or a dialog's buttons commit the change. Host.startMain supplies
 * the songs and a bound PlayerService before the screen is opened. After each step, assertList
 * compares the current list as held in four places: DataStorage, stored list 0, the player and the
 * screen's rows, so every change must reach all four. Saved lists are read straight from the
 * database through DataSource.
 */
package com.garrivia.music.player;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.content.MusicObject;
import com.garrivia.music.player.database.DataSource;
import com.garrivia.music.player.fragments.ListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Job 4: the list screen and its add, remove, save and open screens. */
@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    /**
     * Paths from Host.SONGS: Rock holds Don't Stop and Echo by Ann on album First, and Jazz holds
     * Blue by Bob on Second and Cold by Cid on Third.
     */
    private static final String DONT_STOP = Host.SONGS[0][0];
    private static final String ECHO = Host.SONGS[1][0];
    private static final String BLUE = Host.SONGS[2][0];
    private static final String COLD = Host.SONGS[3][0];

    @Test
    public void addScreensAndAddAll() {
        MainActivity activity = openListScreen();
        // As this test uses them, both spinners' positions mean 1 songs, 2 folders, 3 artists, 4
        // albums and 5 everything. Removing everything asks for confirmation first.
        choose(activity, R.id.clear, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertList(activity);

        choose(activity, R.id.add, 4);
        // Adding album Third brings only Cold; each later add puts that choice's songs alongside
        // what is already listed.
        tapRow(activity, "Third");
        done(activity);
        assertList(activity, COLD);

        choose(activity, R.id.add, 3);
        tapRow(activity, "Bob");
        done(activity);
        assertList(activity, BLUE, COLD);

        choose(activity, R.id.add, 1);
        // The songs screen lists only songs not yet on the list: Don't Stop and Echo out of the
        // four.
        assertEquals(2, rows(activity).getAdapter().getCount());
        tapRow(activity, "Echo");
        done(activity);
        assertList(activity, ECHO, BLUE, COLD);

        choose(activity, R.id.add, 2);
        tapRow(activity, "Rock");
        done(activity);
        assertList(activity, DONT_STOP, ECHO, BLUE, COLD);

        // Adding everything opens no dialog and leaves the four songs as they were, with no
        // duplicates added.
        choose(activity, R.id.add, 5);
        assertList(activity, DONT_STOP, ECHO, BLUE, COLD);
    }

    @Test
    public void removeScreensAndRemoveAll() {
        MainActivity activity = openListScreen();
        assertList(activity, DONT_STOP, ECHO, BLUE, COLD);

        // Several rows can be tapped before done removes them all at once.
        choose(activity, R.id.clear, 1);
        tapRow(activity, "Don't Stop");
        tapRow(activity, "Cold");
        done(activity);
        assertList(activity, ECHO, BLUE);

        // Each removal below starts again from all four songs, so its result shows only what that
        // one choice takes away.
        choose(activity, R.id.add, 5);
        choose(activity, R.id.clear, 2);
        tapRow(activity, "Rock");
        done(activity);
        assertList(activity, BLUE, COLD);

        choose(activity, R.id.add, 5);
        choose(activity, R.id.clear, 3);
        tapRow(activity, "Ann");
        tapRow(activity, "Cid");
        done(activity);
        assertList(activity, BLUE);

        choose(activity, R.id.add, 5);
        choose(activity, R.id.clear, 4);
        // Album First holds both Rock songs, leaving Blue and Cold.
        tapRow(activity, "First");
        done(activity);
        assertList(activity, BLUE, COLD);

        choose(activity, R.id.clear, 5);
        // Cancel leaves the list unchanged; only done on the confirmation clears it, after which
        // the player reports an empty list.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertList(activity, BLUE, COLD);
        choose(activity, R.id.clear, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        assertList(activity);
        assertTrue(activity.playerBinder.getState().listEmpty);
    }

    @Test
    public void saveOpenAndDeleteLists() {
        MainActivity activity = openListScreen();
        // Saving under two new names creates two stored lists, each holding the current four songs
        // in order.
        Dialog dialog = press(activity, R.id.save);
        ((EditText) dialog.findViewById(R.id.name)).setText("Mix");
        dialog.findViewById(R.id.done).performClick();
        dialog = press(activity, R.id.save);
        ((EditText) dialog.findViewById(R.id.name)).setText("Two");
        dialog.findViewById(R.id.done).performClick();
        long mix = listId("Mix");
        assertEquals(Arrays.asList(DONT_STOP, ECHO, BLUE, COLD), rowsOfList(mix));

        choose(activity, R.id.clear, 1);
        tapRow(activity, "Echo");
        done(activity);
        dialog = press(activity, R.id.save);
        // Tapping an existing name in the save dialog overwrites that list with the current one,
        // so Mix loses Echo.
        tapRow(dialog, "Mix");
        dialog.findViewById(R.id.done).performClick();
        assertEquals(Arrays.asList(DONT_STOP, BLUE, COLD), rowsOfList(mix));

        choose(activity, R.id.clear, 5);
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        // With the current list cleared, opening Mix makes its three songs the current list again.
        dialog = press(activity, R.id.open);
        tapRow(dialog, "Mix");
        dialog.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertList(activity, DONT_STOP, BLUE, COLD);

        dialog = press(activity, R.id.save);
        // Deleting one of two lists leaves the list area visible. Deleting the last one shows the
        // empty notice and removes its stored rows too, while the current list stays as it was.
        deleteRow(dialog, "Two");
        assertEquals(Collections.singletonList("Mix"), names());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.list_lt).getVisibility());
        dialog.findViewById(R.id.cancel).performClick();
        dialog = press(activity, R.id.open);
        deleteRow(dialog, "Mix");
        assertEquals(Collections.emptyList(), names());
        assertEquals(Collections.emptyList(), rowsOfList(mix));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lists_is_empty).getVisibility());
        assertList(activity, DONT_STOP, BLUE, COLD);
    }

    @Test
    public void folderScreensTakeOnlyTheChosenFolder() {
        // Ro_k differs from Rock by one character, and Rocks starts with Rock, so each folder
        // choice must take exactly the songs in that folder.
        String fly = Host.MUSIC + "/Rocks/Fly.mp3";
        String gold = Host.MUSIC + "/Ro_k/Gold.mp3";
        List<String[]> songs = new ArrayList<>(Arrays.asList(Host.SONGS));
        songs.add(new String[] {fly, "Fly", "Dee", "Fourth"});
        songs.add(new String[] {gold, "Gold", "Eve", "Fifth"});
        MainActivity activity = openListScreen(songs.toArray(new String[0][]));

        choose(activity, R.id.clear, 2);
        tapRow(activity, "Ro_k");
        done(activity);
        // These checks use assertStored, because assertList's player check only walks Host.SONGS.
        assertStored(DONT_STOP, ECHO, BLUE, COLD, fly);
        choose(activity, R.id.clear, 2);
        tapRow(activity, "Rock");
        done(activity);
        assertStored(BLUE, COLD, fly);
        choose(activity, R.id.clear, 2);
        tapRow(activity, "Rocks");
        done(activity);
        // Adding Rock back restores Don't Stop and Echo, but not Fly from Rocks.
        choose(activity, R.id.add, 2);
        tapRow(activity, "Rock");
        done(activity);
        assertStored(DONT_STOP, ECHO, BLUE, COLD);
    }

    private static void assertStored(String... paths) {
        List<String> expected = new ArrayList<>(Arrays.asList(paths));
        Collections.sort(expected);
        // List id 0 holds the current list; both sides are sorted, so only membership is compared.
        List<String> stored = new ArrayList<>(rowsOfList(0));
        Collections.sort(stored);
        assertEquals(expected, stored);
    }

    private static MainActivity openListScreen() {
        return openListScreen(Host.SONGS);
    }

    private static MainActivity openListScreen(String[][] songs) {
        MainActivity activity = Host.startMain(null, songs);
        // The list button under ltBottom switches to the list fragment; idling lets the fragment
        // change finish.
        activity.ltBottom.findViewById(R.id.list).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof ListFragment);
        return activity;
    }

    private static void choose(MainActivity activity, int spinner, int position) {
        ((Spinner) activity.getCurrentFragment().getView().findViewById(spinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    private static ListView rows(MainActivity activity) {
        return activity.getCurrentFragment().getView().findViewById(R.id.list);
    }

    private static void tapRow(MainActivity activity, String text) {
        row(rows(activity), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void tapRow(Dialog dialog, String text) {
        row((ListView) dialog.findViewById(R.id.list), text).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void deleteRow(Dialog dialog, String name) {
        row((ListView) dialog.findViewById(R.id.list), name).findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(ListView list, String text) {
        // Idles first so the list has laid out its rows; only its current children are searched. A
        // row matches when text1, text2 or name ends with the text, so a row with a longer label
        // still matches by its ending.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            for (int id : new int[] {R.id.text1, R.id.text2, R.id.name}) {
                TextView view = row.findViewById(id);
                if (view != null && view.getText().toString().endsWith(text)) {
                    return row;
                }
            }
        }
        // fail throws, so the return after it only satisfies the compiler.
        fail("no row " + text);
        return null;
    }

    private static void done(MainActivity activity) {
        activity.getCurrentFragment().getView().findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog press(MainActivity activity, int button) {
        activity.getCurrentFragment().getView().findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        // The click is expected to open a dialog, and the latest dialog is taken to be that one.
        return ShadowDialog.getLatestDialog();
    }

    /** The current list as the list screen, DataStorage, list 0 in the database and the player hold it. */
    private static void assertList(MainActivity activity, String... paths) {
        List<String> expected = new ArrayList<>(Arrays.asList(paths));
        // Each holder is sorted before comparing, so membership is checked, not order.
        Collections.sort(expected);
        List<String> storage = new ArrayList<>();
        for (MusicObject object : DataStorage.getInstance().getMusicObjects()) {
            storage.add(object.path);
        }
        Collections.sort(storage);
        assertEquals(expected, storage);
        assertStored(paths);
        List<String> player = new ArrayList<>();
        for (String[] song : Host.SONGS) {
            MusicObject object = new MusicObject();
            object.path = song[0];
            // A song counts as being in the player when setCurrentMusicObject returns non-null for
            // an object that carries only its path.
            if (activity.playerBinder.setCurrentMusicObject(object) != null) {
                player.add(song[0]);
            }
        }
        Collections.sort(player);
        assertEquals(expected, player);
        assertTrue(activity.getCurrentFragment() instanceof ListFragment);
        // The screen's adapter must hold exactly one row per expected path.
        assertEquals(paths.length, rows(activity).getAdapter().getCount());
    }

    private static List<String> rowsOfList(long listId) {
        List<String> paths = new ArrayList<>();
        // Rows of table_list_info for this list, ordered by id, the order in which the save
        // assertions compare them.
        for (ListInfoObject info : DataSource.getInstance().getAllRecords(ListInfoObject.class,
                "table_list_info", "list_id = ?", new String[] {String.valueOf(listId)}, "id")) {
            paths.add(info.path);
        }
        return paths;
    }

    private static List<String> names() {
        List<String> names = new ArrayList<>();
        // Every record in table_music_objects is read as a saved list, which supplies its name
        // here and its id in listId.
        for (ListObject list : DataSource.getInstance().getAllRecords(ListObject.class, "table_music_objects", null, null)) {
            names.add(list.name);
        }
        return names;
    }

    private static long listId(String name) {
        for (ListObject list : DataSource.getInstance().getAllRecords(ListObject.class, "table_music_objects", null, null)) {
            if (list.name.equals(name)) {
                return list.id;
            }
        }
        // A name that is not found fails the test rather than returning an id.
        throw new AssertionError("no list " + name);
    }
}
