/*
 * Holds the logged-in user's profile. It is parsed from JSON with fastjson and passed between
 * Android components as a Parcelable. getUser and toJson convert to and from JSON. writeToParcel
 * and the Parcel constructor move fields in one fixed order, with UserConfigureGrade and
 * TemplateBean written as nested Parcelables, and UserConfigureGrade in turn nesting three
 * UserConfigureGradeType entries. Only the fields written in writeToParcel survive a parcel round
 * trip; JSON carries every public property.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

/**
 * 个人信息
 */
public class User extends UserLogin implements Parcelable {

    /**
     * Returns whatever fastjson builds from userStr, matching JSON keys to public field names.
     * Keys with no matching field are ignored and unmatched fields keep their defaults.
     */
    public static User getUser(String userStr) {
        return JSON.parseObject(userStr, User.class);
    }

    /**
     * Serializes every public property, not only the subset written to a Parcel. JSON is therefore
     * the form that keeps fields such as buddy_count.
     */
    @Override
    public String toJson() {
        return JSON.toJSONString(this);
    }

    public String u_code;
    public String nickname;
    public String phone;
    public String is_noble;// 普通用户0，贵族会员1，守护会员2
    public String sex;
    public String birthday;
    public String age;
    public String province;
    public String goldcoin;
    public String integral_score;
    public String integral_tomoney;
    public String head_portrait;
    public String fol_num;              //粉丝数
    public String city;                 //城市
    public String occupation;           //职业
    public String weights;              //体重
    public String heights;              //身高
    public String follow_num;           //关注数
    public String friends_num;          //好友数
    public String level;                // 等级
    public String contribute_level;     // 贡献等级
    public String ans;                  // 语音秘密数
    public String is_white;             // 是否在白名单，0代表不是白名单，1代表是白名单
    public String is_member;            // 是否是会员，0代表不是会员，1代表会员
    public String member_name;          // 会员类型名字
    public String endtimer;             // 到期时间
    public String approve;              // 审核状态:999表示未提交审核, 0表示审核中, 1表示审核通过, 2表示审核未通过
    public String is_task;              // 签到任务展示操作状态：0未完成，1已完成
    public String gold_money;           // 虎牌任务
    public String look_count;           // 查看谁喜欢我进来免费次数
    public String realperson_auth_state;    // 实人认证：0正在审核中，1审核成功, 2审核失败
    public String idcard_auth_state;        // 身份认证：0未提交，1待审核，2审核成功，3审核失败
    public String visitore_count;           // 总的查看谁喜欢我，不算引导页进入做track埋点用
    public String my_invite_code;           // 我的邀请码
    public UserConfigureGrade users_configure_grade;
    /**
     * Held as an int, so it defaults to 0 when the key is missing from the JSON; it is parceled
     * with writeInt and readInt to match.
     */
    public int is_openid;           // 是否是第三方登录:0不是openId登录  >0是openId登录
    public String messg;                    // 消息数量
    /**
     * Also an int, and parceled with writeInt and readInt as well, so its position in the parcel
     * must stay paired with an int read.
     */
    public int off;                         // 是否可上传头像，1可以上传，0不能上传
    public String isDefaultAvatar;          // 默认头像的状态，0，没上传过头像，1已上传
    public String p_code;                   // 受邀请码
    public String invite_code;              // 邀请码
    /**
     * 是否充过值
     */
    public String is_cz;

    /**
     * 微信客服
     */
    public String service_wechat;
    public String service_qq;
    /**
     * meiyan.key
     */
    public String meiyankey;
    /**
     * 是否允许截图 (1:关闭截图 0:允许截图)
     */
    public String is_screenshot;
    /**
     * writeParcelable needs this value to be Parcelable, which ties TemplateBean to the parcel
     * format of User.
     */
    public TemplateBean jargonBean; //话术信息
    public String is_member_chat;
    /**
     * This is the one field declared in this class that writeToParcel leaves out, so a User
     * rebuilt from a Parcel has it null.
     */
    public String buddy_count; // 检测是否联系过 1是 0否
    public String audit_state; // 是否认证
    public String is_pack;


