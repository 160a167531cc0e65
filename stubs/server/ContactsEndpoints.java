/*
 * Stand-in for the app's REST backend, "contacts" area: greeting templates (text or voice), follows,
 * fans and friends lists (Account.follows), sweethearts, call records, system messages and
 * families (group chats: create, browse, detail, apply, approve). Part of the in-memory backend
 * replacement (BackendServer); the state lives here, per account.
 */
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

public final class ContactsEndpoints {
    private ContactsEndpoints() {}

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    /** Per uid: the own greeting templates, in order of creation. */
    private static final Map<String, List<Map<String, Object>>> TEMPLATES = new ConcurrentHashMap<>();

    static void register(BackendServer s) {
        // ---- follows, fans, friends
        s.on("api/Setups/getUsersContacts", r -> contacts(s, r.user(), r.param("type"), page(r.param("page"))));

        // ---- sweethearts: the friends, closest first
        s.on("api/Setups/getLoverList", r -> {
            Account me = r.user();
            if (page(r.param("page")) > 1) return new ArrayList<>();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> friend : contacts(s, me, null, 1)) {
                Account a = s.accountByUid((String) friend.get("uid"));
                Map<String, Object> item = new LinkedHashMap<>(friend);
                item.put("birthday", MainEndpoints.card(me, a).get("age"));
                item.put("contribute_level", 0);
                item.put("online_title", ImEndpoints.online(a.uid) ? "在线" : "离线");
                item.put("intimacy", 0);
                item.put("intimacyChangeNum", 0);
                item.put("intimacyLift", 0);
                list.add(item);
            }
            return list;
        });

        // ---- call records (CallsEndpoints.CALLS), newest first, 20 a page
        s.on("api/ChatDeduction/tonghualog", r -> {
            Account me = r.user();
            List<CallsEndpoints.Call> mine = new ArrayList<>();
            for (CallsEndpoints.Call c : CallsEndpoints.CALLS.values()) {
                if (me.uid.equals(c.caller) || me.uid.equals(c.callee)) mine.add(c);
            }
            mine.sort((x, y) -> y.roomId.compareTo(x.roomId));
            List<Map<String, Object>> list = new ArrayList<>();
            for (CallsEndpoints.Call c : mine) {
                Account other = s.accountByUid(me.uid.equals(c.caller) ? c.callee : c.caller);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("from_uid", c.caller);
                item.put("to_uid", c.callee);
                item.put("nickname", other == null ? "" : other.profile.get("nickname"));
                item.put("head_portrait", other == null ? "" : other.profile.get("head_portrait"));
                item.put("call_type", c.video ? "2" : "1");
                item.put("createtime", c.time);
                item.put("price_num", c.connected ? "通话" + c.minutes + "分钟" : "未接通");
                list.add(item);
            }
            int from = Math.min((page(r.param("page")) - 1) * 20, list.size());
            return new ArrayList<>(list.subList(from, Math.min(from + 20, list.size())));
        });

