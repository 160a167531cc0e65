/*
 * Stands in for the WeChat OpenSDK's api factory: WeChat (an app, its sign-in and its payment
 * service) is not on this device, and the served SDK's api classes do not load on the JVM
 * (VerifyError in its Log). The api it gives answers like the SDK does without WeChat: not
 * installed, nothing registered or sent, no answer handled; a pay call therefore stays unpaid.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import java.lang.reflect.Proxy;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
                new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                });
    }
}
