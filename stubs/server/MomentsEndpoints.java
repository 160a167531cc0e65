/*
 * Part of the stand-in for the app's REST backend (see BackendServer): moments (posts of text and
 * pictures or a video), their likes and comments, and the notices of likes and comments that go
 * to a moment's author. Follows and blocks from the moments pages are kept on the accounts
 * (Account.follows, Account.blacklist), which every area reads.
 *
 * For other areas: momentsOf(uid) lists a user's moments (newest first); the user-moments list of
 * a profile is served by api/Dynamic/getIndex with is_self / to_uid.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer.Account;
import server.BackendServer.ApiError;
import server.BackendServer.Request;

/**
 * Holds every moment, comment and notice in static lists guarded by the single LOCK, and gives
 * moments and comments their ids from one shared counter. register must run before any handler,
 * because it stores the server that the user checks, user cards and base URL depend on.
 */
public final class MomentsEndpoints {
    private MomentsEndpoints() {
    }

    /** One moment. Pictures or a video are the uploaded files' paths. */
    public static final class Moment {
        public final String id;
        public final String uid;
        public final String title;
        public final List<String> images;
        public final long createtime;
        int seeNum;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> comments = new ArrayList<>();

        Moment(String id, String uid, String title, List<String> images, long createtime) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.images = images;
            this.createtime = createtime;
        }

        public int likeCount() {
            synchronized (LOCK) {
                return likes.size();
            }
        }