    /**
     * Carries three grade entries, written and read back in the order types1, types2, types3.
     */
    public static class UserConfigureGrade implements Parcelable {

        public UserConfigureGradeType types1;
        public UserConfigureGradeType types2;
        public UserConfigureGradeType types3;

        public UserConfigureGrade() {}

        /**
         * No file descriptors are carried, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null entry is written as a null marker and read back as null, so a missing tier
            // survives the round trip.
            dest.writeParcelable(this.types1, flags);
            dest.writeParcelable(this.types2, flags);
            dest.writeParcelable(this.types3, flags);
        }

        /**
         * The reads must mirror the writes in writeToParcel. All three entries share one type, so
         * swapping two reads would silently exchange tiers rather than fail.
         */
        protected UserConfigureGrade(Parcel in) {
            // Passing UserConfigureGradeType's class loader lets the entry class be resolved when
            // the parcel is unmarshalled in another component.
            this.types1 = in.readParcelable(UserConfigureGradeType.class.getClassLoader());
            this.types2 = in.readParcelable(UserConfigureGradeType.class.getClassLoader());
            this.types3 = in.readParcelable(UserConfigureGradeType.class.getClassLoader());
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild the
         * object, as the readParcelable call in the User constructor does.
         */
        public static final Creator<UserConfigureGrade> CREATOR = new Creator<UserConfigureGrade>() {
            @Override
            public UserConfigureGrade createFromParcel(Parcel source) {
                return new UserConfigureGrade(source);
            }

            @Override
            public UserConfigureGrade[] newArray(int size) {
                return new UserConfigureGrade[size];
            }
        };
    }

    public static class UserConfigureGradeType implements Parcelable {

        public String gold_coin;
        public String types;
        public String status;
        public String gold_coin_jifen;

        public UserConfigureGradeType() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes four strings in a fixed order, and the constructor below reads them back in
            // the same order: the first readString receives gold_coin, the second receives types,
            // and so on.
            dest.writeString(this.gold_coin);
            dest.writeString(this.types);
            dest.writeString(this.status);
            dest.writeString(this.gold_coin_jifen);
        }

        protected UserConfigureGradeType(Parcel in) {
            this.gold_coin = in.readString();
            this.types = in.readString();
            this.status = in.readString();
            this.gold_coin_jifen = in.readString();
        }

