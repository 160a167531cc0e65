package com.evtevex.utils.gift;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Fetches the JSON description of a JSON gift animation (its frame images are fetched first).
 */
final class DownloadJson {
    private DownloadJson() {
    }

    static void downloadJson(String url, String path) {
        FileDownloader.getImpl().create(url).setPath(path).d(true).setListener(new DownloadCallbackAdapter()).start();
    }
}
