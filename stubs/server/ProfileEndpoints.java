/*
 * Stand-in for the app's REST backend, "profile" area: a user's profile as others see it (with
 * follow state and received gifts), editing one's own profile (fields, avatar, album, tags,
 * interests), the voice signature, the guard, the chat menu and the 1v1 chat card. Part of the
 * in-memory backend replacement (BackendServer); the fields live in Account.profile, follows and
 * blocks in Account.follows / Account.blacklist (set by MomentsEndpoints' setFollow).
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

public final class ProfileEndpoints {
    private ProfileEndpoints() {}

    /** The profile fields a user may set on his own (MY_SET_INFO). */
    private static final List<String> EDITABLE = Arrays.asList("birthday", "heights", "weights", "emotion_state",
            "occupation", "annual_income", "city", "is_cohabitation", "is_appointment", "personal_style", "nickname",
            "personal_signature", "anonymityGift");

    /** The tag and interest dictionaries (ids from "1", as COMMON_RESOURCE would give them). */
    private static final List<String> TAGS_MAN = Arrays.asList("有房", "有车", "健身", "顾家", "上进", "靠谱", "大叔", "暖男");
    private static final List<String> TAGS_WOMAN = Arrays.asList("爱笑", "吃货", "文艺", "旅行", "宅", "萌妹", "御姐", "温柔");
    private static final List<String> INTERESTS = Arrays.asList("旅行", "电影", "音乐", "美食", "运动", "游戏", "阅读", "摄影");

    /** The chat-card prices a woman picks from (id → coins). */
    private static final Map<String, Integer> CHATCARD_PRICES = new LinkedHashMap<>();

    static {
        CHATCARD_PRICES.put("1", 50);
        CHATCARD_PRICES.put("2", 100);
        CHATCARD_PRICES.put("3", 200);
    }

    public static final long GUARD_PRICE = 520;

    /** Gifts received per uid, newest first (shared: the area that sends gifts adds to it through receiveGift). */
    public static final Map<String, List<Map<String, Object>>> GIFTS_RECEIVED = new ConcurrentHashMap<>();

    /** Chat cards bought: "buyerUid>womanUid" (shared: the chat area may read it). */
    public static final java.util.Set<String> CHAT_CARDS = ConcurrentHashMap.newKeySet();

    private static final AtomicInteger nextPhotoId = new AtomicInteger(1);
    private static BackendServer server;

    /** Records a gift [to] received: the gift's id, title, icon and how many. */
    public static void receiveGift(Account to, String giftId, String title, String icon, long num) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", giftId);
        gift.put("title", title);
        gift.put("icon", icon);
        gift.put("num", num);
        GIFTS_RECEIVED.computeIfAbsent(to.uid, k -> java.util.Collections.synchronizedList(new ArrayList<>())).add(0, gift);
    }

    static void register(BackendServer s) {
        server = s;
        s.on("api/My/index", r -> {
            Account me = r.user();
            String to = r.param("to_uid");
            Account target = to == null || to.isEmpty() ? me : account(to);
            if (target != me) MeEndpoints.visit(me, target);
            return profile(target, me);
        });
        s.on("api/My/setInfo", r -> {
            Account me = r.user();
            for (String key : EDITABLE) {
                String value = r.param(key);
                if (value == null) continue;
                if ("nickname".equals(key) && value.trim().isEmpty()) throw new ApiError("0", "昵称不能为空");
                me.profile.put("city".equals(key) ? "area" : key, value);
            }
            return profile(me, me);
        });
        s.on("api/My/setUsersPhoto", r -> {
            Account me = r.user();
            String image = r.param("image");
            if (image == null || image.isEmpty()) throw new ApiError("0", "图片为空");
            if ("1".equals(r.param("type"))) {
                me.profile.put("head_portrait", image);
            } else {
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", String.valueOf(nextPhotoId.getAndIncrement()));
                photo.put("img", image);
                photos(me).add(0, photo);
            }
            return image;
        });
        s.on("api/My/getPhotoList", r -> photos(r.user()));
        s.on("api/My/setPhotoDde", r -> {
            if (!photos(r.user()).removeIf(p -> p.get("id").equals(r.param("id")))) throw new ApiError("0", "照片不存在");
            return "1";
        });
        s.on("api/my/setUserLabel", r -> {
            Account me = r.user();
            me.profile.put("my_label", labels(r.param("labelids"), r.param("labelStr"),
                    "2".equals(me.profile.get("sex")) ? TAGS_WOMAN : TAGS_MAN));
            return profile(me, me);
        });
        s.on("api/my/setUserInterest", r -> {
            Account me = r.user();
            me.profile.put("my_personal_label_info", labels(r.param("interestids"), r.param("interestStr"), INTERESTS));
            return profile(me, me);
        });
        s.on("api/Setups/getUsersGifts", r -> {
            List<Map<String, Object>> all = GIFTS_RECEIVED.getOrDefault(account(r.param("touid")).uid, new ArrayList<>());
            int page = r.param("page") == null ? 1 : Integer.parseInt(r.param("page"));
            int from = Math.min(all.size(), (page - 1) * 20);
            return new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
        });
        s.on("api/Voice/setVoice", r -> {
            Account me = r.user();
            String voice = r.param("voice_signature");
            if (voice == null || voice.isEmpty()) throw new ApiError("0", "请先录制语音签名");
            me.profile.put("voice_signature", voice);
            me.profile.put("is_voice_signature", 1);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("voice_signature", voice);
            data.put("is_voice_signature", 1);
            return data;
        });
        // the menus of a peer: the guard entry is offered on a woman's page
        s.on("api/Common/menuShow", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("guard_she_open", "2".equals(account(r.param("to_uid")).profile.get("sex")) ? "1" : "0");
            return data;
        });
        // guard: type 1/2 asks what it costs, type 3 confirms and pays
        s.on("api/Ask/man_hold_consume", r -> {
            Account me = r.user();
            Account her = account(r.param("to_uid"));
            boolean guarding = me.uid.equals(her.profile.get("hold_uid"));
            if ("3".equals(r.param("type"))) {
                if (guarding) throw new ApiError("0", "您已是该主播的守护者");
                if (!PayEndpoints.chargeCoins(me, GUARD_PRICE, "守护" + her.profile.get("nickname"))) {
                    throw new ApiError("0", "金币不足");
                }
                her.profile.put("hold_uid", me.uid);
                her.profile.put("hold_avator", me.profile.get("head_portrait"));
                her.profile.put("hold_nickname", me.profile.get("nickname"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hold_type", guarding || "3".equals(r.param("type")) ? 2 : 1);
            data.put("title", "守护TA");
            data.put("content", "守护" + her.profile.get("nickname") + "需要" + GUARD_PRICE + "金币");
            data.put("consume", "守护(" + GUARD_PRICE + "金币)");
            return data;
        });
        s.on("api/Chatcard1v1/get1v1ChatcardGoldcate", r -> {
            Integer price = CHATCARD_PRICES.get(String.valueOf(account(r.param("to_uid")).profile.get("chatcard_goldcate_id")));
            if (price == null) return null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "开通1v1畅聊卡，与TA畅聊");
            data.put("chatcard_price", String.valueOf(price));
            return data;
        });
        s.on("api/Chatcard1v1/open1v1Chatcard", r -> {
            Account me = r.user();
            Account her = account(r.param("to_uid"));
            Integer price = CHATCARD_PRICES.get(String.valueOf(her.profile.get("chatcard_goldcate_id")));
            if (price == null) throw new ApiError("-1", "对方未开通畅聊卡");
            if (!PayEndpoints.chargeCoins(me, price, "畅聊卡")) throw new ApiError("0", "金币不足，请先充值");
            CHAT_CARDS.add(me.uid + ">" + her.uid);
            return "开通成功";
        });
        s.on("api/Chatcard1v1/get1v1ChatcardList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            CHATCARD_PRICES.forEach((id, gold) -> {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", id);
                item.put("gold", gold);
                list.add(item);
            });
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chatcard_goldcate", list);
            data.put("chatcard_goldcate_id", r.user().profile.get("chatcard_goldcate_id"));
            return data;
        });
        s.on("api/Chatcard1v1/set1v1ChatcardGoldcate", r -> {
            String id = r.param("chatcard_goldcate_id");
            if (!CHATCARD_PRICES.containsKey(id)) throw new ApiError("0", "价格不存在");
            r.user().profile.put("chatcard_goldcate_id", id);
            return "设置成功";
        });
    }

    private static Account account(String uid) {
        Account a = uid == null ? null : server.accountByUid(uid);
        if (a == null) throw new ApiError("0", "用户不存在");
        return a;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> photos(Account a) {
        return (List<Map<String, Object>>) a.profile.computeIfAbsent("users_photo",
                k -> java.util.Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
    }

    /** Chosen dictionary entries by id, then the user's own words (id ""). */
    private static List<Map<String, String>> labels(String ids, String names, List<String> dictionary) {
        List<Map<String, String>> out = new ArrayList<>();
        for (String id : split(ids)) {
            int i = Integer.parseInt(id) - 1;
            if (i < 0 || i >= dictionary.size()) throw new ApiError("0", "标签不存在");
            out.add(label(id, dictionary.get(i)));
        }
        for (String name : split(names)) out.add(label("", name));
        return out;
    }

    private static Map<String, String> label(String id, String name) {
        Map<String, String> label = new LinkedHashMap<>();
        label.put("id", id);
        label.put("name", name);
        return label;
    }

    private static List<String> split(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) {
            for (String s : csv.split(",")) {
                if (!s.trim().isEmpty()) out.add(s.trim());
            }
        }
        return out;
    }

    /** A user's profile (UserInfoBean) as [viewer] sees it: no phone or token, with follow state and age. */
    public static Map<String, Object> profile(Account target, Account viewer) {
        Map<String, Object> data = new LinkedHashMap<>(target.profile);
        data.remove("phone");
        data.put("uid", target.uid);
        data.put("u_code", target.uid);
        data.put("follow", viewer.follows.contains(target.uid) ? "1" : "0");
        data.put("follow_me", target.follows.contains(viewer.uid) ? "1" : "0");
        Object birthday = target.profile.get("birthday");
        if (birthday != null && !String.valueOf(birthday).isEmpty()) {
            data.put("birth", String.valueOf(birthday));
            data.put("age", MainEndpoints.age(birthday));
        }
        data.put("anonymityGift", target.profile.getOrDefault("anonymityGift", "0"));
        return data;
    }
}
