/*
 * Supplies a Flowable transformer that subscribes on the RxJava io scheduler and delivers results
 * on the Android main thread.
 */
package com.evtevex.utils.net.rx;

import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Rx {


    public static <T> FlowableTransformer<T, T> io() {
        return flowable -> flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
