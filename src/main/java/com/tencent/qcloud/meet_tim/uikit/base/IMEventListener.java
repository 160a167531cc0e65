package com.tencent.qcloud.meet_tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * IM connection and message events, as the IM kit passes them on to the app.
 */
public abstract class IMEventListener {

    /** Connected to the IM service. */
    public void onConnected() {
    }

    /** The connection to the IM service failed or was lost. */
    public void onDisconnected(int code, String desc) {
    }

    /** The account signed in on another device; this one is signed out. */
    public void onForceOffline() {
    }

    /** The login signature expired; a new login is needed. */
    public void onUserSigExpired() {
    }

    /** A new chat message arrived (pass-through events are not passed on). */
    public void onNewMessage(V2TIMMessage msg) {
    }
}
