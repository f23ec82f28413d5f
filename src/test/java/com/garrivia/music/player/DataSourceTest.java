/*
 * Seeds five rows over lists 3, 4 and 5 and checks each DataSource operation against them in one
 * sequence, so each assertion depends on the steps before it.
 */
package com.garrivia.music.player;

import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.ListObject;
import com.garrivia.music.player.database.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The rules the list screen rests on: copying, saving, deleting and reading list rows. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    @Test
    public void listRecordRules() {
        Host.reset();
        DataSource db = DataSource.getInstance(RuntimeEnvironment.getApplication());
        // List 3 gets c, Don't and a in that order, list 4 gets x, and list 5 gets old. Every
        // expected list below follows from these five rows.
        db.createListInfoObjects(Arrays.asList(info(5, "/m/old.mp3"), info(3, "/m/c.mp3"), info(4, "/m/x.mp3"),
                info(3, "/m/Don't.mp3"), info(3, "/m/a.mp3")));

        // copying appends the source's rows in their order and leaves the source as it was
        db.copyListInfos(3, 5);
        assertEquals(Arrays.asList("/m/old.mp3", "/m/c.mp3", "/m/Don't.mp3", "/m/a.mp3"), paths(db, 5, "id"));
        assertEquals(Arrays.asList("/m/c.mp3", "/m/Don't.mp3", "/m/a.mp3"), paths(db, 3, "id"));
        // Under music_path DESC, the paths are compared by character code after /m/: first c, then
        // a, then Don't, whose capital D sorts below lowercase letters.
        assertEquals(Arrays.asList("/m/c.mp3", "/m/a.mp3", "/m/Don't.mp3"), paths(db, 3, "music_path DESC"));

        // the where clause's values are bound, an apostrophe included, and only that list loses the row
        db.removeObject("table_list_info", "list_id = ? and music_path = ? ", new String[] {"5", "/m/Don't.mp3"});
        assertEquals(Arrays.asList("/m/old.mp3", "/m/c.mp3", "/m/a.mp3"), paths(db, 5, "id"));
        assertEquals(Arrays.asList("/m/c.mp3", "/m/Don't.mp3", "/m/a.mp3"), paths(db, 3, "id"));
        // List 4 holds a single row, so a null orderBy cannot change the result.
        assertEquals(Arrays.asList("/m/x.mp3"), paths(db, 4, null));

        // a list without an id is inserted; one with an id updates its own row
        ListObject mix = new ListObject();
        mix.name = "Mix";
        // A new ListObject has no id yet, so both calls insert and get distinct AUTOINCREMENT ids.
        long mixId = db.createOrUpdateRecord(mix);
        ListObject two = new ListObject();
        two.name = "Two";
        long twoId = db.createOrUpdateRecord(two);
        assertNotEquals(mixId, twoId);
        mix.setId(mixId);
        mix.name = "Rock 'n' roll";
        // The update returns the same id, and the read below finds two lists, not three, which
        // shows no new row was added.
        assertEquals(mixId, db.createOrUpdateRecord(mix));
        List<ListObject> lists = db.getAllRecords(ListObject.class, "table_music_objects", null, null, "id");
        assertEquals(2, lists.size());
        assertEquals(mixId, lists.get(0).id);
        assertEquals("Rock 'n' roll", lists.get(0).name);
        assertEquals(twoId, lists.get(1).id);
        assertEquals("Two", lists.get(1).name);
    }

    private static ListInfoObject info(long listId, String path) {
        ListInfoObject info = new ListInfoObject();
        info.listId = listId;
        info.path = path;
        return info;
    }

    /**
     * Each row's listId is also asserted, so a where clause that matched other lists would fail
     * here.
     */
    private static List<String> paths(DataSource db, long listId, String orderBy) {
        List<String> paths = new ArrayList<>();
        for (ListInfoObject info : db.getAllRecords(ListInfoObject.class, "table_list_info", "list_id = ?",
                new String[] {String.valueOf(listId)}, orderBy)) {
            assertEquals(listId, info.listId);
            paths.add(info.path);
        }
        return paths;
    }
}
