// Stand-in for the host's MediaStore files provider, which Robolectric lacks. For runs only: tests
// and the start register it for the authority "media"; it never goes into the app's manifest.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Answers file queries from what is on external storage now: each query walks the storage into an
 * in-memory table (_data, datetaken, date_modified, _size) and runs the asked selection, sort and
 * columns on it.
 */
public class MediaFilesProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This ignores the uri and rebuilds the table from the files on every query, whereas the
        // platform's MediaStore answers from its own index.
        SQLiteDatabase files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_data TEXT, datetaken INTEGER, date_modified INTEGER, _size INTEGER)");
        add_tree(files, Environment.getExternalStorageDirectory());
        return files.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private static void add_tree(SQLiteDatabase files, File folder) {
        File[] listed = folder.listFiles();
        if (listed == null) {
            return;
        }
        for (File file : listed) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getPath());
            values.put("datetaken", file.lastModified());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("_size", file.length());
            files.insert("files", null, values);
            if (file.isDirectory()) {
                add_tree(files, file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes throw here, unlike in MediaStore, which accepts them.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
