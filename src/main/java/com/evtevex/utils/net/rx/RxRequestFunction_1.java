/*
 * Maps a follow record to its touid, and gives an empty string when the record itself is null.
 */
package com.evtevex.utils.net.rx;

import com.evtevex.utils.bean.LJ_FollowBean;

import io.reactivex.functions.Function;

/**
 * 取出关注数据中的 touid
 *
 */
public class RxRequestFunction_1 implements Function<LJ_FollowBean, String> {

    @Override
    public String apply(LJ_FollowBean data) {
        if (data == null) return "";
        return data.touid;
    }
}
