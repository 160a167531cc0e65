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
    public static synchronized void saveLogin(String imId) {
        if (TextUtils.isEmpty(imId)) return;
        SpCupidBean bean = get();
        if (!bean.loginIds.contains(imId)) {
            bean.loginIds.add(imId);
            save(bean);
        }
    }

    /**
     * 记录打开了 app 的用户 id
     */
    public static synchronized void saveOpenApp(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        SpCupidBean bean = get();
        if (!bean.openAppIds.contains(uid)) {
            bean.openAppIds.add(uid);
            save(bean);
        }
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

    private static void save(SpCupidBean bean) {
        SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_CUPID, JSON.toJSONString(bean));
    }
}
