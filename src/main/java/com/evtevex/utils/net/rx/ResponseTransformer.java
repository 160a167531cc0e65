/*
 * Turns a stream of Retrofit responses wrapping BaseEntity into a stream of the payload alone, or
 * an error. handleResult first maps upstream failures through CustomException.handleException,
 * then flatMaps each response through ResponseFunction. ResponseFunction checks the HTTP status
 * and then the body's own code string; code "-2" also triggers a logout.
 */
package com.evtevex.utils.net.rx;

import com.alibaba.fastjson.JSONException;
import com.blankj.utilcode.util.ThreadUtils;
import com.evtevex.utils.bean.BaseEntity;
import com.evtevex.utils.common.ExitLogin;
import com.evtevex.utils.net.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import retrofit2.Response;

public class ResponseTransformer {


    public static <T> ObservableTransformer<Response<BaseEntity<T>>, T> handleResult() {
        return new ObservableTransformer<Response<BaseEntity<T>>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<BaseEntity<T>>> upstream) {

                // onErrorResumeNext sits before flatMap, so it only converts failures from the
                // request itself. The ApiException errors that ResponseFunction produces pass
                // downstream unchanged.
                return upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new ResponseFunction<T>());
            }
        };
    }


    /**
     * 非服务器产生的异常，比如本地无网络请求，Json数据解析错误等等。
     *
     * @param <T>
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<BaseEntity<T>>>> {

        @Override
        public ObservableSource<? extends Response<BaseEntity<T>>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * 服务器返回的数据解析
     *
     * @param <T>
     */
    private static class ResponseFunction<T> implements Function<Response<BaseEntity<T>>, ObservableSource<T>> {

        @Override
        public ObservableSource<T> apply(Response<BaseEntity<T>> baseJsonEntity) throws Exception {
            // code is the HTTP status. Any value other than 200, say 404, becomes an ApiException
            // with code "404" and the HTTP message.
            int code = baseJsonEntity.code();
            String msg = baseJsonEntity.message();
            if (code == 200) {
                /**
                 * 1 json 解析失败
                 */
                if (baseJsonEntity.body() == null) {
                    // A 200 response with no body is reported as a fastjson JSONException.
                    return Observable.error(new JSONException());
                }
                /*
                 * 2. code 为 -2 时退出登录
                 * */
                if ("-2".equals(baseJsonEntity.body().code)) {
                    // The logout is handed to ThreadUtils.n, and the throw below ends this
                    // response with an ApiException; the listeners send that to onApiError.
                    ThreadUtils.n(new Runnable() {
                        @Override
                        public void run() {
                            ExitLogin.INSTANCE.exitLogin();
                        }
                    });
                    throw new ApiException(baseJsonEntity.body().code, baseJsonEntity.body().msg);
                }

                // Code "1" with null data falls to the last branch and becomes ApiException code
                // "1", which RxListener and RxListener2 treat as success.
                if (baseJsonEntity.body().data != null && "1".equals(baseJsonEntity.body().code)) {
                    return Observable.just(baseJsonEntity.body().data);
                } else if (baseJsonEntity.body().code.equals("2") && baseJsonEntity.body().data != null) {
                    T returnData = baseJsonEntity.body().data;
                    // For code "2" the payload rides inside the ApiException, so the caller can
                    // still read it.
                    return Observable.error(new ApiException(baseJsonEntity.body().code, baseJsonEntity.body().msg, returnData));
                } else {
                    return Observable.error(new ApiException(baseJsonEntity.body().code, baseJsonEntity.body().msg));
                }
            }
            return Observable.error(new ApiException(code+"", msg));
        }
    }




}
