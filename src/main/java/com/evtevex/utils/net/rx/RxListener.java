/*
 * Subscriber base that routes each stream event to abstract callbacks: onLoading at start,
 * onSuccess for items, onApiError for server errors and onNetError for other failures. An
 * ApiException with code "1" also counts as success.
 */
package com.evtevex.utils.net.rx;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.NetworkUtils;
import com.evtevex.utils.exception.MeetException;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.util.TFactory;

import io.reactivex.subscribers.a;

/**
 * 网络请求监听，自动分发，自行重写所需的方法
 *
 * @param <T>
 */
public abstract class RxListener<T> extends a<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);

    }

    @Override
    public void onError(Throwable e) {
        // A MeetException reaches no callback at all. An ApiException with code "1", which the
        // response functions raise when data is null, calls onSuccess with
        // TFactory.getNewInstance(this, 0) in place of an item.
        if (e instanceof MeetException) {

        } else if (e instanceof ApiException) {
            ApiException ae = (ApiException) e;
            if ("1".equals(ae.code)) {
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
     *
     * @param e
     */
    public abstract void onApiError(@NonNull ApiException e);

    /**
     * 网络请求加载中
     */
    public abstract void onLoading();


    /**
     * 网络异常
     */
    public abstract void onNetError();

    /**
     * 请求开始，自动分发调用{@code onLoading()},需要在在加载弹层
     */
    @Override
    protected void onStart() {
        super.onStart();
        onLoading();
        // onLoading has already run by this point. So when NetworkUtils.l() returns false, a
        // subclass sees onLoading and then onNetError, and cancel() stops the subscription.
        if (!NetworkUtils.l()) {
            onNetError();
            cancel();
            return;
        }


    }


}
