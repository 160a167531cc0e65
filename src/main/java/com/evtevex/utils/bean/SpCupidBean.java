package com.evtevex.utils.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.constant.SpKeyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机记录（SP_KEY_COMMON_CUPID）：在本机登录过 IM 的用户 id、打开过 app 的用户 id
 */
public class SpCupidBean {

    public List<String> loginIds = new ArrayList<>();
    public List<String> openAppIds = new ArrayList<>();

    /**
     * 记录登录了 IM 的用户 id
     */
    public static void saveLogin(String imId) {
        if (TextUtils.isEmpty(imId)) return;
        String json;
        synchronized (SpCupidBean.class) {
            SpCupidBean bean = get();
            if (bean.loginIds.contains(imId)) return;
            bean.loginIds.add(imId);
            json = JSON.toJSONString(bean);
        }
        save(json);
    }

    /**
     * 记录打开了 app 的用户 id
     */
    public static void saveOpenApp(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        String json;
        synchronized (SpCupidBean.class) {
            SpCupidBean bean = get();
            if (bean.openAppIds.contains(uid)) return;
            bean.openAppIds.add(uid);
            json = JSON.toJSONString(bean);
        }
        save(json);
    }

    private static SpCupidBean get() {
        SpCupidBean bean = null;
        String json = SPUtils.getInstance().getString(SpKeyConfig.SP_KEY_COMMON_CUPID);
        if (!TextUtils.isEmpty(json)) {
            try {
                bean = JSON.parseObject(json, SpCupidBean.class);
            } catch (Exception ignored) {
            }
        }
        if (bean == null) bean = new SpCupidBean();
        if (bean.loginIds == null) bean.loginIds = new ArrayList<>();
        if (bean.openAppIds == null) bean.openAppIds = new ArrayList<>();
        return bean;
    }

    /**
     * Written outside the lock: a write may wait for the shared queue of background writes, and the
     * main thread, which records the app's opening, must never wait for that through this lock.
     */
    private static void save(String json) {
        SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_CUPID, json);
    }
}
