/*
 * Holds the script text the user reads aloud when recording a voice signature.
 */
package com.evtevex.utils.bean;

/**
 * 语音签名朗读文案
 */
public class VoiceSignSciptEntitys {

    public String title;
}
