package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料（个人主页 / 编辑资料 / 聊天对象），接口 meDetail、meDetailEdit、updateTag、updateInterest 返回。
 * Parcelable 走 ARouter/Intent，Serializable 随 ChatInfo 走 intent extra；两者都以 JSON 传递，
 * 所以嵌套的照片和标签列表也会原样带过去。
 */
public class UserInfoBean implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;

    public String uid;
    public String u_code;
    public String nickname;
    public String head_portrait;
    public String sex;                      // 1男 2女
    public String birth;                    // 生日时间戳（秒）
    public String age;
    public String area;                     // 地区编码
    public String city;
    public String heights;
    public String weights;
    public String emotion_state;            // 情感状态 id
    public String occupation;               // 职业 id
    public String annual_income;            // 年收入 id
    public String is_cohabitation;          // 是否接受同居 id
    public String is_appointment;           // 是否接受约会 id
    public String personal_style;           // 个人风格 id
    public String personal_signature;       // 个性签名
    public String is_member;                // 1非会员 2VIP 3/4SVIP
    public String is_member_chat;
    public String privilege;
    public String idcard_auth_state;        // 2已认证
    public String realperson_auth_state;    // 2已认证
    public String online_title;             // 在线状态文字，如 "在线"
    public String lab_province;             // IP 属地
    public String lab_protitle;             // "1" 同城
    public String follow;                   // 0未关注 1已关注
    public String follow_me;                // 对方是否关注我 0否 1是
    public String hold_avator;              // 守护者头像
    public String hold_nickname;            // 守护者昵称
    public String riche;                    // 富豪等级文字，如 "Lv.3"
    public String charm;                    // 魅力等级
    public int contribute_level;            // 贡献等级
    public String guard;                    // 守护数
    public String gift_list;                // 礼物墙数
    public String home_info;                // 家族数
    public String anonymityGift;            // 匿名送礼 1开 0关
    public String up_value;                 // 心动值
    public String dynamic_num;              // 动态数
    public String voice_signature;          // 语音签名地址
    public int is_voice_signature;          // 语音签名状态，1审核中
    public String signature_time;           // 语音签名时长
    public String qmd;                      // 亲密度
    public String imGroupIdentity;          // 家族身份 1管理员 2家族长
    public String bgimg;                    // 语音签名背景
    public List<String> list;
    public ArrayList<PhotoBean> users_photo;                 // 相册
    public List<String> users_dynamic = new ArrayList<>();   // 最新动态图片
    public ArrayList<IDNameBean> my_label;                   // 标签
    public ArrayList<IDNameBean> my_personal_label_info;     // 兴趣

    public UserInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<UserInfoBean> CREATOR = BeanParcels.creator(UserInfoBean.class);

    /** Java serialization also carries the bean as its JSON (PhotoBean / IDNameBean are not Serializable). */
    private Object writeReplace() {
        return new JsonForm(new Gson().toJson(this));
    }

    private static final class JsonForm implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String json;

        JsonForm(String json) {
            this.json = json;
        }

        private Object readResolve() {
            return new Gson().fromJson(json, UserInfoBean.class);
        }
    }
}
