// Replaces com.liulishuo.filedownloader.FileDownloader (library 1.7.7, not used: the code calls it
// under obfuscated member names). Called members only: h(Context) = setup, getImpl()/d() = the
// downloader, create(url)/c(url) = a new BaseDownloadTask. Downloads are done by BaseDownloadTask
// with HttpURLConnection on background threads.
package com.liulishuo.filedownloader;

import android.content.Context;

public class FileDownloader {

    private static final FileDownloader IMPL = new FileDownloader();

    private FileDownloader() {
    }

    /** setup(Context): nothing to prepare, the downloads need no context. */
    public static void h(Context context) {
    }

    public static FileDownloader getImpl() {
        return IMPL;
    }

    /** getImpl() under its obfuscated name. */
    public static FileDownloader d() {
        return IMPL;
    }

    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    /** create(url) under its obfuscated name. */
    public BaseDownloadTask c(String url) {
        return create(url);
    }
}