        // ---- system notices of one type (1 assistant, 2 system, 3 moments): a page of 20 after
        // the cursor id ("0" the first page), newest first
        s.on("api/my/get_systemmessage_list", r -> {
            Account me = r.user();
            String type = r.param("type") == null ? "2" : r.param("type");
            long cursor = page(r.param("id")) <= 0 ? Long.MAX_VALUE : page(r.param("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> all = notices(me.uid);
            synchronized (all) {
                for (int i = all.size() - 1; i >= 0 && list.size() < 20; i--) {
                    Map<String, Object> n = all.get(i);
                    if (type.equals(String.valueOf(n.get("type"))) && Long.parseLong((String) n.get("id")) < cursor) list.add(n);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", list.isEmpty() ? "0" : list.get(list.size() - 1).get("id"));
            data.put("list", list);
            return data;
        });

        // ---- families (IM groups). Joining needs no review here: an application is approved at
        // once, the applicant joins the IM group, and both sides get a system notice.
        s.on("api/Groupchat/create_group", r -> {
            Account me = r.user();
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) throw new ApiError("0", "群昵称不能为空");
            if (r.param("image") == null || r.param("image").isEmpty()) throw new ApiError("0", "请上传头像");
            Family f = new Family(String.valueOf(NEXT_ID.getAndIncrement()), me.uid);
            f.name = name.trim();
            f.notice = r.param("notice") == null ? "" : r.param("notice");
            f.image = r.param("image");
            f.members.add(me.uid);
            FAMILIES.put(f.id, f);
            ImEndpoints.addGroupMember(f.gid(), me.uid);
            return family(s, f);
        });
        s.on("api/Groupchat/get_group_info", r -> {
            r.user();
            return family(s, family(r.param("group_id")));
        });
        s.on("api/Groupchat/get_recommend_group_list", r -> {
            r.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Family f : families()) {
                if (list.size() < 10) list.add(family(s, f));
            }
            return list;
        });
        s.on("api/Groupchat/get_group_list", r -> {
            r.user();
            List<Family> all = families();
            all.sort((x, y) -> y.members.size() - x.members.size());
            List<Map<String, Object>> list = new ArrayList<>();
            int from = Math.min((page(r.param("page")) - 1) * 20, all.size());
            for (Family f : all.subList(from, Math.min(from + 20, all.size()))) list.add(family(s, f));
            return list;
        });
        s.on("api/Groupchat/add_group_member", r -> {
            Account me = r.user();
            Family f = family(r.param("group_id"));
            if (f.members.contains(me.uid)) throw new ApiError("0", "你已是该家族成员");
            f.members.add(me.uid);
            ImEndpoints.addGroupMember(f.gid(), me.uid);
            notice(me.uid, 2, "你加入家族「" + f.name + "」的申请已通过");
            notice(f.owner, 2, me.profile.get("nickname") + " 加入了你的家族「" + f.name + "」");
            return "1";
        });

        // ---- greeting templates. No one reviews them here: a saved template is passed ("2").
        s.on("api/IM/getConfigureGrade", r -> {
            List<Map<String, Object>> mine = templates(r.user());
            synchronized (mine) {
                return new ArrayList<>(mine);
            }
        });
        s.on("api/IM/setConfigureGrade", r -> {
            String content = r.param("content");
            String voice = r.param("voice") == null ? "" : r.param("voice");
            if (content == null || content.trim().isEmpty()) throw new ApiError("0", "请输入打招呼内容");
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", String.valueOf(NEXT_ID.getAndIncrement()));
            t.put("content", content.trim());
            t.put("voice", voice);
            t.put("typer", voice.isEmpty() ? "1" : "2");
            t.put("is_pass", "2");
            templates(r.user()).add(t);
            return t;
        });
        s.on("api/IM/delUsersGreets", r -> {
            List<Map<String, Object>> mine = templates(r.user());
            synchronized (mine) {
                for (Map<String, Object> t : mine) {
                    if (t.get("id").equals(r.param("id"))) {
                        mine.remove(t);
                        return t;
                    }
                }
            }
            throw new ApiError("0", "模板不存在");
        });
    }

    /**
     * The contacts lists (Account.follows): no type the friends (both follow each other), type 1
     * the users [me] follows, 2 the users who follow [me]; 20 a page. relationship: 2 both
     * follow, 1 only they follow [me] (follow back), 3 only [me] follows them.
     */
    private static List<Map<String, Object>> contacts(BackendServer s, Account me, String type, int page) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Account a : s.accounts()) {
            if (a == me) continue;
            boolean mine = me.follows.contains(a.uid);
            boolean theirs = a.follows.contains(me.uid);
            boolean listed = "1".equals(type) ? mine : "2".equals(type) ? theirs : mine && theirs;
            if (!listed) continue;
            Map<String, Object> item = MeEndpoints.card(a);
            item.put("relationship", mine && theirs ? 2 : theirs ? 1 : 3);
            all.add(item);
        }
        all.sort((x, y) -> Long.compare(Long.parseLong((String) y.get("uid")), Long.parseLong((String) x.get("uid"))));
        int from = Math.min((Math.max(page, 1) - 1) * 20, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + 20, all.size())));
    }

    /** The counts the Me tab shows: follows, fans, friends and profile visits. */
    static void putCounts(BackendServer s, Account me, Map<String, Object> user) {
        int follows = 0, fans = 0, friends = 0;
        for (Account a : s.accounts()) {
            if (a == me) continue;
            boolean mine = me.follows.contains(a.uid);
            boolean theirs = a.follows.contains(me.uid);
            if (mine) follows++;
            if (theirs) fans++;
            if (mine && theirs) friends++;
        }
        user.put("follow_num", String.valueOf(follows));
        user.put("fol_num", String.valueOf(fans));
        user.put("friends_num", String.valueOf(friends));
        int visits = 0;
        synchronized (MeEndpoints.VISITS) {
            for (MeEndpoints.Visit v : MeEndpoints.VISITS) if (v.toUid.equals(me.uid)) visits++;
        }
        user.put("look_count", String.valueOf(visits));
    }

    private static int page(String value) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** A family: its IM group is "family_<id>"; the owner and the members by uid, in order of joining. */
    public static final class Family {
        public final String id;
        public final String owner;
        public String name;
        public String notice;
        public String image;
        public final java.util.Set<String> members = Collections.synchronizedSet(new java.util.LinkedHashSet<>());

        Family(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }

        public String gid() {
            return "family_" + id;
        }
    }

    /** Families by id, in order of creation. */
    public static final Map<String, Family> FAMILIES = Collections.synchronizedMap(new LinkedHashMap<>());

    private static List<Family> families() {
        synchronized (FAMILIES) {
            List<Family> all = new ArrayList<>(FAMILIES.values());
            Collections.reverse(all);
            return all;
        }
    }

    private static Family family(String id) {
        Family f = id == null ? null : FAMILIES.get(id);
        if (f == null) throw new ApiError("0", "家族不存在");
        return f;
    }

    /** A family as the app reads it (ImGroupBean). */
    private static Map<String, Object> family(BackendServer s, Family f) {
        Account owner = s.accountByUid(f.owner);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("g_id", f.id);
        g.put("gid", f.gid());
        g.put("gAvatar", f.image);
        g.put("gName", f.name);
        g.put("gNotice", f.notice);
        g.put("gMembersCount", String.valueOf(f.members.size()));
        g.put("gMembersMaxCount", "200");
        g.put("prestige_value", String.valueOf(f.members.size() * 10));
        g.put("gLevelCurrent", "1");
        g.put("gLevelNext", "2");
        g.put("gScoreCurrent", String.valueOf(f.members.size() * 10));
        g.put("gScoreCurrentLevel", "100");
        g.put("gWeekContribution", "1");
        g.put("gTotalContribution", "1");
        g.put("ownerAvatar", owner == null ? "" : owner.profile.get("head_portrait"));
        g.put("ownerName", owner == null ? "" : owner.profile.get("nickname"));
        g.put("ownerBirth", owner == null ? "" : owner.profile.get("birthday"));
        return g;
    }

    /** Per uid: the system notices, oldest first. */
    private static final Map<String, List<Map<String, Object>>> NOTICES = new ConcurrentHashMap<>();

    private static List<Map<String, Object>> notices(String uid) {
        return NOTICES.computeIfAbsent(uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A system notice (type 1 assistant, 2 system, 3 moments) to [uid]: one plain line of text. */
    public static void notice(String uid, int type, String text) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("type", "0");
        line.put("text", text);
        line.put("url", "");
        line.put("type1", "1");
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", String.valueOf(NEXT_ID.getAndIncrement()));
        n.put("type", type);
        n.put("uid", uid);
        n.put("content", text);
        n.put("json_content", new com.google.gson.Gson().toJson(List.of(line)));
        n.put("is_unread", "1");
        n.put("createtime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        notices(uid).add(n);
    }

    private static List<Map<String, Object>> templates(Account a) {
        return TEMPLATES.computeIfAbsent(a.uid, k -> Collections.synchronizedList(new ArrayList<>()));
    }
}
