// Replaces com.liulishuo.filedownloader.a, the obfuscated name of FileDownloader's BaseDownloadTask
// (MessageAudioHolder overrides completed(task: a)). A type alias, so it is the same type as
// BaseDownloadTask and the override matches.
package com.liulishuo.filedownloader

typealias a = BaseDownloadTask
