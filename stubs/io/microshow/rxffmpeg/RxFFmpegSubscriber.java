// Plain stand-in for io.microshow.rxffmpeg.RxFFmpegSubscriber (RxFFmpeg, not served): a served RxJava 2
// DisposableSubscriber that turns the stream's end into onFinish() and its failure into
// onError(message). The replacement RxFFmpegInvoke reports no progress and is never cancelled, so
// onProgress and onCancel are declared for the subclasses but never reached.
package io.microshow.rxffmpeg;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Object> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(Object item) {
    }

    @Override
    public void onError(Throwable t) {
        onError(String.valueOf(t.getMessage()));
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
