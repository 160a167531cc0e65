/*
 * Reads the app's common init settings, stored as a JSON string under SpKeyConfig.commonInit, into
 * an InitBean through fastjson, and uses its imagePreUrl to turn relative image paths into full
 * URLs. imgAddPrefix returns paths that start with http unchanged, returns an empty string for
 * paths matched by the g0_2.g test, and otherwise prepends resourcePrefix. resourcePrefix falls
 * back to the base_url_qiniu string resource, and calls ExitLogin.exitApp when both sources are
 * rejected.
 */
package com.evtevex.utils.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.s_2;
import com.evtevex.utils.R;
import com.evtevex.utils.common.ExitLogin;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.util.JsonUtil;

public class InitBean {
    public VersionData versiondata;
    public String citydata;
    public String imagePreUrl;
    public String uploaddata;

    /**
     * Reads and parses the stored string again on every call, so each caller gets a new object and
     * nothing is cached here.
     */
    public static InitBean getInitBean() {
        String s = SpKeyConfig.INSTANCE.commonInit();
        return JSON.parseObject(s, InitBean.class);
    }

    /**
     * 获取静态资源全路径
     *
     * @return 网络图片的拼接链接
     */
    public static String resourcePrefix() {
        String prefix = "";
        InitBean initBean = getInitBean();
        if (initBean != null) prefix = initBean.imagePreUrl;
        // The second source is the string resource. It is used when the stored value fails the
        // g0_2.g test, including when no InitBean was parsed and prefix keeps its initial value.
        if (g0_2.g(prefix)) {
            prefix = k0_2.a().getResources().getString(R.string.base_url_qiniu);
        }
        // If neither source passes, the method calls exitApp and hands back an empty string, so
        // callers must handle that result.
        if (g0_2.g(prefix)) {
            ToastUtils.E("请尝试重新打开应用");
            ExitLogin.INSTANCE.exitApp();
            return "";
        }
        // Keeps exactly one separator before the image path. For example, a prefix "abc" becomes
        // "abc/", so imgAddPrefix("a.png") gives "abc/a.png"; a prefix already ending in "/" is
        // left as it is.
        if (!prefix.endsWith("/")) {
            prefix += "/";
        }
        return prefix;
    }

    public String toJson() {
        String s = JSON.toJSONString(this);
        s_2.j("s : " + JsonUtil.formatJson(s));
        return s;
    }

    /**
     * 拼接图片全路径
     *
     * @param imgUrl 图片链接
     * @return 网络图片的拼接链接
     */
    public static String imgAddPrefix(String imgUrl) {
        if (g0_2.g(imgUrl)) {
            return "";
        }
        // Any path starting with http, https included, is treated as absolute and skips the
        // prefix, so it never reaches the exit path in resourcePrefix.
        if (imgUrl.startsWith("http")) return imgUrl;
        return resourcePrefix() + imgUrl;
    }

    public static class VersionData {
        public String enforce;
        @JSONField(name = "package")
        public String package_name;

        public String packagesize;
        public String state;

        public String upgradetext;
        public String version_code;
    }
}
