package com.torrorex.utils.share;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * The apps that take ACTION_SEND of the given type; none while the file cannot be shared.
     */
    public static List<ShareItem> getShareItems(Context context, String mimeType, boolean sharable) {
        List<ShareItem> items = new ArrayList<>();
        if (!sharable) {
            return items;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            ShareItem item = new ShareItem();
            item.icon = info.loadIcon(pm);
            item.label = info.loadLabel(pm);
            item.name = info.activityInfo.name;
            item.packageName = info.activityInfo.packageName;
            items.add(item);
        }
        return items;
    }

    /**
     * The media store's content Uri of the file at path, or a file Uri when the store does not
     * hold it.
     */
    public static Uri getShareUri(Context context, String mimeType, String path) {
        Uri table = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = context.getContentResolver().query(table, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null)) {
            if (c != null && c.moveToFirst()) {
                return ContentUris.withAppendedId(table, c.getLong(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * Sends the text and the stream to one activity of one package; with no activity name the
     * system picks the package's own.
     */
    public static void share(Context context, String activityName, String packageName, String mimeType,
                             String text, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (activityName != null && !activityName.isEmpty()) {
            intent.setClassName(packageName, activityName);
        } else {
            intent.setPackage(packageName);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
