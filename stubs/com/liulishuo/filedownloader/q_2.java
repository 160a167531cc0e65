// Replaces com.liulishuo.filedownloader.q_2, an obfuscated entry to FileDownloader 1.7.7 used by
// MessageAudioHolder: q_2.d() = FileDownloader.getImpl().
package com.liulishuo.filedownloader;

public final class q_2 {

    private q_2() {
    }

    public static FileDownloader d() {
        return FileDownloader.getImpl();
    }
}
