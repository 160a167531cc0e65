// Replaces top.zibin.luban.Luban of Luban 1.1.8 (not served). Called members only:
// with(Context).load(String | List<String>).ignoreBy(kb).filter(predicate).setCompressListener(l).launch().
// Each path is handled in order on a background thread: files the predicate refuses, or not larger
// than ignoreBy KB, come back as they are; the others are decoded with Android's BitmapFactory
// (sub-sampled so the long side is at most 1920 px, turned upright by their EXIF orientation) and
// written as JPEG (quality 60) under the app cache dir "luban_disk_cache". The listener gets
// onStart, then onSuccess(file) or onError(e), for every path, on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queues each path a Builder collected as its own task on one shared daemon thread, so the
 * compressions from every launch run one at a time in the order they were queued, and each
 * listener call is posted to the main looper. The path list is copied at launch, so paths loaded
 * afterwards are not part of that run. The listener and predicate are read only when each task
 * runs, so a later setCompressListener or filter call still affects tasks that are waiting.
 */
public final class Luban {

    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 60;
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Luban");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreByKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            for (String path : new ArrayList<>(paths)) {
                EXECUTOR.execute(() -> {
                    if (listener != null) {
                        main.post(listener::onStart);
                    }
                    try {
                        File result = compress(path);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(result));
                        }
                    } catch (Throwable e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(e));
                        }
                    }
                });
            }
        }

        private File compress(String path) throws IOException {
            File source = new File(path);
            if (!source.exists()) {
                throw new IOException("no such file: " + path);
            }
            if ((predicate != null && !predicate.apply(path)) || source.length() <= ignoreByKb * 1024L) {
                return source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            int degrees = orientation(path);
            if (degrees != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File dir = new File(base, "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs() && !dir.exists()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
            try (OutputStream stream = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream)) {
                    throw new IOException("cannot encode: " + path);
                }
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static int orientation(String path) {
            try {
                switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
