/*
 * One call record: both user ids, a nickname and avatar, the call type, its time and price.
 */
package com.evtevex.utils.bean;

/**
 * 通话记录
 */
public class CallRecordBean {

    public String from_uid;
    public String to_uid;
    public String nickname;
    public String head_portrait;
    public String call_type; // "1" 语音，"2" 视频
    public String createtime;
    public String price_num;
}
