/*
 * Stores opened file paths in one SQLite table and reads them back newest first. A caller gets an
 * accessor from getInstance and must call open before any insert, delete or query, because
 * database is assigned only there, then close afterwards. Recent_View_Activity follows that order.
 * Each accessor has its own SQLiteOpenHelper on the same database file.
 */
package com.zalradex.binfilereaderbinfileviewer.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalradex.binfilereaderbinfileviewer.Model_Path;

import java.util.ArrayList;

/**
 * The recent-files table: one row per opened path, the newest having the highest id.
 */
public class DatabaseAccess {
    private static final String TABLE = "recent";
    private final SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    private DatabaseAccess(Context context) {
        openHelper = new SQLiteOpenHelper(context, "recent_files.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT keeps ids rising even after rows are deleted, so a higher id means
                // a later insert.
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * All instances share the one database file, so each caller gets its own accessor.
     */
    public static DatabaseAccess getInstance(Context context) {
        return new DatabaseAccess(context);
    }

    public void open() {
        database = openHelper.getWritableDatabase();
    }

    public void close() {
        openHelper.close();
    }

    /**
     * Records the path as the newest row; an earlier row of the same path is dropped.
     */
    public void insert_item(String path) {
        // Deleting before inserting gives a reopened path a fresh, higher id. With A as id 1 and B
        // as id 2, recording A again leaves B at 2 and puts A at 3, so A is listed first.
        database.delete(TABLE, "path = ?", new String[]{path});
        ContentValues values = new ContentValues();
        values.put("path", path);
        database.insert(TABLE, null, values);
    }

    public void deleteitem(String id) {
        database.delete(TABLE, "id = ?", new String[]{id});
    }

    /**
     * Every row, newest first.
     */
    public ArrayList<Model_Path> get_all_items() {
        ArrayList<Model_Path> list = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = database.query(TABLE, new String[]{"id", "path"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                list.add(new Model_Path(cursor.getInt(0), cursor.getString(1)));
            }
        }
        return list;
    }
}
