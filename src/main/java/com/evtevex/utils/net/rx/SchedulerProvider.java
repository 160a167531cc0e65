/*
 * Lazily created singleton that hands out RxJava schedulers and a transformer that subscribes on
 * io and observes on the Android main thread. getInstance is synchronized, so concurrent first
 * calls still create only one instance.
 */
package com.evtevex.utils.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提供RxJava的线程转换{@code Transformer}
 */

public class SchedulerProvider {

    /**
     * Created on the first getInstance call and never reset.
     */
    private static SchedulerProvider INSTANCE;

    /**
     * Private, so instances come only from getInstance.
     */
    private SchedulerProvider() {
    }

    public synchronized static SchedulerProvider getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SchedulerProvider();
        }
        return INSTANCE;
    }

    /**
     * 订阅线程和事件源发生线程：io 上游事件发生线程
     * 读取线程池中的线程，如果没有就新建一个；
     * <p>
     * 事件消费线程：Android 主线程
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn picks the thread where the upstream work starts. observeOn moves
                // every later emission to the main thread, so subscribers can update views
                // directly.
                return upstream.subscribeOn(io())
                        .observeOn(ui());
            }
        };

    }

    /**
     * 适用cpu使用的线程调度器，用作CPU密集型任务
     *
     * @return
     */
    public Scheduler computation() {
        return Schedulers.computation();
    }

    /**
     * 用作IO密集型
     * 1，磁盘操作，数据库操作
     * 2，网络请求
     * 3，文件读写
     *
     * @return
     */
    public Scheduler io() {
        return Schedulers.io();
    }

    /**
     * AndroidSchedulers.mainThread()
     *
     * @return Schedulers See RxAndroid
     */
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

}
