/*
 * Keeps one process-wide instance over a DbHelper, built by init from the application context.
 * getAllRecords queries a table and turns each row into a ListInfoObject or ListObject through
 * readObject. Writes take their table and columns from the object's class through getTable and
 * getValues. getInstance() without a context returns null until init has run.
 */
package com.garrivia.music.player.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garrivia.music.player.content.DataObject;
import com.garrivia.music.player.content.ListInfoObject;
import com.garrivia.music.player.content.ListObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's lists on SQLite: ListInfoObject rows in table_list_info, ListObject rows in
 * table_music_objects.
 */
public class DataSource {

    private static DataSource instance;

    private final DbHelper dbHelper;

    private DataSource(Context context) {
        dbHelper = new DbHelper(context);
    }

    /**
     * Synchronized so two first calls made at once cannot each build a DataSource; later calls
     * leave the instance as it is.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DataSource(context.getApplicationContext());
        }
    }

    public static DataSource getInstance() {
        return instance;
    }

    public static DataSource getInstance(Context context) {
        init(context);
        return instance;
    }

    public <T extends DataObject> List<T> getAllRecords(Class<T> type, String table, String where, String[] args) {
        return getAllRecords(type, table, where, args, null);
    }

    /**
     * Null columns select all of them, where and args are bound as placeholders, and a null
     * orderBy leaves the row order to SQLite. The cursor is closed in finally, even when
     * getColumnIndexOrThrow throws because the table lacks a column the type needs.
     */
    public <T extends DataObject> List<T> getAllRecords(Class<T> type, String table, String where, String[] args, String orderBy) {
        List<T> result = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query(table, null, where, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                result.add(type.cast(readObject(type, cursor)));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Only the exact class ListInfoObject reads list_id and music_path; every other type is read
     * as a ListObject from name.
     */
    private DataObject readObject(Class<?> type, Cursor cursor) {
        DataObject object;
        if (type == ListInfoObject.class) {
            ListInfoObject listInfoObject = new ListInfoObject();
            listInfoObject.listId = cursor.getLong(cursor.getColumnIndexOrThrow(DbHelper.COLUMN_LIST_ID));
            listInfoObject.path = cursor.getString(cursor.getColumnIndexOrThrow(DbHelper.COLUMN_MUSIC_PATH));
            object = listInfoObject;
        } else {
            ListObject listObject = new ListObject();
            listObject.name = cursor.getString(cursor.getColumnIndexOrThrow(DbHelper.COLUMN_NAME));
            object = listObject;
        }
        object.setId(cursor.getLong(cursor.getColumnIndexOrThrow(DbHelper.COLUMN_ID)));
        return object;
    }

    private static String getTable(DataObject object) {
        return object instanceof ListInfoObject ? DbHelper.TABLE_LIST_INFO : DbHelper.TABLE_MUSIC_OBJECTS;
    }

    /**
     * The id is never put, so an insert gets a fresh AUTOINCREMENT id and an update keeps the
     * row's id.
     */
    private static ContentValues getValues(DataObject object) {
        ContentValues values = new ContentValues();
        if (object instanceof ListInfoObject) {
            values.put(DbHelper.COLUMN_LIST_ID, ((ListInfoObject) object).listId);
            values.put(DbHelper.COLUMN_MUSIC_PATH, ((ListInfoObject) object).path);
        } else {
            values.put(DbHelper.COLUMN_NAME, ((ListObject) object).name);
        }
        return values;
    }

    /**
     * Inserts the object, or updates its row when it already has an id, and returns the row id.
     */
    public long createOrUpdateRecord(DataObject object) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long id = object.getId();
        // Above 0 means a saved row: after the caller sets id 7, the call updates row 7 and
        // returns 7. Otherwise insert returns the new id, or -1 when SQLite rejects the row.
        if (id > 0) {
            db.update(getTable(object), getValues(object), DbHelper.COLUMN_ID + " = ?",
                    new String[] {String.valueOf(id)});
            return id;
        }
        return db.insert(getTable(object), null, getValues(object));
    }

    public void createListInfoObjects(List<ListInfoObject> listInfoObjects) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction holds every insert; if the loop throws, endTransaction runs without the
        // success mark and the whole batch rolls back.
        db.beginTransaction();
        try {
            for (int i = 0; i < listInfoObjects.size(); i++) {
                db.insert(DbHelper.TABLE_LIST_INFO, null, getValues(listInfoObjects.get(i)));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void removeObject(String table, String where, String[] args) {
        dbHelper.getWritableDatabase().delete(table, where, args);
    }

    /**
     * Appends a copy of every row of list fromListId to list toListId, in their order. Callers
     * empty the target list first.
     */
    public void copyListInfos(long fromListId, long toListId) {
        // The first placeholder takes toListId and the second takes fromListId. ORDER BY id keeps
        // insertion order, and the new AUTOINCREMENT ids rise, so copying c, d, a from list 3 onto
        // list 5, which holds old, reads back as old, c, d, a.
        dbHelper.getWritableDatabase().execSQL("INSERT INTO " + DbHelper.TABLE_LIST_INFO
                        + " (" + DbHelper.COLUMN_LIST_ID + ", " + DbHelper.COLUMN_MUSIC_PATH + ")"
                        + " SELECT ?, " + DbHelper.COLUMN_MUSIC_PATH + " FROM " + DbHelper.TABLE_LIST_INFO
                        + " WHERE " + DbHelper.COLUMN_LIST_ID + " = ? ORDER BY " + DbHelper.COLUMN_ID,
                new Object[] {toListId, fromListId});
    }
}
