/*
 * Chat card sale page: description text and price options, with is_default marking the option
 * chosen at first.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 畅聊卡售卖页
 */
public class SalableCardBean {

    public String describe;
    public List<ListAllDTO> listAll;

    public static class ListAllDTO {

        public String id;
        public String price;
        public String timer; // 天数
        public int is_default;
    }
}
