// Plain stand-in for io.microshow.rxffmpeg.RxFFmpegInvoke (RxFFmpeg, native ffmpeg, not served).
// This build has no ffmpeg: runCommandRxJava(args) gives a Flowable (io.reactivex.e_2, whose z() is
// subscribe) that fails at once with "ffmpeg unavailable", so each subscriber's onError runs.
package io.microshow.rxffmpeg;

import io.reactivex.Flowable;
import io.reactivex.e_2;

public final class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public e_2<Object> runCommandRxJava(String[] command) {
        return e_2.wrap(Flowable.error(new UnsupportedOperationException("ffmpeg unavailable")));
    }
}