        public int commentCount() {
            synchronized (LOCK) {
                return comments.size();
            }
        }
    }

    static final class Comment {
        final String cid;
        final String fromUid;
        final String toUid;
        final String text;
        final long createtime;

        Comment(String cid, String fromUid, String toUid, String text, long createtime) {
            this.cid = cid;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.text = text;
            this.createtime = createtime;
        }
    }

    /** A like (commentId "0") or a comment on someone's moment, for that moment's author. */
    static final class Notice {
        final String forUid;
        final String momentId;
        final String commentId;
        final String fromUid;
        final String toUid;
        final String text;
        final long createtime;

        Notice(String forUid, String momentId, String commentId, String fromUid, String toUid, String text, long createtime) {
            this.forUid = forUid;
            this.momentId = momentId;
            this.commentId = commentId;
            this.fromUid = fromUid;
            this.toUid = toUid;
            this.text = text;
            this.createtime = createtime;
        }
    }

    private static final int PAGE_SIZE = 10;
    private static final Object LOCK = new Object();
    /** Newest last. */
    private static final List<Moment> moments = new ArrayList<>();
    private static final List<Notice> notices = new ArrayList<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static BackendServer server;

    static void register(BackendServer s) {
        server = s;
        s.on("api/Dynamic/getIndex", MomentsEndpoints::list);
        s.on("api/Dynamic/setDynamic", MomentsEndpoints::post);
        s.on("api/Dynamic/detailsDynamic", r -> bean(moment(r.param("id")), r.user()));
        s.on("api/Dynamic/seeDynamic", r -> {
            Moment m = moment(r.param("id"));
            synchronized (LOCK) {
                m.seeNum++;
            }
            return "";
        });
        s.on("api/Dynamic/fabulousDynamic", MomentsEndpoints::like);
        s.on("api/Dynamic/delDynamic", r -> {
            Moment m = moment(r.param("id"));
            if (!m.uid.equals(r.user().uid)) throw new ApiError("0", "只能删除自己的动态");
            synchronized (LOCK) {
                moments.remove(m);
                notices.removeIf(n -> n.momentId.equals(m.id));
            }
            return "";
        });
        s.on("api/Dynamic/getCommentDynamic", MomentsEndpoints::comments);
        s.on("api/Dynamic/commentDynamic", MomentsEndpoints::comment);
        s.on("api/Dynamic/setCommentDel", MomentsEndpoints::deleteComment);
        s.on("api/Dynamic/getMyDynamicLog", MomentsEndpoints::notices);
        // The moments feed's "more" menu: type 1 stops following the author, 3 blocks the author
        s.on("api/Dynamic/setSpot", r -> {
            Account me = r.user();
            String uid = author(r.param("id"));
            if ("1".equals(r.param("type"))) {
                me.follows.remove(uid);
            } else if ("3".equals(r.param("type"))) {
                block(me, uid);
            } else {
                throw new ApiError("0", "参数错误");
            }
            return "1";
        });
        // Follow (type 1 or no type, with the uid in to_uid or id), unfollow (2) or block (3) a user
        s.on("api/Establish/setFollow", r -> {
            Account me = r.user();
            String to = r.param("to_uid") != null ? r.param("to_uid") : r.param("id");
            String uid = author(to);
            String type = r.param("type") == null ? "1" : r.param("type");
            switch (type) {
                case "1":
                    if (uid.equals(me.uid)) throw new ApiError("0", "不能关注自己");
                    if (me.blacklist.contains(uid)) throw new ApiError("0", "请先将对方移出黑名单");
                    me.follows.add(uid);
                    break;
                case "2":
                    me.follows.remove(uid);
                    break;
                case "3":
                    block(me, uid);
                    break;
                default:
                    throw new ApiError("0", "参数错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("touid", uid);
            return data;
        });
    }

    /** A user's moments, newest first. */
    public static List<Moment> momentsOf(String uid) {
        List<Moment> out = new ArrayList<>();
        synchronized (LOCK) {
            for (Moment m : moments) {
                if (m.uid.equals(uid)) out.add(0, m);
            }
        }
        return out;
    }

    private static void block(Account me, String uid) {
        if (uid.equals(me.uid)) throw new ApiError("0", "不能拉黑自己");
        me.blacklist.add(uid);
        me.follows.remove(uid);
    }

    private static String author(String uid) {
        if (uid == null || server.accountByUid(uid) == null) throw new ApiError("0", "用户不存在");
        return uid;
    }

    private static Moment moment(String id) {
        synchronized (LOCK) {
            for (Moment m : moments) {
                if (m.id.equals(id)) return m;
            }
        }
        throw new ApiError("0", "动态不存在");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static int page(Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.param("page")));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /**
     * type 0: every moment (recommended), 2: moments of the users I follow; is_self 1: my own,
     * to_uid: that user's. Moments of users I blocked, or who blocked me, are left out.
     */
    private static Object list(Request r) {
        Account me = r.user();
        String owner = "1".equals(r.param("is_self")) ? me.uid : r.param("to_uid");
        boolean followed = owner == null && "2".equals(r.param("type"));
        List<Moment> all = new ArrayList<>();
        synchronized (LOCK) {
            for (int i = moments.size() - 1; i >= 0; i--) {
                Moment m = moments.get(i);
                if (owner != null && !owner.isEmpty() && !m.uid.equals(owner)) continue;
                if (followed && !me.follows.contains(m.uid)) continue;
                if (hidden(me, m.uid)) continue;
                all.add(m);
            }
        }
        int from = (page(r) - 1) * PAGE_SIZE;
        List<Object> list = new ArrayList<>();
        for (int i = from; i < Math.min(all.size(), from + PAGE_SIZE); i++) {
            list.add(bean(all.get(i), me));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        data.put("url", server.baseUrl());
        return data;
    }

    private static boolean hidden(Account me, String uid) {
        Account other = server.accountByUid(uid);
        return me.blacklist.contains(uid) || (other != null && other.blacklist.contains(me.uid));
    }

    /**
     * Posts text and the comma-joined uploaded files (permission 1: pictures, 2: a video). A woman
     * must have passed the real-person check (code -1 sends the app to it).
     */
    private static Object post(Request r) {
        Account me = r.user();
        if ("2".equals(me.profile.get("sex")) && !"2".equals(me.profile.get("realperson_auth_state"))) {
            throw new ApiError("-1", "请先完成真人认证");
        }
        String content = r.param("content") == null ? "" : r.param("content").trim();
        String img = r.param("img") == null ? "" : r.param("img").trim();
        List<String> images = new ArrayList<>();
        for (String path : img.split(",")) {
            if (!path.trim().isEmpty()) images.add(path.trim());
        }
        if (content.isEmpty() && images.isEmpty()) throw new ApiError("0", "发布内容不能为空");
        if (content.length() > 200) throw new ApiError("0", "内容不能超过200字");
        if (images.size() > 9) throw new ApiError("0", "最多9张图片");
        Moment m = new Moment(String.valueOf(nextId.getAndIncrement()), me.uid, content, images, now());
        synchronized (LOCK) {
            moments.add(m);
        }
        return bean(m, me);
    }

    /** Likes a moment once (a second like changes nothing); the author hears of it. */
    private static Object like(Request r) {
        Account me = r.user();
        Moment m = moment(r.param("id"));
        synchronized (LOCK) {
            if (m.likes.add(me.uid) && !m.uid.equals(me.uid)) {
                notices.add(new Notice(m.uid, m.id, "0", me.uid, "", "", now()));
            }
        }
        return "";
    }

    /** Newest first; page 1 is the first 20. */
    private static Object comments(Request r) {
        Account me = r.user();
        Moment m = moment(r.param("id"));
        List<Object> out = new ArrayList<>();
        synchronized (LOCK) {
            List<Comment> list = new ArrayList<>(m.comments);
            Collections.reverse(list);
            int from = (page(r) - 1) * 20;
            for (int i = from; i < Math.min(list.size(), from + 20); i++) {
                if (hidden(me, list.get(i).fromUid)) continue;
                out.add(commentBean(m, list.get(i)));
            }
        }
        return out;
    }

    /** A comment, or with to_id a reply to that user; the moment's author hears of it. */
    private static Object comment(Request r) {
        Account me = r.user();
        Moment m = moment(r.param("id"));
        String text = r.param("content") == null ? "" : r.param("content").trim();
        if (text.isEmpty()) throw new ApiError("0", "评论内容不能为空");
        String to = r.param("to_id") == null ? "" : r.param("to_id");
        if (!to.isEmpty()) author(to);
        if (hidden(me, m.uid)) throw new ApiError("0", "对方已将你拉黑");
        Comment c = new Comment(String.valueOf(nextId.getAndIncrement()), me.uid, to, text, now());
        synchronized (LOCK) {
            m.comments.add(c);
            if (!m.uid.equals(me.uid)) {
                notices.add(new Notice(m.uid, m.id, c.cid, me.uid, to, text, c.createtime));
            }
        }
        return commentBean(m, c);
    }

    private static Object deleteComment(Request r) {
        Account me = r.user();
        String cid = r.param("id");
        synchronized (LOCK) {
            for (Moment m : moments) {
                for (Comment c : m.comments) {
                    if (c.cid.equals(cid)) {
                        if (!c.fromUid.equals(me.uid)) throw new ApiError("0", "只能删除自己的评论");
                        m.comments.remove(c);
                        notices.removeIf(n -> n.commentId.equals(cid));
                        return "";
                    }
                }
            }
        }
        throw new ApiError("0", "评论不存在");
    }

    /** Likes and comments on my moments, newest first. */
    private static Object notices(Request r) {
        Account me = r.user();
        List<Object> out = new ArrayList<>();
        synchronized (LOCK) {
            for (int i = notices.size() - 1; i >= 0; i--) {
                Notice n = notices.get(i);
                if (!n.forUid.equals(me.uid) || hidden(me, n.fromUid)) continue;
                Moment m = moments.stream().filter(x -> x.id.equals(n.momentId)).findFirst().orElse(null);
                if (m == null) continue;
                Map<String, Object> from = user(n.fromUid);
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("dynamic_id", n.momentId);
                bean.put("comment_id", n.commentId);
                bean.put("nickname", from.get("nickname"));
                String head = (String) from.get("head_portrait");
                bean.put("head_portrait", head == null || head.isEmpty() || head.startsWith("http") ? head : server.baseUrl() + head);
                bean.put("createtime", String.valueOf(n.createtime));
                bean.put("title", m.title);
                bean.put("image", m.images.isEmpty() ? "" : m.images.get(0));
                bean.put("centers", n.text);
                bean.put("touid", n.toUid.isEmpty() ? "" : user(n.toUid).get("nickname"));
                bean.put("is_fabulous", "0".equals(n.commentId) ? "1" : "0");
                bean.put("type", "0".equals(n.commentId) ? "0" : "1");
                out.add(bean);
            }
        }
        return out;
    }

    /** The moment as the viewer sees it (MomentsBean). */
    private static Map<String, Object> bean(Moment m, Account viewer) {
        Map<String, Object> author = user(m.uid);
        Account owner = server.accountByUid(m.uid);
        Map<String, Object> bean = new LinkedHashMap<>();
        synchronized (LOCK) {
            bean.put("id", m.id);
            bean.put("uid", m.uid);
            bean.put("title", m.title);
            bean.put("image", new ArrayList<>(m.images));
            bean.put("createtime", String.valueOf(m.createtime));
            bean.put("see_num", String.valueOf(m.seeNum));
            bean.put("comment_num", String.valueOf(m.comments.size()));
            bean.put("fabulous_num", String.valueOf(m.likes.size()));
            bean.put("is_fabulous", m.likes.contains(viewer.uid) ? "1" : "0");
        }
        bean.put("follow", viewer.follows.contains(m.uid) ? "1" : "0");
        bean.put("follow_me", owner != null && owner.follows.contains(viewer.uid) ? "1" : "0");
        bean.put("accosted", "0");
        bean.put("is_member", author.get("is_member"));
        bean.put("review", "4");
        bean.put("v_width", 0);
        bean.put("v_height", 0);
        bean.put("reply_fromId", author);
        return bean;
    }

    private static Map<String, Object> commentBean(Moment m, Comment c) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("cid", c.cid);
        bean.put("center", c.text);
        bean.put("createtime", String.valueOf(c.createtime));
        bean.put("reply_fromId", user(c.fromUid));
        bean.put("reply_toId", c.toUid.isEmpty() ? null : user(c.toUid));
        bean.put("dynamic_user", user(m.uid));
        return bean;
    }

    /** A user as the moments pages show one (UserInfoBean). */
    private static Map<String, Object> user(String uid) {
        Account a = server.accountByUid(uid);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uid", uid);
        if (a == null) return u;
        for (String key : Arrays.asList("nickname", "head_portrait", "sex", "is_member",
                "idcard_auth_state", "realperson_auth_state")) {
            u.put(key, a.profile.get(key));
        }
        u.put("area", a.profile.get("province"));
        u.put("birth", MainEndpoints.age(a.profile.get("birthday")));
        return u;
    }
}
