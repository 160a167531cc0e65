// Replaces com.liulishuo.filedownloader.FileDownloadListener (library 1.7.7): the callbacks a
// BaseDownloadTask reports on the main thread. pending before the transfer, progress while bytes
// arrive, then completed or error; warn when the same target is already being downloaded.
// paused is never reported: no pause call is used by the code.
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {

    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void completed(BaseDownloadTask task) {
    }

    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    protected void error(BaseDownloadTask task, Throwable e) {
    }

    protected void warn(BaseDownloadTask task) {
    }
}
