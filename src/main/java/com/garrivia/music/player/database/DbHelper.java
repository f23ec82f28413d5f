/*
 * Defines the schema that DataSource reads and writes, and shares the table and column names as
 * package constants. Both tables use AUTOINCREMENT ids, which only grow and are not reused. NOT
 * NULL makes a row without a path or a name fail to insert.
 */
package com.garrivia.music.player.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the schema: table_list_info keeps one row per song of a list (list 0 is the working list),
 * table_music_objects keeps the saved lists' names.
 */
class DbHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "music_player.db";
    static final int DATABASE_VERSION = 1;

    static final String TABLE_LIST_INFO = "table_list_info";
    static final String TABLE_MUSIC_OBJECTS = "table_music_objects";

    static final String COLUMN_ID = "id";
    static final String COLUMN_LIST_ID = "list_id";
    static final String COLUMN_MUSIC_PATH = "music_path";
    static final String COLUMN_NAME = "name";

    DbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this only when music_player.db does not exist yet, on the first
     * getReadableDatabase or getWritableDatabase call.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_LIST_INFO + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_LIST_ID + " INTEGER NOT NULL, "
                + COLUMN_MUSIC_PATH + " TEXT NOT NULL)");
        db.execSQL("CREATE TABLE " + TABLE_MUSIC_OBJECTS + " ("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
