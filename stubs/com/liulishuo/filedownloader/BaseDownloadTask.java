// Replaces com.liulishuo.filedownloader.BaseDownloadTask (library 1.7.7). Called members only:
// setPath, d(Boolean) = setForceReDownload, setListener / H(listener) = setListener, start, getPath,
// getUrl, getStatus. start() fetches the URL with HttpURLConnection on a background thread into
// "<path>.temp", renames it to the path when complete, and reports to the listener on the main thread.
// Without force re-download an existing file is reported completed at once.
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseDownloadTask {

    private static final byte STATUS_INVALID = 0;
    private static final byte STATUS_PENDING = 1;
    private static final byte STATUS_PROGRESS = 3;
    private static final byte STATUS_COMPLETED = -3;
    private static final byte STATUS_ERROR = -1;
    private static final byte STATUS_WARN = -4;

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "FileDownloader");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Set<String> RUNNING = new HashSet<>();

    private final String url;
    private String path;
    private boolean forceReDownload;
    private FileDownloadListener listener;
    private volatile byte status = STATUS_INVALID;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    /** setForceReDownload(boolean). */
    public BaseDownloadTask d(boolean force) {
        this.forceReDownload = force;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** setListener(listener) under its obfuscated name. */
    public BaseDownloadTask H(FileDownloadListener listener) {
        return setListener(listener);
    }

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public byte getStatus() {
        return status;
    }

    /** Starts the download and returns the task id (from url and path). */
    public int start() {
        // This stub's id is the String hash of url, "|" and path. FileDownloader derives its id
        // from an MD5 of url and path, so the numbers differ from the library's.
        int id = (url + "|" + path).hashCode();
        File target = new File(path);
        synchronized (RUNNING) {
            if (RUNNING.contains(path)) {
                status = STATUS_WARN;
                post(() -> listener.warn(this));
                return id;
            }
            if (!forceReDownload && target.exists()) {
                status = STATUS_COMPLETED;
                post(() -> listener.completed(this));
                return id;
            }
            RUNNING.add(path);
        }
        status = STATUS_PENDING;
        post(() -> listener.pending(this, 0, 0));
        EXECUTOR.execute(() -> {
            try {
                download(target);
                status = STATUS_COMPLETED;
                post(() -> listener.completed(this));
            } catch (Throwable e) {
                status = STATUS_ERROR;
                post(() -> listener.error(this, e));
            } finally {
                synchronized (RUNNING) {
                    RUNNING.remove(path);
                }
            }
        });
        return id;
    }

    private void download(File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("cannot create " + dir);
        }
        File temp = new File(target.getPath() + ".temp");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setInstanceFollowRedirects(true);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            int total = conn.getContentLength();
            long lastReport = 0;
            int soFar = 0;
            // Every transfer rewrites the temp file from byte zero. FileDownloader itself resumes
            // an interrupted download from where it stopped.
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    soFar += n;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        final int done = soFar;
                        status = STATUS_PROGRESS;
                        post(() -> listener.progress(this, done, total));
                    }
                }
            }
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot move " + temp + " to " + target);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        } finally {
            conn.disconnect();
        }
    }

    private void post(Runnable callback) {
        if (listener != null) {
            MAIN.post(callback);
        }
    }
}
