// Replaces top.zibin.luban.OnCompressListener of Luban 1.1.8 (not served; the served fork
// io.github.lucksiege:compress has other signatures). Called on the main thread for each file.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
