/*
 * Plain serializable holder of a participant's id, name and avatar.
 */
package com.tencent.liteav.login;

import java.io.Serializable;

/**
 * A call participant.
 */
public class UserModel implements Serializable {
    public String userId;
    public String userName;
    public String userAvatar;
}
