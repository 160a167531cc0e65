/*
 * Chat page receives month-card purchase state and the given coin amount.
 */
package com.evtevex.utils.inter;

/**
 * 由聊天页实现：从链接打开月卡（畅聊卡）购买弹窗时，通知其购买状态和赠送虎币数
 */
public interface InterChatMonthCardPay {

    void setMonthCardPaySate(boolean state);

    void setMonthCardPayGiveCoin(String giveCoin);
}
