/*
 * Keeps media rows in memory; each row's id is its list position plus one.
 */
package stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android's media provider (content://media), which Robolectric lacks: it keeps
 * _id/_data rows, answers insert, query by id or by _data, and getType by the file's extension.
 * The start and the tests register it with Robolectric under the authority "media".
 */
public class MediaProvider extends ContentProvider {

    private final List<String> paths = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (int id = 1; id <= paths.size(); id++) {
            String path = paths.get(id - 1);
            boolean byId = isItem(uri) && ContentUris.parseId(uri) == id;
            boolean byPath = !isItem(uri) && selection != null && selection.trim().startsWith(MediaStore.MediaColumns.DATA)
                    && path.equals(selectionArgs[0]);
            if (byId || byPath) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                for (String column : projection) {
                    row.add(column.equals(MediaStore.MediaColumns._ID) ? (Object) id : path);
                }
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
        return ContentUris.withAppendedId(uri, paths.size());
    }

    @Override
    public String getType(Uri uri) {
        if (!isItem(uri) || ContentUris.parseId(uri) > paths.size()) {
            return null;
        }
        return URLConnection.guessContentTypeFromName(paths.get((int) ContentUris.parseId(uri) - 1));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Removes nothing and always returns 0, unlike Android's media provider, which deletes the
        // matching rows and returns how many it deleted.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and always returns 0, whereas Android's provider updates matching rows
        // and returns their count.
        return 0;
    }

    private static boolean isItem(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }
}
