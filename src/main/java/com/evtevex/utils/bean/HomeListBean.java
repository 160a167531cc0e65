/*
 * Models user-list responses. D holds one page: either the recommended list with its ids cursor,
 * or the appearance list with its nuid cursor. Data is one row. Data implements MultiItemEntity,
 * so one adapter can render user cards and inserted banners by switching on the itemType fixed at
 * construction.
 */
package com.evtevex.utils.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页/联系人等用户列表
 */
public class HomeListBean {

    /**
     * 列表接口的 data：推荐列表（userlist、ids、rec_rule、idsArray）和颜值列表（list、nuid、limit_yes、limit_no）
     */
    public static class D {
        public ArrayList<Data> userlist;
        /**
         * 一键搭讪列表默认勾选的用户 id
         */
        public List<Integer> idsArray;
        /**
         * 推荐列表翻页游标
         */
        public String ids;
        public String rec_rule;

        public ArrayList<Data> list;
        /**
         * 颜值列表翻页游标
         */
        public String nuid;
        public String limit_yes;
        public String limit_no;
    }

    /**
     * 列表中的一个用户。itemType 0 是用户卡片，1 是插在列表里的 banner。
     */
    public static class Data implements MultiItemEntity {

        /**
         * Set only by a constructor and has no setter, so a row's view type never changes after it
         * is built.
         */
        private int itemType;

        /**
         * Rows made through this constructor keep itemType 0, so they render as user cards.
         */
        public Data() {
        }

        /**
         * Used for rows built in code, e.g. new Data(1) for a banner slot whose user fields stay
         * null.
         */
        public Data(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String id;                       // 记录 id（访客列表的翻页游标）
        public String uid;
        public String u_code;
        public String nickname;
        public String head_portrait;
        public String sex;                      // 1 男，2 女
        public String age;
        public String birth;
        public String birthday;
        public String is_member;                // "1" 不是会员，"2" VIP，"3"/"4" SVIP
        public String is_member_chat;
        public int contribute_level;            // 贡献等级
        public String personal_signature;
        public String occupation;
        public String annual_income;
        public String lab_province;             // IP 属地
        public String lab_protitle;             // "1" 同城
        public List<String> photo_arr;
        public String idcard_auth_state;        // "2" 身份认证通过
        public String realperson_auth_state;    // "2" 实人认证通过
        public String chat_type;                // "1" 已搭讪，可直接私信
        public String chat_type_video;          // "1" 支持视频
        public String online;                   // "1" 在线
        public String online_title;
        /**
         * Separate from itemType: it changes how the greeting button looks, not which adapter view
         * type the row uses.
         */
        public int mItemType;                   // 2 搭讪按钮显示 hi 动图
        public int relationship;                // 1 回关，2 互相关注，3 关注
        public String intimacy;                 // 亲密度
        public String intimacyChange;           // 亲密度变化
        public String from_uid;                 // 访客 uid
        public String is_look;                  // 访客记录是否已看："1" 已看
        public String createtime;
        public boolean isSelect;                // 一键搭讪列表中是否选中
        public String face_url;                 // 颜值专区：她的颜值动图
    }
}
