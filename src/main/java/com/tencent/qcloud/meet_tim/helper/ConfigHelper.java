/*
 * Builds a new GeneralConfig holding the signed-in user's avatar, sets it on the configs from
 * TUIKitConfigs.getConfigs(), and returns those configs. The avatar is read when the method is
 * called, so it is whatever UserInfo holds at that moment.
 */
package com.tencent.qcloud.meet_tim.helper;

import com.tencent.qcloud.meet_tim.login.UserInfo;
import com.tencent.qcloud.meet_tim.uikit.config.GeneralConfig;
import com.tencent.qcloud.meet_tim.uikit.config.TUIKitConfigs;

/**
 * Builds the IM kit configuration used at initialisation.
 */
public class ConfigHelper {

    public TUIKitConfigs getConfigs() {
        GeneralConfig config = new GeneralConfig();
        config.setUserFaceUrl(UserInfo.getInstance().getAvatar());
        TUIKitConfigs configs = TUIKitConfigs.getConfigs();
        configs.setGeneralConfig(config);
        return configs;
    }
}
