package com.evtevex.utils.bean;

/**
 * cloudCustomData 中的消息类型信息
 */
public class ImBean {
    /**
     * 消息元素类型（自定义消息按 messageType 换算后的类型）
     */
    public String msgType;
    /**
     * 模板消息 ID
     */
    public String templateMsgId;

    public ImBean() {
    }

    public ImBean(String msgType) {
        this.msgType = msgType;
    }
}
