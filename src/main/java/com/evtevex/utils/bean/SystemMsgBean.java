/*
 * Represents one system notification and maps it to one of three local conversation kinds
 * (assistant, system and moment), each with its own avatar resource, title and enum code. The
 * factories set types and then call initTypes. A bean filled from data can call initTypes to fall
 * back on type when types is not 1, 2 or 3. toDTO then turns the bean into a
 * MessageInfoBean.ListDTO row whose to_uid is the kind's code (-999, -998 or -997) rather than a
 * user id.
 */
package com.evtevex.utils.bean;

import com.evtevex.utils.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgBean {
    public String id;
    /**
     * 通知类型 1，我的作品浏览提醒 2，短视频浏览提醒 3，心动提醒 4，点赞短视频提醒 5 默认文字系统通知提示 6 json:纯文本格式、图文格式、图片格式
     */
    public int type;
    public String uid;
    public String content;//消息内容
    public String json_content;
    public String is_unread; // 是否读取
    public String createtime; //创建时间
    public String unread_num;// 未读数量
    public int types;

    public int local_img_resource;
    public String local_title_name;
    public SYSTEM_NOTICE_TYPE local_type;

    /**
     * Creates a bean already resolved to the assistant kind, so toDTO can be called on it straight
     * away.
     */
    public static SystemMsgBean newAssistantMsg() {
        SystemMsgBean bean = new SystemMsgBean();
        bean.types = 1;
        bean.initTypes();
        return bean;
    }

    public static SystemMsgBean newSystemMsg() {
        SystemMsgBean bean = new SystemMsgBean();
        bean.types = 2;
        bean.initTypes();
        return bean;
    }
    public static SystemMsgBean newMomentMsg() {
        SystemMsgBean bean = new SystemMsgBean();
        bean.types = 3;
        bean.initTypes();
        return bean;
    }

    /**
     * For example, with types 0 and type 2, types becomes 2 and the recursive call takes the
     * system branch. The recursion runs at most once, because after the copy types equals type. So
     * an unmatched type such as 5 stops on the second pass, and local_type stays unset.
     */
    public void initTypes() {
        if (1 == this.types) {
            initAssistantData();
            return;
        }
        if (2 == this.types) {
            initSystemData();
            return;
        }
        if (3 == this.types) {
            initMomentData();
            return;
        }
        // fall back to type once; stop if it is already applied
        if (0 != this.type && this.types != this.type) {
            this.types = this.type;
            initTypes();
        }
    }

    public void initAssistantData() {
        local_type = SYSTEM_NOTICE_TYPE.ASSISTANT_MSG;
        local_img_resource = R.mipmap.avatar_conversation_assistant;
        local_title_name =  "小秘书";
    }

    public void initMomentData() {
        local_type = SYSTEM_NOTICE_TYPE.MOMENT_MSG;
        local_img_resource = R.mipmap.img1126;
        local_title_name =  "动态消息";
    }

    public void initSystemData() {
        local_type = SYSTEM_NOTICE_TYPE.SYSTEM_MSG;
        local_img_resource = R.mipmap.avatar_conversation_system;
        local_title_name = "系统通知";
    }

    /**
     * 系统通知 type uids
     */
    public enum SYSTEM_NOTICE_TYPE {
        /**
         * These negative codes are what toDTO stores as to_uid.
         */
        SYSTEM_MSG(-999), MOMENT_MSG(-998), ASSISTANT_MSG(-997);

        public int type;

        SYSTEM_NOTICE_TYPE(int v) {
            type = v;
        }

        /**
         * Shared by all callers and built lazily; it is rebuilt whenever it is null or does not
         * hold exactly three entries.
         */
        public static ArrayList typeList;

        /**
         * Returns the shared list itself rather than a copy. If a caller adds or removes an item,
         * the next call rebuilds the list.
         */
        public static List<Integer> listOfSystemNoticeTypes() {
            if (typeList == null || typeList.size() != 3) {
                typeList = new ArrayList();
                typeList.add(SYSTEM_NOTICE_TYPE.SYSTEM_MSG.type);
                typeList.add(SYSTEM_NOTICE_TYPE.MOMENT_MSG.type);
                typeList.add(SYSTEM_NOTICE_TYPE.ASSISTANT_MSG.type);
            }
            return typeList;
        }
    }

    /**
     * local_type must be set first, through a factory or initTypes. Otherwise reading
     * local_type.type throws a NullPointerException.
     */
    public MessageInfoBean.ListDTO toDTO() {
        MessageInfoBean.ListDTO dto = new MessageInfoBean.ListDTO();
        dto.to_uid = local_type.type;
        dto.nickname = local_title_name;
        dto.msg_content = this.content;
        dto.iconResource = local_img_resource;
        // createtime and unread_num arrive as strings. A null, non-numeric (for example "12a") or
        // out-of-int-range value is caught and becomes 0, so one bad field does not stop the row
        // from being built.
        try {
            dto.uptime = Integer.valueOf(this.createtime);
        } catch (Exception e) {
            dto.uptime = 0;
        }
        try {
            dto.unread_num = Integer.valueOf(this.unread_num);
        } catch (Exception e) {
            dto.unread_num = 0;
        }
        return dto;
    }


    public static class ContentData {
        public String type;
        public String text;
        public String url;
        public String type1;
    }
}
