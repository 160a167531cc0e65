/*
 * Observer counterpart of RxListener with the same routing. It calls onLoading on subscribe and
 * sends items to onSuccess; an ApiException with code "1" also goes to onSuccess. Any other
 * ApiException goes to onApiError, a MeetException is ignored, and everything else goes to
 * onNetError.
 */
package com.evtevex.utils.net.rx;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.evtevex.utils.exception.MeetException;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.util.TFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;


/**
 * 网络请求监听，自动分发，自行重写所需的方法
 *
 * @param <T>
 */
public abstract class RxListener2<T> implements Observer<T> {


    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // onLoading runs first. If NetworkUtils.l() then returns false, onNetError follows and the
        // Disposable is disposed so the request goes no further.
        onLoading();

        if (!NetworkUtils.l()) {
            onNetError();
            d.dispose();
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof MeetException) {
        } else if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            if ("1".equals(ae.code)) {
                // Code "1" arrives as an error when the body had no data, so success is reported
                // with the value from TFactory.getNewInstance(this, 0).
                onSuccess(TFactory.getNewInstance(this, 0));
            } else {
                onApiError((ApiException) e);
            }
        } else {
            onNetError();
        }
    }

    @Override
    public void onComplete() {


    }

    /**
     * 网络请求成功
     */
    public abstract void onSuccess(T result);

    /**
     * 网络请求失败
     */
    public abstract void onApiError(@NonNull ApiException e);

    public abstract void onLoading();

    public abstract void onNetError();


}
