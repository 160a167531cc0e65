/*
 * Stores the message alert switches as one JSON object under a single preferences key. The account
 * write-off flag is kept separately under its own key. getLocalSpBean reads and parses the object,
 * falling back to a new instance with every switch on. save writes the whole object, so callers
 * read it, change a field, then save.
 */
package com.evtevex.utils.bean;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;

/**
 * 本地设置（存 SharedPreferences）：新消息提醒的四个开关，以及账号注销标记。
 * 开关整体以 JSON 存在一个键下；没存过时按默认值（全部开启）。
 */
public class LocalSettingSp {

    private static final String SP_KEY_LOCAL_SETTING = "sp_local_setting";
    private static final String SP_KEY_WRITE_OFF = "sp_local_setting_write_off";

    public boolean msgAudioNewMessage = true;           // 新消息通知
    public boolean msgDetailNewMessage = true;          // 通知显示消息详情
    public boolean msgAudioNewMessageOnline = true;     // 通知声音
    public boolean msgVibrationNewMessageOnline = true; // 通知震动

    public LocalSettingSp() {
    }

    /** 读出已保存的开关；没有或解析失败时返回默认值 */
    public static LocalSettingSp getLocalSpBean() {
        // An empty default makes a first run skip parsing and go straight to the defaults.
        String json = SPUtils.getInstance().getString(SP_KEY_LOCAL_SETTING, "");
        if (json != null && !json.isEmpty()) {
            try {
                LocalSettingSp bean = JSON.parseObject(json, LocalSettingSp.class);
                // A null parse result, like a parse exception, falls through to the defaults
                // below.
                if (bean != null) return bean;
            } catch (Exception ignored) {
            }
        }
        return new LocalSettingSp();
    }

    public static void save(LocalSettingSp bean) {
        // A null argument stores the defaults instead of the JSON null, so later reads still yield
        // a usable object.
        SPUtils.getInstance().put(SP_KEY_LOCAL_SETTING, JSON.toJSONString(bean == null ? new LocalSettingSp() : bean));
    }

    /** 恢复默认：四个开关全部开启 */
    public static void initDefaultMsgWarning() {
        save(new LocalSettingSp());
    }

    /** 记录账号已提交注销 */
    public static void saveWriteOff(boolean writeOff) {
        SPUtils.getInstance().put(SP_KEY_WRITE_OFF, writeOff);
    }
}
