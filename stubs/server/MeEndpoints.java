/*
 * Stand-in for the app's REST backend, "me" area: the Me tab and settings (bind phone and WeChat,
 * account deletion, blacklist, invitation code, feedback and error reports), who likes me,
 * visitors, invites, tasks and daily sign-in. Part of the in-memory backend replacement
 * (BackendServer); the state lives here, per account.
 */
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

/**
 * Keeps all of its state in static, in-memory collections: likes, visits, feedback, error logs,
 * deleted uids, claimed tasks and sign-in days. The handlers that register adds to the
 * BackendServer read and change these collections and the accounts' profile maps. Some values are
 * fixed in code, such as the zero profits and rates and the three-entry task table.
 */
public final class MeEndpoints {
    private MeEndpoints() {}

    /** One record "who did it to whom, when" (a like or a profile visit). */
    public static final class Visit {
        public final String fromUid;
        public final String toUid;
        public final String time;
        public boolean seen;

        Visit(String fromUid, String toUid) {
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        }
    }

    /** Likes and profile visits, newest last (shared: the areas that like or open a profile add to them). */
    public static final List<Visit> LIKES = Collections.synchronizedList(new ArrayList<>());
    public static final List<Visit> VISITS = Collections.synchronizedList(new ArrayList<>());

    /** Feedback, reports and error logs received, in order (each the request's form). */
    public static final List<Map<String, String>> FEEDBACK = Collections.synchronizedList(new ArrayList<>());
    public static final List<Map<String, String>> ERROR_LOGS = Collections.synchronizedList(new ArrayList<>());

    /** Uids of deleted accounts. */
    public static final java.util.Set<String> DELETED = ConcurrentHashMap.newKeySet();

    /** Per uid: the white-list task ids already claimed, and the days signed in. */
    private static final Map<String, java.util.Set<String>> CLAIMED = new ConcurrentHashMap<>();
    private static final Map<String, List<LocalDate>> SIGNED = new ConcurrentHashMap<>();

    /** The user [from] likes [to]. */
    public static void like(Account from, Account to) {
        LIKES.add(new Visit(from.uid, to.uid));
    }

    /** The user [from] opened the profile of [to]. */
    public static void visit(Account from, Account to) {
        VISITS.add(new Visit(from.uid, to.uid));
    }

    /** Whether the account has paid membership ("1" is not a member). */
    public static boolean isMember(Account account) {
        Object m = account.profile.get("is_member");
        return m != null && !"1".equals(m);
    }

    /** The account's own invitation code (its uid unless one was given). */
    public static String inviteCode(Account account) {
        Object code = account.profile.get("my_invite_code");
        return code != null ? code.toString() : account.uid;
    }

