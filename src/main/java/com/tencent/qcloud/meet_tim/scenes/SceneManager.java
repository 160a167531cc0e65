package com.tencent.qcloud.meet_tim.scenes;

import android.app.Application;

import com.tencent.liteav.model.TRTCCalling;

/**
 * The live scenes of the IM kit (ImInitializer sets them up after the IM SDK): here the
 * one-to-one calls, which listen for call invitations from then on. The live app id and key are
 * for the live-room scenes, which the app has not.
 */
public class SceneManager {
    public static void init(Application app, String liveAppId, String liveAppKey) {
        TRTCCalling.init();
    }
}
