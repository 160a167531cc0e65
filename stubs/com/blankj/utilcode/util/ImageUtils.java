// Stand-in for com.blankj.utilcode.util.ImageUtils (AndroidUtilCode): only the members the app calls.
// save2Album puts the picture in the shared Pictures collection (MediaStore from Android 10 on, the
// public DCIM folder plus a media scan before that).
package com.blankj.utilcode.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    private ImageUtils() {
    }

    /** Writes the bitmap to the path (parent folders made as needed); true on success. */
    public static boolean save(Bitmap src, String filePath, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled()) return false;
        File file = FileUtils.getFileByPath(filePath);
        if (file == null || !FileUtils.createOrExistsFile(file)) return false;
        try (OutputStream os = new FileOutputStream(file)) {
            return src.compress(format, 100, os);
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the bitmap into the phone's album; the saved file (where one is known) or null on failure. */
    public static File save2Album(Bitmap src, Bitmap.CompressFormat format) {
        if (src == null || src.isRecycled()) return null;
        String ext = format == Bitmap.CompressFormat.JPEG ? "jpg" : format == Bitmap.CompressFormat.PNG ? "png" : "webp";
        String mime = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
        String fileName = System.currentTimeMillis() + "_100." + ext;
        String folder = AppUtils.getAppPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = Utils.getApp().getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, mime);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + folder);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return null;
            try (OutputStream os = resolver.openOutputStream(uri)) {
                if (os == null || !src.compress(format, 100, os)) {
                    resolver.delete(uri, null, null);
                    return null;
                }
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return null;
            }
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    folder + "/" + fileName);
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                folder + "/" + fileName);
        if (!save(src, file.getAbsolutePath(), format)) return null;
        MediaScannerConnection.scanFile(Utils.getApp(), new String[]{file.getAbsolutePath()}, new String[]{mime}, null);
        return file;
    }
}