    static void register(BackendServer server) {
        // ---- settings: account
        server.on("api/My/phonebind", r -> {
            Account me = r.user();
            String phone = r.param("phone");
            String code = r.param("code");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("-1", "手机号格式不正确");
            if (code == null || !code.equals(server.smsCode(phone))) throw new ApiError("0", "验证码错误");
            Account other = server.accountByPhone(phone);
            if (other != null && other != me) throw new ApiError("0", "该手机号已绑定其他账号");
            me.profile.put("phone", phone);
            return phone;
        });
        server.on("api/My/bind_wx", r -> {
            Account me = r.user();
            String openid = r.param("openid");
            if (openid == null || openid.isEmpty()) throw new ApiError("0", "openid 为空");
            for (Account a : server.accounts()) {
                if (a != me && openid.equals(a.profile.get("openid"))) throw new ApiError("0", "该微信已绑定其他账号");
            }
            me.profile.put("openid", openid);
            me.profile.put("is_openid", 1);
            return "1";
        });
        server.on("api/user/user_logout", r -> {
            Account me = r.user();
            DELETED.add(me.uid);
            me.profile.put("status", "-1");
            return "1";
        });

        // ---- settings: blacklist (Account.blacklist is shared with the areas that block users)
        server.on("api/Setups/getUsersBlockList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String uid : r.user().blacklist) {
                Account other = server.accountByUid(uid);
                if (other != null) list.add(card(other));
            }
            return list;
        });
        server.on("api/Setups/setUsersBlockDel", r -> {
            String uid = r.param("to_uid");
            if (uid == null || !r.user().blacklist.remove(uid)) throw new ApiError("0", "该用户不在黑名单中");
            return "1";
        });

        // ---- invitation code
        server.on("api/My/setInviteCode", r -> {
            Account me = r.user();
            String code = r.param("invite_code");
            Object bound = me.profile.get("invite_code");
            if (bound != null && !bound.toString().isEmpty()) throw new ApiError("0", "已填写过邀请码");
            Account inviter = null;
            for (Account a : server.accounts()) {
                if (a != me && inviteCode(a).equals(code)) inviter = a;
            }
            if (inviter == null) throw new ApiError("0", "邀请码不存在");
            me.profile.put("invite_code", code);
            me.profile.put("p_code", code);
            return "1";
        });

        // ---- feedback, reports, error logs
        server.on("api/My/setFeedback", r -> {
            Account me = r.user();
            String content = r.param("content");
            if (content == null || content.trim().isEmpty()) throw new ApiError("0", "请输入反馈内容");
            Map<String, String> record = new LinkedHashMap<>(r.form);
            record.put("from_uid", me.uid);
            FEEDBACK.add(record);
            return "1";
        });
        server.on("api/index/phoneerror", r -> {
            ERROR_LOGS.add(new LinkedHashMap<>(r.form));
            return "1";
        });

        // ---- who likes me, visitors
        server.on("api/like/getLikeList", r -> {
            Account me = r.user();
            int page = parseInt(r.param("page"), 1);
            List<Map<String, Object>> all = new ArrayList<>();
            List<Visit> likes;
            synchronized (LIKES) {
                likes = new ArrayList<>(LIKES);
            }
            Collections.reverse(likes);
            for (Visit v : likes) {
                if (!v.toUid.equals(me.uid)) continue;
                Account from = server.accountByUid(v.fromUid);
                if (from == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("to_uid", from.uid);
                item.put("to_nickname", from.profile.get("nickname"));
                item.put("head_portrait", from.profile.get("head_portrait"));
                item.put("type", "1");
                item.put("createtime", v.time);
                item.put("from_to_type", 1);
                all.add(item);
                v.seen = true;
            }
            int size = 20;
            int from = Math.min((page - 1) * size, all.size());
            return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
        });
        server.on("api/like/getLikeunreadcount", r -> {
            Account me = r.user();
            int count = 0;
            synchronized (LIKES) {
                for (Visit v : LIKES) if (v.toUid.equals(me.uid) && !v.seen) count++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", String.valueOf(count));
            return data;
        });
        server.on("api/member/memberFindLook", r -> {
            Account me = r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            List<Visit> visits;
            synchronized (VISITS) {
                visits = new ArrayList<>(VISITS);
            }
            for (int i = visits.size() - 1; i >= 0; i--) {
                Visit v = visits.get(i);
                Account from = server.accountByUid(v.fromUid);
                if (!v.toUid.equals(me.uid) || from == null) continue;
                Map<String, Object> item = card(from);
                item.put("id", String.valueOf(i + 1));
                item.put("from_uid", from.uid);
                item.put("is_look", v.seen ? "1" : "0");
                item.put("createtime", v.time);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", String.valueOf(list.size()));
            // "-6": not a member, the app keeps the visitor list locked
            data.put("member", isMember(me) ? "1" : "-6");
            data.put("list", list);
            if (isMember(me)) synchronized (VISITS) {
                for (Visit v : VISITS) if (v.toUid.equals(me.uid)) v.seen = true;
            }
            return data;
        });

        // ---- invites
        server.on("api/h5/profit_info", r -> {
            Account me = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("front_profit", "0");
            data.put("profit_profit", "0");
            List<Map<String, Object>> users = new ArrayList<>();
            for (Account a : invitees(server, me)) users.add(server.user(a));
            data.put("user_list", users);
            return data;
        });
        server.on("api/h5/profit_detail", r -> {
            Account me = r.user();
            String touid = r.param("touid");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Account a : invitees(server, me)) {
                if (touid != null && !touid.isEmpty() && !touid.equals(a.uid)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("nickname", a.profile.get("nickname"));
                item.put("u_code", a.uid);
                item.put("hflv", "0");
                item.put("jtlv", "0");
                item.put("coin", "0");
                list.add(item);
            }
            return parseInt(r.param("page"), 1) > 1 ? new ArrayList<>() : list;
        });

        // ---- tasks and sign-in
        server.on("api/Task/write_list", r -> {
            Account me = r.user();
            String type = r.param("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object[] task : TASKS) {
                if (!task[0].equals(type)) continue;
                int num = progress(me, (String) task[1]);
                int taskNum = (Integer) task[4];
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", task[1]);
                item.put("name", task[2]);
                item.put("gold_money", task[3]);
                item.put("num", Math.min(num, taskNum));
                item.put("task_num", taskNum);
                item.put("state", claimed(me).contains(claimKey(task)) ? "2" : num >= taskNum ? "1" : "0");
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("api/Task/write_task_receive", r -> {
            Account me = r.user();
            String id = r.param("id");
            Object[] task = null;
            for (Object[] t : TASKS) if (t[1].equals(id)) task = t;
            if (task == null) throw new ApiError("0", "任务不存在");
            if (progress(me, id) < (Integer) task[4]) throw new ApiError("0", "任务未完成");
            if (!claimed(me).add(claimKey(task))) throw new ApiError("0", "奖励已领取");
            int score = parseInt(String.valueOf(me.profile.get("integral_score")), 0);
            me.profile.put("integral_score", String.valueOf(score + Integer.parseInt((String) task[3])));
            return "1";
        });
        server.on("api/H5/taskIndex", r -> {
            Account me = r.user();
            int remind = parseInt(r.param("remind"), 1);
            List<Map<String, Object>> list = new ArrayList<>();
            if (remind == 3) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", "301");
                item.put("name", "幸运转盘");
                item.put("center", "每日免费抽奖");
                item.put("imgage", "");
                item.put("begintime", LocalDate.now().toString());
                item.put("tasktype", "2");
                item.put("android_action", "yffs://router.example/YFFS/WebH5Activity?url=app/turntable/index.html&type=999");
                list.add(item);
            } else {
                for (Object[] task : TASKS) {
                    if (!task[0].equals(String.valueOf(remind))) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", task[1]);
                    item.put("name", task[2]);
                    item.put("center", task[2]);
                    item.put("gold_money", task[3]);
                    item.put("gold_type", 0);
                    item.put("task_num", task[4]);
                    item.put("users_task_num", Math.min(progress(me, (String) task[1]), (Integer) task[4]));
                    item.put("android_action", task[5]);
                    list.add(item);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("api/Sign/signDay", r -> {
            Account me = r.user();
            List<LocalDate> days = SIGNED.computeIfAbsent(me.uid, k -> Collections.synchronizedList(new ArrayList<>()));
            LocalDate today = LocalDate.now();
            synchronized (days) {
                if (days.contains(today)) throw new ApiError("0", "今天已签到");
                // consecutive days count up to 7, then start again
                int streak = !days.isEmpty() && days.get(days.size() - 1).equals(today.minusDays(1))
                        ? streakOf(days) % 7 + 1 : 1;
                days.add(today);
                int cards = streak == 7 ? 3 : 1;
                int total = parseInt(String.valueOf(me.profile.get("chat_card_num")), 0) + cards;
                me.profile.put("chat_card_num", String.valueOf(total));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isSign", 1);
                data.put("dayNumber", streak);
                data.put("cardNumber", cards);
                data.put("chat_card_num", total);
                data.put("describe", "签到成功，获得" + cards + "张聊天卡");
                return data;
            }
        });
    }

    /** White-list and centre tasks: type ("1" new user, "2" daily), id, name, reward, goal, action. */
    private static final Object[][] TASKS = {
            {"1", "101", "完善个人资料", "20", 1, "yffs://router.example/YFFS/PersonalDetailEditActivity"},
            {"1", "102", "完成真人认证", "50", 1, "yffs://router.example/YFFS/PerAuthenticateActivity"},
            {"2", "201", "每日签到", "5", 1, ""},
    };

    private static int progress(Account me, String taskId) {
        switch (taskId) {
            case "101":
                return me.complete() ? 1 : 0;
            case "102":
                return "2".equals(me.profile.get("realperson_auth_state")) ? 1 : 0;
            case "201":
                List<LocalDate> days = SIGNED.get(me.uid);
                return days != null && days.contains(LocalDate.now()) ? 1 : 0;
            default:
                return 0;
        }
    }

    /** Daily tasks can be claimed once a day, the others once. */
    private static String claimKey(Object[] task) {
        return "2".equals(task[0]) ? task[1] + "@" + LocalDate.now() : (String) task[1];
    }

    private static java.util.Set<String> claimed(Account me) {
        return CLAIMED.computeIfAbsent(me.uid, k -> ConcurrentHashMap.newKeySet());
    }

    private static int streakOf(List<LocalDate> days) {
        int streak = 1;
        for (int i = days.size() - 1; i > 0 && days.get(i - 1).equals(days.get(i).minusDays(1)); i--) streak++;
        return streak;
    }

    private static List<Account> invitees(BackendServer server, Account me) {
        List<Account> list = new ArrayList<>();
        String code = inviteCode(me);
        for (Account a : server.accounts()) {
            if (a != me && code.equals(a.profile.get("invite_code"))) list.add(a);
        }
        return list;
    }

    /** A user as the list endpoints show one (HomeListBean.Data). */
    static Map<String, Object> card(Account a) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", a.uid);
        item.put("u_code", a.uid);
        item.put("nickname", a.profile.get("nickname"));
        item.put("head_portrait", a.profile.get("head_portrait"));
        item.put("sex", a.profile.get("sex"));
        item.put("age", a.profile.get("age"));
        item.put("is_member", a.profile.get("is_member"));
        return item;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
