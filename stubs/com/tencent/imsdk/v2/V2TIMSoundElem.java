// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// Voice element. The replacement has no file cloud: "downloading" copies the sender's recorded
// file to the asked path.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.SoundElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMSoundElem extends V2TIMElem {
    V2TIMSoundElem(SoundElement element) {
        super(element);
    }

    public String getUUID() {
        return ((SoundElement) element).getUuid();
    }

    public int getDuration() {
        return ((SoundElement) element).getDuration();
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        File source = new File(((SoundElement) element).getPath());
        if (!source.isFile()) {
            V2TIMManagerImpl.post(() -> callback.onError(V2TIMManagerImpl.ERR_FILE_NOT_FOUND, "sound file not found"));
            return;
        }
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        long total = source.length();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            V2TIMManagerImpl.post(() -> callback.onError(V2TIMManagerImpl.ERR_FILE_NOT_FOUND, e.getMessage()));
            return;
        }
        // Progress is reported only once, as complete, after the whole copy, while the SDK reports
        // it as the download runs.
        V2TIMManagerImpl.post(() -> {
            callback.onProgress(new V2ProgressInfo(total, total));
            callback.onSuccess();
        });
    }
}
