/*
 * Chat card price templates, each an id with a gold amount, and the id chosen now.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 畅聊卡定价模板
 */
public class ChatcardGoldcateBean {

    public List<Goldcate> chatcard_goldcate;
    public String chatcard_goldcate_id; // 当前选中的模板 id

    public static class Goldcate {

        public String id;
        public int gold;
    }
}