        public static final Creator<UserConfigureGradeType> CREATOR = new Creator<UserConfigureGradeType>() {
            @Override
            public UserConfigureGradeType createFromParcel(Parcel source) {
                return new UserConfigureGradeType(source);
            }

            @Override
            public UserConfigureGradeType[] newArray(int size) {
                return new UserConfigureGradeType[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the parcel format. The sequence is 34 strings, the grade Parcelable, 4
     * strings, is_openid as an int, 5 strings, off as an int, jargonBean, then 3 strings. This
     * does not follow declaration order; for example, head_portrait is written fifth, right after
     * is_noble, so the constructor must also read it fifth.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.u_code);
        dest.writeString(this.nickname);
        dest.writeString(this.phone);
        dest.writeString(this.is_noble);
        dest.writeString(this.head_portrait);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.age);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.occupation);
        dest.writeString(this.heights);
        dest.writeString(this.weights);
        dest.writeString(this.friends_num);
        dest.writeString(this.follow_num);
        dest.writeString(this.fol_num);
        dest.writeString(this.goldcoin);
        dest.writeString(this.integral_score);
        dest.writeString(this.integral_tomoney);
        dest.writeString(this.level);
        dest.writeString(this.contribute_level);
        dest.writeString(this.messg);
        dest.writeString(this.ans);
        dest.writeString(this.is_white);
        dest.writeString(this.is_member);
        dest.writeString(this.member_name);
        dest.writeString(this.endtimer);
        dest.writeString(this.approve);
        dest.writeString(this.is_task);
        dest.writeString(this.gold_money);
        dest.writeString(this.look_count);
        dest.writeString(this.realperson_auth_state);
        dest.writeString(this.idcard_auth_state);
        dest.writeString(this.visitore_count);
        // When users_configure_grade is null, only a null marker is written, so the constructor
        // gets null back rather than an empty object.
        dest.writeParcelable(this.users_configure_grade, flags);
        dest.writeString(this.isDefaultAvatar);
        dest.writeString(this.p_code);
        dest.writeString(this.invite_code);
        dest.writeString(this.my_invite_code);
        // An int slot between strings: the reader must call readInt at exactly this position, or
        // every later field shifts by one.
        dest.writeInt(this.is_openid);
        dest.writeString(this.is_cz);
        dest.writeString(this.service_wechat);
        dest.writeString(this.service_qq);
        dest.writeString(this.meiyankey);
        dest.writeString(this.is_screenshot);
        dest.writeInt(this.off);
        // TemplateBean is written by class name plus its own data, so its class must be loadable
        // where the parcel is read.
        dest.writeParcelable(this.jargonBean, flags);
        dest.writeString(this.is_member_chat);
        dest.writeString(this.audit_state);
        dest.writeString(this.is_pack);
    }

    /**
     * Public no-argument constructor, which fastjson uses to create the object in getUser.
     */
    public User() {}

    /**
     * Reads fields in exactly the writeToParcel order. Adding a field means inserting a write and
     * a read at the same position in both methods.
     */
    protected User(Parcel in) {
        this.u_code = in.readString();
        this.nickname = in.readString();
        this.phone = in.readString();
        this.is_noble = in.readString();
        this.head_portrait = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.age = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.occupation = in.readString();
        this.heights = in.readString();
        this.weights = in.readString();
        this.friends_num = in.readString();
        this.follow_num = in.readString();
        this.fol_num = in.readString();
        this.goldcoin = in.readString();
        this.integral_score = in.readString();
        this.integral_tomoney = in.readString();
        this.level = in.readString();
        this.contribute_level = in.readString();
        this.messg = in.readString();
        this.ans = in.readString();
        this.is_white = in.readString();
        this.is_member = in.readString();
        this.member_name = in.readString();
        this.endtimer = in.readString();
        this.approve = in.readString();
        this.is_task = in.readString();
        this.gold_money = in.readString();
        this.look_count = in.readString();
        this.realperson_auth_state = in.readString();
        this.idcard_auth_state = in.readString();
        this.visitore_count = in.readString();
        // UserConfigureGrade's class loader resolves the nested class; the nested object then
        // reads its own three entries before the next string here.
        this.users_configure_grade = in.readParcelable(UserConfigureGrade.class.getClassLoader());
        this.isDefaultAvatar = in.readString();
        this.p_code = in.readString();
        this.invite_code = in.readString();
        this.my_invite_code = in.readString();
        // Pairs with writeInt for is_openid. Using readString here would misalign every field read
        // after it.
        this.is_openid = in.readInt();
        this.is_cz = in.readString();
        this.service_wechat = in.readString();
        this.service_qq = in.readString();
        this.meiyankey = in.readString();
        this.is_screenshot = in.readString();
        this.off = in.readInt();
        // TemplateBean's class loader is needed here because this nested Parcelable comes from
        // outside User.
        this.jargonBean = in.readParcelable(TemplateBean.class.getClassLoader());
        this.is_member_chat = in.readString();
        this.audit_state = in.readString();
        this.is_pack = in.readString();
    }

    /**
     * Android finds this field by name to rebuild a User from a Parcel, including when one is
     * passed inside an Intent or Bundle. newArray supports typed array reads.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
