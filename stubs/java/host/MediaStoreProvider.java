/*
 * Stand-in for the system's media provider (MediaStore, authority "media"), which Robolectric does
 * not have. One SQLite table of files holds the rows that inserts put in it; the images, video and
 * files URIs of a volume ("external") read and write its photos (media_type 1), videos (3) or all
 * rows. As the system's provider does, an insert fills bucket_id (the hash of the folder's full
 * path in lower case), bucket_display_name and _display_name from _data, and every change is
 * notified on the URI it touched. The "limit" query parameter limits a query. It keeps no
 * thumbnails: deleting under the images or video thumbnails URI deletes nothing. The tests and the
 * start register it; the manifest does not.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    // IMAGES and VIDEO are their rows' media_type; ITEM marks a URI that names one row.
    private static final int IMAGES = 1;
    private static final int VIDEO = 3;
    private static final int FILES = 4;
    private static final int ITEM = 16;
    private static final int THUMBNAILS = 32;
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        matcher.addURI("media", "*/images/media", IMAGES);
        matcher.addURI("media", "*/images/media/#", IMAGES | ITEM);
        matcher.addURI("media", "*/video/media", VIDEO);
        matcher.addURI("media", "*/video/media/#", VIDEO | ITEM);
        matcher.addURI("media", "*/file", FILES);
        matcher.addURI("media", "*/file/#", FILES | ITEM);
        matcher.addURI("media", "*/images/thumbnails", THUMBNAILS);
        matcher.addURI("media", "*/video/thumbnails", THUMBNAILS);
    }

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, mime_type TEXT, bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                + " orientation INTEGER, duration INTEGER, latitude REAL, longitude REAL, media_type INTEGER)");
        return true;
    }

    /** The selection narrowed to the URI's media type and row id, as parameters. */
    private static String where(int match, String selection) {
        if ((match & ~ITEM) != FILES) {
            selection = DatabaseUtils.concatenateWhere(selection, "media_type = ?");
        }
        if ((match & ITEM) != 0) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
        }
        return selection;
    }

    private static String[] whereArgs(int match, Uri uri, String[] selectionArgs) {
        if ((match & ~ITEM) != FILES) {
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[] { String.valueOf(match & ~ITEM) });
        }
        if ((match & ITEM) != 0) {
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs,
                    new String[] { uri.getLastPathSegment() });
        }
        return selectionArgs;
    }

    private static int match(Uri uri) {
        int match = matcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        Cursor cursor = builder.query(db, projection, where(match, selection),
                whereArgs(match, uri, selectionArgs), null, null, sortOrder, uri.getQueryParameter("limit"));
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        ContentValues row = new ContentValues(values);
        if (match != FILES) {
            row.put("media_type", match);
        }
        File file = new File(row.getAsString("_data"));
        if (!row.containsKey("_display_name")) {
            row.put("_display_name", file.getName());
        }
        row.put("bucket_id", file.getParentFile().getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        Uri inserted = ContentUris.withAppendedId(uri, db.insert("files", null, row));
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        int count = db.update("files", values, where(match, selection), whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        if (match == THUMBNAILS) {
            return 0;
        }
        int count = db.delete("files", where(match, selection), whereArgs(match, uri, selectionArgs));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
