package com.tencent.qcloud.meet_tim.uikit.config;

/**
 * General IM kit settings: the signed-in user's face and nickname as last set.
 */
public class GeneralConfig {
    private String userFaceUrl;
    private String userNickname;

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }
}
