/*
 * Message list page. It holds the total unread count zunread_num and the rows. iconResource is set
 * locally for system entries rather than coming from the response.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 消息列表（搭讪/聊天）
 */
public class MessageInfoBean {

    public int zunread_num;
    public List<ListDTO> list;

    public static class ListDTO {

        public int id;
        public int to_uid;
        public String nickname;
        public String sex;
        public String msg_content;
        public int uptime;
        public int unread_num;
        public int is_up; // 1 置顶
        public int iconResource; // 本地图标（系统消息）
    }
}
