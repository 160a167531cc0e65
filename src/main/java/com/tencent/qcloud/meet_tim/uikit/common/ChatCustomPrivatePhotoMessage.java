package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Private photo message (messageType "12"); type tells the step (request, sent, unlocked, ...).
 */
public class ChatCustomPrivatePhotoMessage extends ChatCustomMessageBase {
    public int type;
}
