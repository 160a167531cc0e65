package com.evtevex.utils.bean;

/**
 * 发起音视频通话前的检查结果（IM_SEND_AUDIO_VIDEO_COIN）
 */
public class IMC2CAudioVideoCoinBean {
    /**
     * "1" 亲密度足够，可以通话
     */
    public String is_intimacy;
    /**
     * 亲密度不够时的提示
     */
    public String is_intimacy_title;
    /**
     * "1" 对方不能接听（忙）
     */
    public String to_uid_status;
    /**
     * 视频通话："1" 余额足够，"0" 余额不足
     */
    public String is_video_m;
    /**
     * 语音通话："1" 余额足够，"0" 余额不足
     */
    public String is_voice_m;
    /**
     * 付费方的 uid
     */
    public String consumption;
}
