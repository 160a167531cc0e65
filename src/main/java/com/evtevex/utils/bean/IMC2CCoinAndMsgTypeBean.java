/*
 * Groups the message type, the charge result and the custom message id that are stored with a
 * message.
 */
package com.evtevex.utils.bean;

/**
 * IM 消息的 cloudCustomData：消息类型、扣费结果和自定义消息 ID
 */
public class IMC2CCoinAndMsgTypeBean {
    public ImBean imMsgType;
    public IMC2CCheckCoinBean coinBean;
    public String xj_msg_id;
}
