// Plain stand-in for com.vincent.videocompressor.d, the obfuscated VideoCompress of fishwjy's
// VideoCompressor (MediaCodec device code, not served). d.a(src, dst, listener) = compressVideo:
// this build cannot transcode, so the listener gets onStart() and then its failure callback b().
package com.vincent.videocompressor;

public final class d {

    private d() {
    }

    public static void a(String srcPath, String destPath, a listener) {
        listener.onStart();
        listener.b();
    }

    /** CompressListener: onStart, onSuccess, b() = onFail, a(percent) = onProgress. */
    public interface a {
        void onStart();

        void onSuccess();

        void b();

        void a(float percent);
    }
}
