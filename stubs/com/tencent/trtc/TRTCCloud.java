// Stands in for com.tencent.trtc.TRTCCloud of Tencent's TRTC SDK (LiteAVSDK_TRTC, a native
// audio/video engine: camera, microphone, media transport and renderer, none of which this build
// has). It keeps what the call screen asked of it (the room entered, camera, microphone and audio
// route) and sends or shows no media.
package com.tencent.trtc;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static TRTCCloud instance;

    private int roomId = -1;
    private boolean localPreview;
    private boolean localAudio;
    private boolean audioMuted;
    private int audioRoute = TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) instance = new TRTCCloud();
        return instance;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomId = params.roomId;
    }

    public void exitRoom() {
        roomId = -1;
        localPreview = false;
        localAudio = false;
        audioMuted = false;
    }

    /** The room entered, or -1 outside a room. */
    public int getRoomId() {
        return roomId;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localPreview = true;
    }

    public void stopLocalPreview() {
        localPreview = false;
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void startLocalAudio() {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        audioMuted = mute;
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setAudioRoute(int route) {
        audioRoute = route;
    }

    public int getAudioRoute() {
        return audioRoute;
    }
}
