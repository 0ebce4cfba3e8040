package com.sellalio.app.special007.image;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.sellalio.app.special007.AppTests;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's media provider (authority "media"; Robolectric has none): the
 * gallery's image rows, as the camera or a download would insert them. Test-only.
 */
public class DeviceGallery extends ContentProvider {

    private final List<ContentValues> images = new ArrayList<ContentValues>();

    public static void install() {
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
    }

    /** Writes a real PNG into the folder and inserts its row as the device would; returns its path. */
    public static String addPhoto(File folder, int color) throws Exception {
        folder.mkdirs();
        File file = new File(folder, "IMG_" + Integer.toHexString(color) + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AppTests.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(file));
        return file.getPath();
    }

    private static ContentValues row(File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(file.getParent().hashCode()));
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        return values;
    }

    /**
     * The media scanner (MediaStore.scanFile), which Android runs on a camera intent's file://
     * output for apps targeting SDK 29 or lower: lists the file and answers its content Uri.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle out = new Bundle();
        if ("scan_file".equals(method)) {
            out.putParcelable(Intent.EXTRA_STREAM, insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row(new File(arg))));
        }
        return out;
    }

    /** The file of the row, as the camera app writes the photo through the content Uri. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = new File(images.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.Images.Media.DATA));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (uri.getPath().contains("thumbnails")) {
            return cursor;
        }
        for (ContentValues row : images) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.Images.Media._ID, String.valueOf(images.size() + 1));
        images.add(row);
        return ContentUris.withAppendedId(uri, images.size());
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
