package com.tencent.qcloud.meet_tim.login;

/**
 * The IM user signed in on this device: id and signature of the last IM login, and the avatar
 * last set for the own profile.
 */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();

    private String userId;
    private String userSig;
    private String avatar;

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
