/*
 * Holds the image of the voice signature background in the field imgage.
 */
package com.evtevex.utils.bean;

/**
 * 语音签名背景
 */
public class VoiceSignBgEntitys {

    public String imgage;
}
