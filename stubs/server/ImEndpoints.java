/*
 * Stand-in for the IM cloud (Tencent IM) and for the app backend's chat endpoints, inside the
 * backend replacement. The IM SDK replacement (stubs/com/tencent/imsdk) signs in here with the user
 * sign that api/Chat/getUserSign hands out, sends its messages here, and fetches its inbox by
 * polling; the server keeps one queue per user (messages wait there while the user is offline),
 * IM profiles and group members. Every message that passes also feeds the app's conversation list
 * (api/chat/chatlist and its read / clear / delete / pin endpoints), as the real backend learns of
 * messages from the IM cloud.
 *
 * Other areas send messages as the backend does (gifts, tips, call signalling) through the public
 * static methods sendCustom(...) and passThrough(...), and can read a user's IM state through
 * chat(...) and inbox(...).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer.Account;
import server.BackendServer.ApiError;
import server.BackendServer.Request;

public final class ImEndpoints {
    private ImEndpoints() {
    }

    /** IM error codes as the SDK reports them. */
    static final String ERR_USER_SIG_INVALID = "70001";
    static final String ERR_NOT_LOGGED_IN = "6014";
    static final String ERR_INVALID_PARAMETERS = "6017";
    static final String ERR_GROUP_NOT_MEMBER = "10007";

    /** The sender of system (pass-through) messages. */
    public static final String ADMIN = "administrator";

    /** One conversation of the app's conversation list, seen from its owner. */
    public static class Chat {
        public final int id;
        public final String peer;
        public String content = "";
        public long uptime;
        public int unread;
        public int up;

        Chat(int id, String peer) {
            this.id = id;
            this.peer = peer;
        }
    }

    private static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static final AtomicInteger NEXT_CHAT_ID = new AtomicInteger(1);

    /** session id -> uid, and the one live session of each uid (a newer login kicks the older one). */
    private static final Map<String, String> sessions = new HashMap<>();
    private static final Map<String, String> liveSession = new HashMap<>();
    private static final Set<String> kicked = new LinkedHashSet<>();
    /** Messages waiting for each user. */
    private static final Map<String, List<Map<String, Object>>> inboxes = new HashMap<>();
    private static final Map<String, Map<String, Object>> profiles = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();
    /** owner uid -> peer uid -> conversation. */
    private static final Map<String, Map<String, Chat>> chats = new HashMap<>();

    private static BackendServer server;

    static void register(BackendServer s) {
        server = s;
        s.on("im/login", ImEndpoints::login);
        s.on("im/logout", r -> {
            synchronized (LOCK) {
                String uid = sessions.remove(r.param("session"));
                if (uid != null && r.param("session").equals(liveSession.get(uid))) liveSession.remove(uid);
            }
            return "1";
        });
        s.on("im/poll", ImEndpoints::poll);
        s.on("im/send", ImEndpoints::send);
        s.on("im/read", r -> {
            synchronized (LOCK) {
                Chat c = chatOf(session(r), r.param("userID"), false);
                if (c != null) c.unread = 0;
            }
            return "1";
        });
        s.on("im/profile/set", r -> {
            Map<String, Object> changes = GSON.fromJson(r.param("profile"), new TypeToken<Map<String, Object>>() {
            }.getType());
            synchronized (LOCK) {
                profiles.computeIfAbsent(session(r), k -> new LinkedHashMap<>()).putAll(changes);
            }
            return "1";
        });
        s.on("im/profile/get", r -> {
            session(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (LOCK) {
                for (String id : r.param("userIDs").split(",")) {
                    if (id.isEmpty()) continue;
                    Map<String, Object> p = new LinkedHashMap<>(profiles.getOrDefault(id, new HashMap<>()));
                    p.put("userID", id);
                    list.add(p);
                }
            }
            return list;
        });
        s.on("im/group/join", r -> {
            String uid = session(r);
            String group = r.param("groupID");
            if (group == null || group.isEmpty()) throw new ApiError(ERR_INVALID_PARAMETERS, "groupID is empty");
            addGroupMember(group, uid);
            return "1";
        });
        s.on("im/group/quit", r -> {
            String uid = session(r);
            synchronized (LOCK) {
                Set<String> members = groups.get(r.param("groupID"));
                if (members == null || !members.remove(uid)) throw new ApiError(ERR_GROUP_NOT_MEMBER, "not a member of the group");
            }
            return "1";
        });

        registerExtras(s);

        // the app's conversation list (MessageApi)
        s.on("api/chat/chatlist", r -> chatList(r.user().uid));
        s.on("api/chat/chat_readall", r -> {
            String owner = r.user().uid;
            synchronized (LOCK) {
                Map<String, Chat> mine = chats.computeIfAbsent(owner, k -> new LinkedHashMap<>());
                if ("2".equals(r.param("type"))) {
                    mine.clear();
                } else {
                    for (Chat c : mine.values()) c.unread = 0;
                }
            }
            return "1";
        });
        s.on("api/chat/chat_unreaddel", r -> {
            synchronized (LOCK) {
                Chat c = chatOf(r.user().uid, r.param("to_uid"), false);
                if (c != null) c.unread = 0;
            }
            return envelope();
        });
        s.on("api/chat/chat_delzuixin", r -> {
            synchronized (LOCK) {
                Chat c = chatOf(r.user().uid, r.param("to_uid"), false);
                if (c != null) {
                    c.content = "";
                    c.unread = 0;
                }
            }
            return envelope();
        });
        s.on("api/chat/chat_del", r -> {
            synchronized (LOCK) {
                chats.computeIfAbsent(r.user().uid, k -> new LinkedHashMap<>()).remove(r.param("to_uid"));
            }
            return envelope();
        });
        s.on("api/chat/chat_up", r -> {
            synchronized (LOCK) {
                Chat c = chatOf(r.user().uid, r.param("to_uid"), false);
                if (c == null) throw new ApiError("0", "会话不存在");
                c.up = "1".equals(r.param("flag")) ? 1 : 0;
            }
            return envelope();
        });
    }

    // ---- the chat's extra actions: WeChat exchange, private photos, asking for a gift --------

    /** Asks per chat (gifts, private photos) the server allows. */
    static final int ASK_LIMIT = 3;
    static final long PHOTO_PRICE = 20;
    static final int PHOTO_SECONDS = 10;
    /** The price tiers a woman picks for her WeChat id. */
    static final String[][] WX_TIERS = {{"1", "52"}, {"2", "99"}, {"3", "199"}};

    /** A private photo a woman sent: who may look, at what price, for how long. */
    static final class Photo {
        final String id;
        final String owner;
        final String url;
        final Set<String> unlockedBy = new LinkedHashSet<>();

        Photo(String id, String owner, String url) {
            this.id = id;
            this.owner = owner;
            this.url = url;
        }
    }

    private static final Map<String, int[]> ASKS = new HashMap<>();
    private static final Set<String> WX_ASKED = new LinkedHashSet<>();
    private static final Set<String> WX_SHARED = new LinkedHashSet<>();
    private static final Map<String, Photo> PHOTOS = new HashMap<>();
    private static final AtomicInteger NEXT_PHOTO = new AtomicInteger(1);

    private static void registerExtras(BackendServer s) {
        s.on("api/Ask/message_home_list_show", r -> extras(r.user(), peer(r)));
        s.on("api/My/get_wx", r -> {
            Account me = r.user();
            Account her = peer(r);
            Map<String, Object> data = new LinkedHashMap<>();
            if (her == me) {
                List<Map<String, Object>> tiers = new ArrayList<>();
                for (String[] t : WX_TIERS) tiers.add(tier(t));
                data.put("wx_s", tiers);
                if (!wechat(me).isEmpty()) {
                    Map<String, Object> mine = tier(tierOf(me));
                    mine.put("wx", wechat(me));
                    data.put("woman_wx", mine);
                }
            } else {
                synchronized (LOCK) {
                    data.put("wx_state", WX_ASKED.contains(me.uid + "|" + her.uid) ? "1" : "0");
                }
                data.put("wx_coin", tierOf(her)[1]);
            }
            return data;
        });
        s.on("api/My/set_wx", r -> {
            Account me = r.user();
            String wx = r.param("wechat");
            if (!"2".equals(me.profile.get("sex"))) throw new ApiError("0", "仅限女用户");
            if (wx == null || wx.trim().isEmpty()) throw new ApiError("0", "请输入微信号");
            me.profile.put("wechat", wx.trim());
            me.profile.put("wx_price_id", r.param("id"));
            return "1";
        });
        s.on("api/My/agree_wx", r -> {
            Account me = r.user();
            Account other = peer(r);
            if ("1".equals(r.param("type"))) {
                // he asks for her WeChat id, and pays its price
                if (wechat(other).isEmpty()) throw new ApiError("0", "对方还没有设置微信");
                synchronized (LOCK) {
                    if (WX_ASKED.contains(me.uid + "|" + other.uid)) throw new ApiError("0", "已索要，不能再触发");
                }
                if (!PayEndpoints.chargeCoins(me, Long.parseLong(tierOf(other)[1]), "索要微信")) throw new ApiError("0", "金币不足");
                synchronized (LOCK) {
                    WX_ASKED.add(me.uid + "|" + other.uid);
                }
                sendCustom(me.uid, other.uid, GSON.toJson(custom("5", me, "type", "1")));
            } else {
                // she agrees: her id goes to him
                synchronized (LOCK) {
                    if (!WX_ASKED.contains(other.uid + "|" + me.uid)) throw new ApiError("0", "对方没有索要微信");
                    WX_SHARED.add(other.uid + "|" + me.uid);
                }
                sendCustom(me.uid, other.uid, GSON.toJson(custom("5", me, "type", "2", "wechat", wechat(me))));
            }
            return "1";
        });
        s.on("api/Ask/ask_gift", r -> {
            Account me = r.user();
            if (!"2".equals(r.param("type"))) {
                List<Map<String, Object>> gifts = new ArrayList<>();
                for (CallsEndpoints.Gift g : CallsEndpoints.GIFTS) {
                    if (g.vip) continue;
                    Map<String, Object> gift = new LinkedHashMap<>();
                    gift.put("id", g.id);
                    gift.put("title", g.title);
                    gift.put("price", String.valueOf(g.price));
                    gift.put("icon", "upload/gift_" + g.id + ".png");
                    gifts.add(gift);
                }
                return gifts;
            }
            Account him = peer(r);
            if (!"2".equals(me.profile.get("sex"))) throw new ApiError("0", "仅限女用户");
            CallsEndpoints.Gift gift = null;
            for (CallsEndpoints.Gift g : CallsEndpoints.GIFTS) {
                if (g.id.equals(r.param("gift_id"))) gift = g;
            }
            if (gift == null) throw new ApiError("0", "礼物不存在");
            ask(me, him, 0);
            sendCustom(me.uid, him.uid, GSON.toJson(custom("11", me, "giftId", gift.id, "giftTitle", gift.title,
                    "giftPrice", String.valueOf(gift.price))));
            return "1";
        });
        s.on("api/Ask/ask_photo", r -> {
            Account me = r.user();
            Account other = peer(r);
            if ("1".equals(r.param("type"))) {
                ask(me, other, 1);
                sendCustom(me.uid, other.uid, GSON.toJson(custom("12", me, "type", "1")));
            } else {
                String img = r.param("img");
                if (img == null || img.isEmpty()) throw new ApiError("0", "请选择照片");
                Photo photo = new Photo(String.valueOf(NEXT_PHOTO.getAndIncrement()), me.uid, img);
                synchronized (LOCK) {
                    PHOTOS.put(photo.id, photo);
                }
                sendCustom(me.uid, other.uid, GSON.toJson(custom("12", me, "type", "0", "id", photo.id, "url", img,
                        "coin", String.valueOf(PHOTO_PRICE), "time", String.valueOf(PHOTO_SECONDS))));
            }
            return extras(me, other);
        });
        s.on("api/Ask/pay_refuse_photo", r -> {
            Account me = r.user();
            Photo photo;
            synchronized (LOCK) {
                photo = PHOTOS.get(r.param("id"));
            }
            if (photo == null) throw new ApiError("0", "照片不存在");
            String type = r.param("type");
            if (type == null || type.isEmpty()) {
                synchronized (LOCK) {
                    if (photo.unlockedBy.contains(me.uid)) return "1";
                }
                if (!PayEndpoints.chargeCoins(me, PHOTO_PRICE, "查看私照")) throw new ApiError("0", "金币不足");
                synchronized (LOCK) {
                    photo.unlockedBy.add(me.uid);
                }
            }
            return "1";
        });
        s.on("api/chat/get_nextprofit", r -> {
            // the next conversation (after to_uid) whose messages she has not read yet
            List<Map<String, Object>> rows = (List<Map<String, Object>>) chatList(r.user().uid).get("list");
            String current = r.param("to_uid");
            int from = 0;
            for (int i = 0; i < rows.size(); i++) {
                if (String.valueOf(rows.get(i).get("to_uid")).equals(current)) from = i + 1;
            }
            for (int k = 0; k < rows.size(); k++) {
                Map<String, Object> row = rows.get((from + k) % rows.size());
                String uid = String.valueOf(row.get("to_uid"));
                if (!uid.equals(current) && ((Number) row.get("unread_num")).intValue() > 0) return uid;
            }
            throw new ApiError("0", "暂无更多用户");
        });
    }

    private static Account peer(Request r) {
        Account a = server.accountByUid(String.valueOf(r.param("to_uid")));
        if (a == null) throw new ApiError("0", "用户不存在");
        return a;
    }

    private static String wechat(Account a) {
        return str(a.profile.get("wechat"));
    }

    private static String[] tierOf(Account her) {
        for (String[] t : WX_TIERS) {
            if (t[0].equals(str(her.profile.get("wx_price_id")))) return t;
        }
        return WX_TIERS[0];
    }

    private static Map<String, Object> tier(String[] t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t[0]);
        m.put("coin", t[1]);
        m.put("name", t[1] + "金币");
        return m;
    }

    /** Counts one ask (kind 0 gift, 1 photo) of me in the chat with other; refused past the limit. */
    private static void ask(Account me, Account other, int kind) {
        synchronized (LOCK) {
            int[] used = ASKS.computeIfAbsent(me.uid + "|" + other.uid, k -> new int[2]);
            if (used[kind] >= ASK_LIMIT) throw new ApiError("0", "次数已用完");
            used[kind]++;
        }
    }

    private static Map<String, Object> custom(String messageType, Account from, String... more) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageType", messageType);
        m.put("fromId", from.uid);
        m.put("fromName", from.profile.get("nickname"));
        for (int i = 0; i + 1 < more.length; i += 2) m.put(more[i], more[i + 1]);
        return m;
    }

    /** The state of the extra buttons in my chat with other (ImQmInfo). */
    private static Map<String, Object> extras(Account me, Account other) {
        boolean woman = "2".equals(me.profile.get("sex"));
        int[] used;
        boolean asked;
        boolean shared;
        synchronized (LOCK) {
            used = ASKS.getOrDefault(me.uid + "|" + other.uid, new int[2]).clone();
            asked = WX_ASKED.contains(me.uid + "|" + other.uid);
            shared = WX_SHARED.contains(me.uid + "|" + other.uid);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("chat_card_num", (int) Double.parseDouble(str(me.profile.getOrDefault("chat_card_num", "0"))));
        if (woman) {
            d.put("is_bind_wx", 1);
            d.put("is_wx_state", wechat(me).isEmpty() ? 0 : 2);
        } else if (wechat(other).isEmpty()) {
            d.put("is_bind_wx", 0);
            d.put("no_click_wx", "对方还没有设置微信");
        } else if (shared || asked) {
            d.put("is_bind_wx", 3);
            d.put("click_wx_message", shared ? "对方微信：" + wechat(other) : "已索要，等待对方同意");
        } else {
            d.put("is_bind_wx", 1);
        }
        d.put("is_photo_click", used[1] < ASK_LIMIT ? 1 : 0);
        d.put("photo_count_all", ASK_LIMIT);
        d.put("photo_count_ask", used[1]);
        d.put("alert_photo_click", "次数已用完");
        d.put("is_gift_show", woman ? 1 : 0);
        d.put("is_gift_click", used[0] < ASK_LIMIT ? 1 : 0);
        d.put("gift_all", ASK_LIMIT);
        d.put("gift_num", used[0]);
        d.put("alert_gift_click", "次数已用完");
        return d;
    }

    // ---- IM transport ------------------------------------------------------------------------

    private static Object login(Request r) {
        String uid = r.param("userID");
        String sig = r.param("userSig");
        Account account = uid == null ? null : server.accountByUid(uid);
        // The sign is only compared with a fixed string built from the uid and the account token,
        // and it never expires. Tencent IM, unlike this stub, checks a UserSig signed with the
        // app's secret key, which carries an expiry time.
        if (account == null || sig == null || !sig.equals("sig-" + uid + "-" + account.token)) {
            throw new ApiError(ERR_USER_SIG_INVALID, "UserSig 无效");
        }
        String session = UUID.randomUUID().toString();
        synchronized (LOCK) {
            String old = liveSession.put(uid, session);
            if (old != null) {
                sessions.remove(old);
                kicked.add(old);
            }
            sessions.put(session, uid);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", session);
        return data;
    }

    /** The user of the request's live session. */
    private static String session(Request r) {
        synchronized (LOCK) {
            String uid = sessions.get(r.param("session"));
            if (uid == null) throw new ApiError(ERR_NOT_LOGGED_IN, "not logged in");
            return uid;
        }
    }

    /** Hands the waiting messages over (and empties the queue), or tells a kicked session so. */
    private static Object poll(Request r) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (LOCK) {
            if (kicked.remove(r.param("session"))) {
                data.put("kicked", true);
                return data;
            }
            List<Map<String, Object>> waiting = inboxes.remove(session(r));
            data.put("messages", waiting == null ? new ArrayList<>() : waiting);
        }
        return data;
    }

    private static Object send(Request r) {
        String sender = session(r);
        Map<String, Object> msg = GSON.fromJson(r.param("msg"), new TypeToken<Map<String, Object>>() {
        }.getType());
        msg.put("sender", sender);
        msg.put("timestamp", System.currentTimeMillis() / 1000);
        boolean onlineOnly = "1".equals(r.param("onlineUserOnly"));
        String group = str(msg.get("groupID"));
        synchronized (LOCK) {
            if (!group.isEmpty()) {
                Set<String> members = groups.get(group);
                if (members == null || !members.contains(sender)) throw new ApiError(ERR_GROUP_NOT_MEMBER, "not a member of the group");
                for (String member : members) {
                    if (!member.equals(sender)) deliver(member, msg, onlineOnly);
                }
            } else {
                String receiver = str(msg.get("receiver"));
                if (receiver.isEmpty()) throw new ApiError(ERR_INVALID_PARAMETERS, "no receiver");
                deliver(receiver, msg, onlineOnly);
                if (!onlineOnly) record(sender, receiver, msg);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msgID", msg.get("msgID"));
        data.put("timestamp", msg.get("timestamp"));
        return data;
    }

    private static void deliver(String uid, Map<String, Object> msg, boolean onlineOnly) {
        if (onlineOnly) {
            if (!liveSession.containsKey(uid)) return;
            msg = new LinkedHashMap<>(msg);
            msg.put("onlineOnly", true);
        }
        inboxes.computeIfAbsent(uid, k -> new ArrayList<>()).add(msg);
    }

    // ---- what the backend sends itself -------------------------------------------------------

    /**
     * Sends a custom message (the app's JSON, e.g. a gift) from one user to another, as the backend
     * does through the IM cloud: the receiver gets it, the sender's devices get it too, and both
     * conversation lists show it.
     */
    public static void sendCustom(String fromUid, String toUid, String json) {
        Map<String, Object> msg = newMessage(fromUid, toUid);
        msg.put("elemType", 2);
        msg.put("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        synchronized (LOCK) {
            deliver(toUid, msg, false);
            deliver(fromUid, msg, false);
            record(fromUid, toUid, msg);
        }
    }

    /** A system event (pass-through message, the app's JSON) for a user who is online. */
    public static void passThrough(String toUid, String json) {
        Map<String, Object> msg = newMessage(ADMIN, toUid);
        msg.put("elemType", 2);
        msg.put("data", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        synchronized (LOCK) {
            deliver(toUid, msg, true);
        }
    }

    /** Adds a user to a group (the backend does so when someone joins a family). */
    public static void addGroupMember(String groupID, String uid) {
        synchronized (LOCK) {
            groups.computeIfAbsent(groupID, k -> new LinkedHashSet<>()).add(uid);
        }
    }

    /** The conversation of owner with peer in the app's list, or null. */
    public static Chat chat(String owner, String peer) {
        synchronized (LOCK) {
            return chatOf(owner, peer, false);
        }
    }

    /** The messages waiting for a user (copies of what the next poll hands over). */
    public static List<Map<String, Object>> inbox(String uid) {
        synchronized (LOCK) {
            return new ArrayList<>(inboxes.getOrDefault(uid, new ArrayList<>()));
        }
    }

    /** Whether the user has a live IM session. */
    public static boolean online(String uid) {
        synchronized (LOCK) {
            return liveSession.containsKey(uid);
        }
    }

    private static Map<String, Object> newMessage(String from, String to) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msgID", UUID.randomUUID().toString());
        msg.put("timestamp", System.currentTimeMillis() / 1000);
        msg.put("sender", from);
        msg.put("receiver", to);
        Object nick = profiles.getOrDefault(from, new HashMap<>()).get("nickName");
        if (nick != null) msg.put("nickName", nick);
        return msg;
    }

    // ---- the app's conversation list ---------------------------------------------------------

    /** The caller holds LOCK. */
    private static Chat chatOf(String owner, String peer, boolean create) {
        if (owner == null || peer == null) return null;
        Map<String, Chat> mine = chats.computeIfAbsent(owner, k -> new LinkedHashMap<>());
        Chat c = mine.get(peer);
        if (c == null && create) {
            c = new Chat(NEXT_CHAT_ID.getAndIncrement(), peer);
            mine.put(peer, c);
        }
        return c;
    }

    /** A one-to-one message shows in both users' lists and counts unread for the receiver. */
    private static void record(String sender, String receiver, Map<String, Object> msg) {
        String content = summary(msg);
        if (content == null) return;
        long time = ((Number) msg.get("timestamp")).longValue();
        Chat mine = chatOf(sender, receiver, true);
        mine.content = content;
        mine.uptime = time;
        Chat theirs = chatOf(receiver, sender, true);
        theirs.content = content;
        theirs.uptime = time;
        theirs.unread++;
    }

    /** The line the list shows for a message; null for messages the list doesn't show. */
    private static String summary(Map<String, Object> msg) {
        int type = ((Number) msg.getOrDefault("elemType", 0)).intValue();
        if (type == 1) return str(msg.get("text"));
        if (type == 4) return "[语音]";
        if (type != 2) return null;
        Map<String, Object> custom;
        try {
            custom = GSON.fromJson(new String(Base64.getDecoder().decode(str(msg.get("data"))), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() {
                    }.getType());
        } catch (RuntimeException e) {
            return "[消息]";
        }
        String kind = custom == null ? "" : str(custom.get("messageType"));
        switch (kind) {
            case "6":
                return null; // pass-through events are not chat
            case "2":
                return custom.get("tip") != null ? str(custom.get("tip")) : "[提示]";
            case "3":
                return "[礼物]";
            case "7":
                return "[语音]";
            case "8":
                return "[图片]";
            case "9":
                return "[视频]";
            default:
                return "[消息]";
        }
    }

    private static Map<String, Object> chatList(String owner) {
        List<Chat> list;
        synchronized (LOCK) {
            list = new ArrayList<>(chats.computeIfAbsent(owner, k -> new LinkedHashMap<>()).values());
        }
        list.sort((a, b) -> a.up != b.up ? b.up - a.up : Long.compare(b.uptime, a.uptime));
        List<Map<String, Object>> rows = new ArrayList<>();
        int unread = 0;
        for (Chat c : list) {
            Account peer = server.accountByUid(c.peer);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("to_uid", Integer.parseInt(c.peer));
            row.put("nickname", peer == null ? c.peer : peer.profile.get("nickname"));
            row.put("sex", peer == null ? "" : peer.profile.get("sex"));
            row.put("msg_content", c.content);
            row.put("uptime", c.uptime);
            row.put("unread_num", c.unread);
            row.put("is_up", c.up);
            rows.add(row);
            unread += c.unread;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("zunread_num", unread);
        data.put("list", rows);
        return data;
    }

    /**
     * What the list-editing calls answer: the app reads their result as an envelope of its own
     * ({code, msg}) inside the data.
     */
    private static Map<String, Object> envelope() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", "1");
        data.put("msg", "");
        return data;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
