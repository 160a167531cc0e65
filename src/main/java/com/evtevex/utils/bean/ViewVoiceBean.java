/*
 * Holds the audio url and the time of a voice signature, both as strings.
 */
package com.evtevex.utils.bean;

/**
 * 语音签名
 */
public class ViewVoiceBean {

    public String url;
    public String time;
}
