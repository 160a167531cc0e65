/*
 * Stand-in for the app's REST backend, "main" area: the main page's start-up calls (banners,
 * turntable switch, pay channels, user-active heartbeat), the home lists (recommended users, the
 * appearance zone's faces), swipe-card likes and passes, accost and the one-key greeting, and the
 * women's appearance (face GIF). Part of the in-memory backend replacement (BackendServer); the
 * state lives here, per account.
 */
package server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

public final class MainEndpoints {
    private MainEndpoints() {}

    /** Users per page of the recommended list and of the appearance zone. */
    public static final int PAGE = 10;
    /** Likes a day for a user without SVIP. */
    public static final int LIKE_LIMIT = 20;
    /** Users offered by the fast-recommend dialog. */
    public static final int FAST_RECOMMEND = 9;

    /** One like ("1") or pass ("2") of a swipe card. */
    public static final class Swipe {
        public final String fromUid;
        public final String toUid;
        public final String type;
        public final LocalDate day = LocalDate.now();

        Swipe(String fromUid, String toUid, String type) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.type = type;
        }
    }

    /** Every like and pass, in order. Likes also go to MeEndpoints.LIKES (who likes me). */
    public static final List<Swipe> SWIPES = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Who accosted whom: uid -> uids greeted (the list rows of those show "accosted"). */
    public static final Map<String, Set<String>> ACCOSTED = new ConcurrentHashMap<>();
    /** The women's published faces: uid -> {url, is_mobile, is_video}. */
    public static final Map<String, Map<String, Object>> FACES = new ConcurrentHashMap<>();
    /** Last user-active report per uid: {time (ms), is_active, is_back}. */
    public static final Map<String, Map<String, Object>> ACTIVE = new ConcurrentHashMap<>();
    /** Banners by type (1 home list, 2 moments, 3 messages); a test may set them. */
    public static final Map<Integer, List<Map<String, Object>>> BANNERS = new ConcurrentHashMap<>();
    /** Whether the turntable entry shows; the pay channels answer; avatar-guidance answers by uid. */
    public static volatile boolean turntableOpen = false;
    public static volatile String payStatus = "1";
    public static final Map<String, String> AVATAR_GUIDANCE = new ConcurrentHashMap<>();

    /** [from] greets [to] (an accost): the row of [to] shows "accosted" to [from] from now on. */
    public static void accost(Account from, Account to) {
        ACCOSTED.computeIfAbsent(from.uid, k -> ConcurrentHashMap.newKeySet()).add(to.uid);
    }

    public static boolean accosted(String fromUid, String toUid) {
        Set<String> set = ACCOSTED.get(fromUid);
        return set != null && set.contains(toUid);
    }

    static void register(BackendServer server) {
        // ---- the main page's start-up calls
        server.on("api/Index/carousel", r -> {
            int type = parseInt(r.param("type"), 1);
            return BANNERS.getOrDefault(type, new ArrayList<>());
        });
        server.on("api/activity/activityIsShow", r -> {
            r.user();
            return turntableOpen ? "1" : "0";
        });
        server.on("api/index/paychall", r -> {
            r.user();
            return payStatus;
        });
        server.on("api/Index/useractive", r -> {
            Map<String, Object> state = new LinkedHashMap<>();
            state.put("time", System.currentTimeMillis());
            state.put("is_active", r.param("is_active"));
            state.put("is_back", r.param("is_back"));
            ACTIVE.put(r.user().uid, state);
            return "1";
        });
        server.on("api/Member/usersava", r -> {
            AVATAR_GUIDANCE.put(r.user().uid, String.valueOf(r.param("is_no")));
            return "1";
        });

        // ---- home lists: recommended users, paged by an offset cursor ("ids")
        server.on("api/index/userList", r -> {
            Account me = r.user();
            // the first field is 1 for a refresh (first page), 0 for the next page at cursor "page"
            boolean first = "1".equals(r.param("sex"));
            int from = first ? 0 : parseInt(r.param("page"), 0);
            List<Account> all = listable(server, me, a -> true);
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) page.add(card(me, all.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userlist", page);
            data.put("ids", String.valueOf(from + page.size()));
            data.put("rec_rule", "");
            return data;
        });

        // ---- appearance zone: the faces women published, not yet swiped by me
        server.on("api/index/face_List", r -> {
            Account me = r.user();
            String nuid = r.param("nuid");
            int from = nuid == null || nuid.isEmpty() || "-1".equals(nuid) ? 0 : parseInt(nuid, 0);
            List<Account> all = listable(server, me, a -> FACES.containsKey(a.uid) && !swiped(me.uid, a.uid));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = from; i < Math.min(all.size(), from + PAGE); i++) page.add(card(me, all.get(i)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", page);
            data.put("nuid", String.valueOf(from + page.size()));
            data.put("limit_yes", "");
            data.put("limit_no", "");
            return data;
        });

        // ---- swipe cards: type 1 like, 2 pass
        server.on("api/like/setLike", r -> {
            Account me = r.user();
            Account to = server.accountByUid(String.valueOf(r.param("to_uid")));
            if (to == null || to == me) throw new ApiError("-1", "用户不存在");
            String type = r.param("type");
            if (!"1".equals(type) && !"2".equals(type)) throw new ApiError("-1", "参数错误");
            if ("2".equals(me.profile.get("sex")) && !womanVerified(me)) throw new ApiError("4", "请先进行认证哦");
            if ("1".equals(type)) {
                if (!MeEndpoints.isMember(me) && isEmpty(me.profile.get("head_portrait"))) {
                    throw new ApiError("8", "上传头像真实交友，或开通VIP继续划卡哦~");
                }
                if (!isSvip(me) && likesToday(me.uid) >= LIKE_LIMIT) {
                    throw new ApiError("7", "今日喜欢次数已用完");
                }
                MeEndpoints.like(me, to);
            }
            SWIPES.add(new Swipe(me.uid, to.uid, type));
            return new LinkedHashMap<>();
        });

        // ---- accost (one row's hi, as a paid message) and the one-key greeting
        server.on("api/chat/send_message", r -> {
            Account me = r.user();
            Account to = server.accountByUid(String.valueOf(r.param("to_uid")));
            if (to == null || to == me) throw new ApiError("-1", "用户不存在");
            if (to.blacklist.contains(me.uid)) throw new ApiError("-1", "对方已将你拉黑");
            accost(me, to);
            return "1";
        });
        server.on("api/index/onekeyaccost_list", r -> {
            Account me = r.user();
            List<Account> all = listable(server, me, a -> !accosted(me.uid, a.uid));
            List<Map<String, Object>> users = new ArrayList<>();
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < Math.min(all.size(), FAST_RECOMMEND); i++) {
                users.add(card(me, all.get(i)));
                ids.add(parseInt(all.get(i).uid, 0));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userlist", users);
            data.put("idsArray", ids);
            return data;
        });
        server.on("api/chatdeduction/onekeyaccost", r -> {
            Account me = r.user();
            List<Map<String, Object>> greeted = new ArrayList<>();
            for (String uid : String.valueOf(r.param("ids")).split(",")) {
                Account to = server.accountByUid(uid.trim());
                if (to == null || to == me || me.blacklist.contains(to.uid) || to.blacklist.contains(me.uid)) continue;
                accost(me, to);
                greeted.add(card(me, to));
            }
            return greeted;
        });

        // ---- the women's appearance: their face GIF and how it shows
        server.on("api/Member/girlgetInFace", r -> face(r.user()));
        server.on("api/Member/girlsetInFace", r -> {
            Account me = r.user();
            if (!"2".equals(me.profile.get("sex"))) throw new ApiError("-1", "仅限女用户");
            if (!womanVerified(me)) throw new ApiError("-1", "请先完成实名认证");
            String url = r.param("url");
            if (url == null || url.isEmpty()) throw new ApiError("-1", "url空");
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("url", url);
            f.put("is_mobile", r.param("is_mobile"));
            f.put("is_video", r.param("is_video"));
            FACES.put(me.uid, f);
            return face(me);
        });
        server.on("api/index/up_appearance", r -> {
            Account me = r.user();
            Map<String, Object> f = FACES.get(me.uid);
            if (f == null) throw new ApiError("-1", "请先上传颜值动图");
            f.put("is_mobile", r.param("is_mobile"));
            f.put("is_video", r.param("is_video"));
            return "设置成功";
        });
    }

    // ---- helpers -------------------------------------------------------------------------------

    /**
     * The users [me] may see in a list: complete profiles of the other sex (any sex when mine is
     * unknown), not me, not deleted, not on my blacklist, matching [filter]; newest accounts first.
     */
    static List<Account> listable(BackendServer server, Account me, java.util.function.Predicate<Account> filter) {
        Object mySex = me.profile.get("sex");
        List<Account> list = new ArrayList<>();
        for (Account a : server.accounts()) {
            if (a == me || !a.complete() || MeEndpoints.DELETED.contains(a.uid)) continue;
            if (me.blacklist.contains(a.uid)) continue;
            if (("1".equals(mySex) || "2".equals(mySex)) && mySex.equals(a.profile.get("sex"))) continue;
            if (filter.test(a)) list.add(a);
        }
        list.sort(Comparator.comparingLong((Account a) -> parseLong(a.uid)).reversed());
        return list;
    }

    /** A user as the lists show it (HomeListBean.Data), seen by [me]. */
    static Map<String, Object> card(Account me, Account a) {
        Map<String, Object> p = a.profile;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("uid", a.uid);
        d.put("nickname", p.get("nickname"));
        d.put("head_portrait", p.get("head_portrait"));
        d.put("sex", p.get("sex"));
        String age = age(p.get("birthday"));
        d.put("age", age);
        d.put("birthday", age);
        d.put("is_member", p.getOrDefault("is_member", "1"));
        d.put("personal_signature", p.get("personal_signature"));
        d.put("occupation", p.get("occupation"));
        d.put("lab_province", p.get("province"));
        d.put("photo_arr", p.getOrDefault("photo_arr", new ArrayList<>()));
        d.put("idcard_auth_state", p.get("idcard_auth_state"));
        d.put("realperson_auth_state", p.get("realperson_auth_state"));
        d.put("chat_type", accosted(me.uid, a.uid) ? "1" : "0");
        d.put("chat_type_video", "0");
        boolean online = ImEndpoints.online(a.uid) || recentlyActive(a.uid);
        d.put("online", online ? "1" : "0");
        d.put("online_title", online ? "在线" : "离线");
        Map<String, Object> f = FACES.get(a.uid);
        if (f != null) d.put("face_url", f.get("url"));
        return d;
    }

    private static Map<String, Object> face(Account me) {
        Map<String, Object> f = FACES.get(me.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", f == null ? "" : f.get("url"));
        data.put("is_mobile", f == null ? "1" : f.get("is_mobile"));
        data.put("is_video", f == null ? "1" : f.get("is_video"));
        return data;
    }

    private static boolean swiped(String fromUid, String toUid) {
        synchronized (SWIPES) {
            for (Swipe s : SWIPES) if (s.fromUid.equals(fromUid) && s.toUid.equals(toUid)) return true;
        }
        return false;
    }

    private static int likesToday(String uid) {
        int n = 0;
        LocalDate today = LocalDate.now();
        synchronized (SWIPES) {
            for (Swipe s : SWIPES) if (s.fromUid.equals(uid) && "1".equals(s.type) && s.day.equals(today)) n++;
        }
        return n;
    }

    private static boolean recentlyActive(String uid) {
        Map<String, Object> state = ACTIVE.get(uid);
        return state != null && System.currentTimeMillis() - (Long) state.get("time") < 5 * 60_000L
                && !"1".equals(state.get("is_back"));
    }

    /** The women's real-name rule: both the real-person and the ID-card check passed. */
    static boolean womanVerified(Account a) {
        return "2".equals(a.profile.get("realperson_auth_state")) && "2".equals(a.profile.get("idcard_auth_state"));
    }

    static boolean isSvip(Account a) {
        Object m = a.profile.get("is_member");
        return "3".equals(m) || "4".equals(m);
    }

    /** Whole years since a birthday in epoch seconds (what the registration page sends), or "" without one. */
    static String age(Object birthday) {
        try {
            LocalDate born = java.time.Instant.ofEpochSecond(Long.parseLong(String.valueOf(birthday).trim()))
                    .atZone(java.time.ZoneId.systemDefault()).toLocalDate();
            return String.valueOf(Period.between(born, LocalDate.now()).getYears());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static boolean isEmpty(Object o) {
        return o == null || o.toString().isEmpty();
    }

    private static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
