// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// Connection and account events of the SDK.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
