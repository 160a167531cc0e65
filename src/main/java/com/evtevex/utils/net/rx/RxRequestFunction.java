/*
 * Maps an already parsed BaseEntity to its data, or throws ApiException, according to the entity's
 * code string. Codes "-2" and "-11" are checked first, and both schedule a side effect through
 * ThreadUtils.n before throwing. For "-2" that is a logout; for "-11" it opens the profile edit
 * page on the top activity with the current user's info.
 */
package com.evtevex.utils.net.rx;

import com.blankj.utilcode.util.ThreadUtils;
import com.evtevex.utils.bean.BaseEntity;
import com.evtevex.utils.common.ExitLogin;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.util.FProcessUtil;

import io.reactivex.functions.Function;

/**
 * 网络请求控制
 * <p>
 * 拦截code 请求,根据不同的code未相应的功能处理
 *
 * @param <T>
 */
public class RxRequestFunction<T> implements Function<BaseEntity<T>, T> {

    @Override
    public T apply(BaseEntity<T> baseJsonEntity) {
        if ("-2".equals(baseJsonEntity.code)) {
            ThreadUtils.n(new Runnable() {
                @Override
                public void run() {
                    //退出登录
                    ExitLogin.INSTANCE.exitLogin();

                }
            });
            // An exception thrown inside a map function becomes onError downstream, so subscribers
            // get onApiError after the logout is queued.
            throw new ApiException(baseJsonEntity.code, baseJsonEntity.msg);
        }else if ("-11".equals(baseJsonEntity.code)) {
            ThreadUtils.n(new Runnable() {
                @Override
                public void run() {
                    //打开资料编辑页
                    RouterManager.Companion.openPerInfoEditActivity(FProcessUtil.INSTANCE.getTopActivity(), UserManager.INSTANCE.getUserInfoBean());

                }
            });
            throw new ApiException(baseJsonEntity.code, baseJsonEntity.msg);
        }
        // Only code "1" with non-null data yields a value. Code "1" with null data throws with
        // code "1", which the listeners treat as success.
        if (baseJsonEntity.data != null && "1".equals(baseJsonEntity.code)) {
            return baseJsonEntity.data;
        } else if (baseJsonEntity.code.equals("2") && baseJsonEntity.data != null) {
            T returnData = baseJsonEntity.data;
            // For code "2" the data is kept inside the exception, so the caller can still read it.
            throw new ApiException(baseJsonEntity.code, baseJsonEntity.msg, returnData);
        } else {
            throw new ApiException(baseJsonEntity.code, baseJsonEntity.msg);

        }
    }
}
