/*
 * Holds the result of submitting a voice signature: the signature string and an int flag.
 */
package com.evtevex.utils.bean;

/**
 * 提交语音签名的结果
 */
public class VoiceSignCommitResultEntitys {

    public String voice_signature;
    public int is_voice_signature;
}
