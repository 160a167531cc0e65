/*
 * Stand-in for the app's camera helper camera.CameraHelper (the device camera, which a JVM host
 * doesn't have). takePhoto "shoots" at once: it writes a plain picture (a solid 480x640 JPEG) to
 * a new photo file, then starts the capture intent for the result, so the page gets its
 * onActivityResult when the camera screen returns, as with a real camera. getPhotoFile is the
 * last photo taken.
 */
package camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class CameraHelper {

    private static File photoFile;

    private CameraHelper() {
    }

    public static void takePhoto(Activity activity, int requestCode) {
        File dir = new File(activity.getCacheDir(), "camera");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 170, 150));
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no directory " + dir);
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photoFile = file;
        } catch (IOException e) {
            Log.w("CameraHelper", "photo not written", e);
            photoFile = null;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode);
    }

    public static File getPhotoFile() {
        return photoFile;
    }
}
