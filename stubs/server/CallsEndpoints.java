/*
 * Stand-in for the app's REST backend, "calls" area: one-to-one audio and video calls (the check
 * before a call, rooms, connection, the per-minute charge, hang-up), gifts (catalogue, sending,
 * the coin balance and intimacy with a user; each gift's placeholder picture and animation file)
 * and quick matching (the queue, the daily chances, pairing). Part of the in-memory backend
 * replacement (BackendServer); the state lives here.
 *
 * Coins are taken and points credited through the wallet (PayEndpoints). Gift messages and
 * call-over events reach the users through the IM replacement (ImEndpoints), a quick match through
 * the push socket (SocketEndpoints).
 */
package server;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import server.BackendServer.Account;
import server.BackendServer.ApiError;
import server.BackendServer.Request;

public final class CallsEndpoints {
    private CallsEndpoints() {
    }

    /** Coins per started minute. */
    public static final long VOICE_PRICE = 10;
    public static final long VIDEO_PRICE = 50;

    /** Quick-matching chances a day: one for everybody, one more for VIP, two more for SVIP. */
    static final int FREE_CHANCES = 1;

    /** One call (a room). */
    public static final class Call {
        public final String roomId;
        public final String caller;
        public final String callee;
        public final boolean video;
        /** Whose coins pay the minutes. */
        public final String payer;
        public final long price;
        public boolean connected;
        public boolean ended;
        /** Minutes charged so far. */
        public int minutes;
        /** When the call was made ("yyyy-MM-dd HH:mm:ss"). */
        public final String time = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');

        Call(String roomId, String caller, String callee, boolean video, String payer, long price) {
            this.roomId = roomId;
            this.caller = caller;
            this.callee = callee;
            this.video = video;
            this.payer = payer;
            this.price = price;
        }
    }

    /** One gift of the catalogue; its placeholder picture and animation are a circle in its colour (RGB). */
    static final class Gift {
        final String id;
        final String title;
        final long price;
        final boolean vip;
        final int color;

        Gift(String id, String title, long price, boolean vip, int color) {
            this.id = id;
            this.title = title;
            this.price = price;
            this.vip = vip;
            this.color = color;
        }
    }

    /** The catalogue: tab "热门" and "豪华" of normal gifts, tab "会员" of VIP gifts. */
    static final List<Gift> GIFTS = List.of(
            new Gift("1", "玫瑰", 10, false, 0xE91E63),
            new Gift("2", "棒棒糖", 20, false, 0xFF9800),
            new Gift("3", "跑车", 520, false, 0x2196F3),
            new Gift("4", "城堡", 1314, false, 0x9C27B0),
            new Gift("5", "皇冠", 99, true, 0xFFC107));

    private static final Gson GSON = new Gson();
    private static final AtomicInteger NEXT_ROOM = new AtomicInteger(800001);

    /** Calls by room id, in the order they were made. */
    public static final Map<String, Call> CALLS = new ConcurrentHashMap<>();
    /** Intimacy of two users (key: the two uids in order). */
    private static final Map<String, Long> INTIMACY = new ConcurrentHashMap<>();
    /** Users waiting in the quick-matching queue, with their speed type (1 audio, 2 video, 3 heartbeat). */
    public static final Map<String, Integer> MATCHING = new ConcurrentHashMap<>();
    /** Quick-matching chances used today, and each user's last match. */
    private static final Map<String, Integer> USED_CHANCES = new ConcurrentHashMap<>();
    private static final Map<String, String> LAST_MATCH = new ConcurrentHashMap<>();
    /** Matches made: the socket push that offers the call (type, from_uid, to_uid, autoAnswer). */
    public static final List<Map<String, Object>> MATCHES = java.util.Collections.synchronizedList(new ArrayList<>());

    private static BackendServer server;

    static void register(BackendServer s) {
        server = s;
        // ---- calls
        s.on("api/ChatDeduction/getSe", CallsEndpoints::callCheck);
        s.on("api/common/getroomid", CallsEndpoints::newRoom);
        s.on("api/Reports/setRepay", r -> {
            Call call = call(r);
            if (!call.connected) {
                call.connected = true;
                chargeMinute(call, 1);
            }
            return minuteState(call);
        });
        s.on("api/Chatdeduction/deduct_money", r -> {
            Call call = call(r);
            int minute;
            try {
                minute = Integer.parseInt(r.param("minute"));
            } catch (RuntimeException e) {
                throw new ApiError("-1", "minute 错误");
            }
            chargeMinute(call, minute);
            return minuteState(call);
        });
        s.on("api/Chatdeduction/getVvoice", r -> {
            Call call = call(r);
            end(call, false);
            return minuteState(call);
        });
        // ---- gifts
        for (Gift g : GIFTS) {
            s.putFile("upload/gift_" + g.id + ".png", png(g.color));
            s.putFile("upload/gift_" + g.id + ".svga", svga(g.color));
        }
        s.on("api/Gift/getClassificationList", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("types1", List.of(tab("1", "热门"), tab("2", "豪华")));
            data.put("types2", List.of(tab("3", "会员")));
            return data;
        });
        s.on("api/Gift/getGiftList", r -> {
            boolean vip = "2".equals(r.param("type"));
            List<Map<String, Object>> tabs = new ArrayList<>();
            if (vip) {
                tabs.add(category(g -> g.vip));
            } else {
                tabs.add(category(g -> !g.vip && g.price < 100));
                tabs.add(category(g -> !g.vip && g.price >= 100));
            }
            return tabs;
        });
        s.on("api/im/getUsersChatRelation", r -> {
            Account me = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goldcoin", String.valueOf(balance(me)));
            data.put("intimacy", String.valueOf(INTIMACY.getOrDefault(pair(me.uid, r.param("to_uid")), 0L)));
            data.put("intimacy_change", "0");
            return data;
        });
        s.on("api/ChatDeduction/setGiveGift", CallsEndpoints::sendGift);
        // ---- quick matching
        s.on("api/speeddating/speed", CallsEndpoints::enterMatching);
        s.on("api/speeddating/close_speed", r -> {
            MATCHING.remove(r.user().uid);
            return "1";
        });
        s.on("api/speeddating/getBeckoninglist", CallsEndpoints::speedInfo);
    }

    // ---- wallet ------------------------------------------------------------------------------

    /** The account's coins. */
    public static long balance(Account a) {
        return PayEndpoints.coins(a);
    }

    // ---- calls -------------------------------------------------------------------------------

    private static Account peer(Request r) {
        Account to = server.accountByUid(String.valueOf(r.param("to_uid")));
        if (to == null) throw new ApiError("0", "用户不存在");
        return to;
    }

    /** The man of the two pays; between two of the same sex, the caller. */
    private static Account payer(Account caller, Account callee) {
        return "2".equals(caller.profile.get("sex")) && "1".equals(callee.profile.get("sex")) ? callee : caller;
    }

    /** May me call to_uid: intimacy, whether the other side is quick-matching, and whether the payer's coins cover a minute. */
    private static Object callCheck(Request r) {
        Account me = r.user();
        Account to = peer(r);
        boolean video = "1".equals(r.param("is_video"));
        Account payer = payer(me, to);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_intimacy", "1");
        data.put("is_intimacy_title", null);
        data.put("to_uid_status", MATCHING.containsKey(to.uid) ? "1" : "0");
        String enough = balance(payer) >= (video ? VIDEO_PRICE : VOICE_PRICE) ? "1" : "0";
        data.put("is_video_m", video ? enough : "1");
        data.put("is_voice_m", video ? "1" : enough);
        data.put("consumption", payer.uid);
        return data;
    }

    private static Object newRoom(Request r) {
        Account me = r.user();
        Account to = peer(r);
        boolean video = "1".equals(r.param("is_video"));
        String roomId = String.valueOf(NEXT_ROOM.getAndIncrement());
        CALLS.put(roomId, new Call(roomId, me.uid, to.uid, video, payer(me, to).uid, video ? VIDEO_PRICE : VOICE_PRICE));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("room_id", roomId);
        return data;
    }

    /** The call of the request's room; only its two users may touch it. */
    private static Call call(Request r) {
        String uid = r.user().uid;
        Call call = CALLS.get(String.valueOf(r.param("room_id")));
        if (call == null || !(call.caller.equals(uid) || call.callee.equals(uid))) throw new ApiError("0", "房间不存在");
        return call;
    }

    /**
     * Charges minute number minute of a connected call once (both sides may report it). When the
     * payer can't pay it, the call is over: both users hear so and the answer says why.
     */
    private static void chargeMinute(Call call, int minute) {
        synchronized (call) {
            if (call.ended) throw new ApiError("0", "通话已结束");
            if (!call.connected || minute <= call.minutes) return;
            if (minute > call.minutes + 1) throw new ApiError("-1", "minute 错误");
            Account payer = server.accountByUid(call.payer);
            String what = (call.video ? "视频" : "语音") + "通话第" + minute + "分钟";
            if (payer == null || !PayEndpoints.chargeCoins(payer, call.price, what)) {
                end(call, true);
                throw new ApiError("2", "余额不足，通话已结束");
            }
            call.minutes = minute;
            Account other = server.accountByUid(call.payer.equals(call.caller) ? call.callee : call.caller);
            if (other != null) {
                PayEndpoints.creditIntegral(other, call.price, what);
                addIntimacy(call.payer, other.uid, call.price);
            }
        }
    }

    /** Ends the call; byServer tells both users through an IM event (im_call_over). */
    private static void end(Call call, boolean byServer) {
        synchronized (call) {
            if (call.ended) return;
            call.ended = true;
        }
        if (byServer) {
            Map<String, Object> event = new LinkedHashMap<>();
            event.put("messageType", "6");
            event.put("event_type", "im_call_over");
            event.put("uidList", List.of(call.caller, call.callee));
            event.put("room_id", call.roomId);
            String json = GSON.toJson(event);
            ImEndpoints.passThrough(call.caller, json);
            ImEndpoints.passThrough(call.callee, json);
        }
    }

    private static Map<String, Object> minuteState(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("room_id", call.roomId);
        data.put("minutes", call.minutes);
        data.put("consumption", call.payer);
        data.put("price", call.price);
        Account payer = server.accountByUid(call.payer);
        data.put("goldcoin", payer == null ? "0" : String.valueOf(balance(payer)));
        return data;
    }

    // ---- gifts -------------------------------------------------------------------------------

    private static Map<String, Object> tab(String id, String name) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", id);
        t.put("name", name);
        return t;
    }

    private static Map<String, Object> category(java.util.function.Predicate<Gift> which) {
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (Gift g : GIFTS) {
            if (!which.test(g)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", g.id);
            m.put("title", g.title);
            m.put("icon", icon(g));
            m.put("image", animation(g));
            m.put("price", String.valueOf(g.price));
            m.put("updateTime", "1");
            gifts.add(m);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("giftList", gifts);
        return c;
    }

    private static String pair(String a, String b) {
        return a.compareTo(b) < 0 ? a + "|" + b : b + "|" + a;
    }

    private static void addIntimacy(String a, String b, long value) {
        INTIMACY.merge(pair(a, b), value, Long::sum);
    }

    /** Sends num of gift_id to to_uid: the coins are taken, and the gift message goes into their chat. */
    private static Object sendGift(Request r) {
        Account me = r.user();
        Account to = peer(r);
        Gift gift = null;
        for (Gift g : GIFTS) {
            if (g.id.equals(r.param("gift_id"))) gift = g;
        }
        if (gift == null) throw new ApiError("0", "礼物不存在");
        if (gift.vip && "1".equals(me.profile.getOrDefault("is_member", "1"))) throw new ApiError("0", "会员礼物仅限会员赠送");
        long num;
        try {
            num = Long.parseLong(r.param("num"));
        } catch (RuntimeException e) {
            num = 0;
        }
        if (num < 1) throw new ApiError("0", "数量错误");
        String what = "礼物 " + gift.title + "x" + num;
        if (!PayEndpoints.chargeCoins(me, gift.price * num, what)) throw new ApiError("0", "金币不足");
        PayEndpoints.creditIntegral(to, gift.price * num, what);
        addIntimacy(me.uid, to.uid, gift.price * num);
        ProfileEndpoints.receiveGift(to, gift.id, gift.title, icon(gift), num);
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("messageType", "3");
        msg.put("type", "1");
        msg.put("fromId", me.uid);
        msg.put("fromName", me.profile.get("nickname"));
        msg.put("toName", to.profile.get("nickname"));
        msg.put("giftId", gift.id);
        msg.put("giftTitle", gift.title);
        msg.put("giftCount", String.valueOf(num));
        msg.put("giftUrl", icon(gift));
        msg.put("giftUrlSVGA", animation(gift));
        msg.put("giftUrlJson", "");
        ImEndpoints.sendCustom(me.uid, to.uid, GSON.toJson(msg));
        return String.valueOf(balance(me));
    }

    // ---- the gifts' placeholder files, served under upload/ ------------------------------------

    /** The gift's picture (icon) and its animation (what the gift messages call giftUrl and giftUrlSVGA). */
    static String icon(Gift g) {
        return server.baseUrl() + "upload/gift_" + g.id + ".png";
    }

    static String animation(Gift g) {
        return server.baseUrl() + "upload/gift_" + g.id + ".svga";
    }

    /** A 64x64 PNG: one solid circle in the colour. */
    private static byte[] png(int rgb) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillOval(4, 4, 56, 56);
        g.dispose();
        return BackendServer.png(image);
    }

    /**
     * An SVGA 2 animation (a zlib-deflated protobuf MovieEntity): a 100x100 stage, 20 frames at 20
     * fps, one vector sprite whose solid circle in the colour grows to fill the stage.
     */
    private static byte[] svga(int rgb) {
        final int frames = 20;
        ByteArrayOutputStream sprite = new ByteArrayOutputStream();
        bytes(sprite, 1, "circle.vector".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        for (int i = 1; i <= frames; i++) {
            ByteArrayOutputStream color = new ByteArrayOutputStream();
            float32(color, 1, (rgb >> 16 & 255) / 255f);
            float32(color, 2, (rgb >> 8 & 255) / 255f);
            float32(color, 3, (rgb & 255) / 255f);
            float32(color, 4, 1f);
            ByteArrayOutputStream style = new ByteArrayOutputStream();
            bytes(style, 1, color.toByteArray());
            ByteArrayOutputStream ellipse = new ByteArrayOutputStream();
            float32(ellipse, 1, 50f);
            float32(ellipse, 2, 50f);
            float32(ellipse, 3, 50f * i / frames);
            float32(ellipse, 4, 50f * i / frames);
            ByteArrayOutputStream shape = new ByteArrayOutputStream();
            shape.write(1 << 3);
            shape.write(2); // type ELLIPSE
            bytes(shape, 4, ellipse.toByteArray());
            bytes(shape, 10, style.toByteArray());
            ByteArrayOutputStream layout = new ByteArrayOutputStream();
            float32(layout, 3, 100f);
            float32(layout, 4, 100f);
            ByteArrayOutputStream frame = new ByteArrayOutputStream();
            float32(frame, 1, 1f);
            bytes(frame, 2, layout.toByteArray());
            bytes(frame, 5, shape.toByteArray());
            bytes(sprite, 2, frame.toByteArray());
        }
        ByteArrayOutputStream params = new ByteArrayOutputStream();
        float32(params, 1, 100f);
        float32(params, 2, 100f);
        params.write(3 << 3);
        params.write(20);
        params.write(4 << 3);
        params.write(frames);
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        bytes(movie, 1, "2.0.0".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        bytes(movie, 2, params.toByteArray());
        bytes(movie, 4, sprite.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream zlib = new java.util.zip.DeflaterOutputStream(out)) {
            movie.writeTo(zlib);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A length-delimited protobuf field (a string, bytes or a message). */
    private static void bytes(ByteArrayOutputStream out, int field, byte[] value) {
        varint(out, field << 3 | 2);
        varint(out, value.length);
        out.write(value, 0, value.length);
    }

    /** A protobuf float field (fixed 32 bits, little-endian). */
    private static void float32(ByteArrayOutputStream out, int field, float value) {
        varint(out, field << 3 | 5);
        int bits = Float.floatToIntBits(value);
        for (int i = 0; i < 4; i++) out.write(bits >> 8 * i & 255);
    }

    private static void varint(ByteArrayOutputStream out, int value) {
        while ((value & ~127) != 0) {
            out.write(value & 127 | 128);
            value >>>= 7;
        }
        out.write(value);
    }

    // ---- quick matching ----------------------------------------------------------------------

    private static int chances(Account a) {
        String member = String.valueOf(a.profile.getOrDefault("is_member", "1"));
        int extra = "2".equals(member) ? 1 : "3".equals(member) || "4".equals(member) ? 2 : 0;
        return Math.max(0, FREE_CHANCES + extra - USED_CHANCES.getOrDefault(a.uid, 0));
    }

    private static int speedType(Request r) {
        try {
            return Integer.parseInt(r.param(r.param("type") != null ? "type" : "id"));
        } catch (RuntimeException e) {
            throw new ApiError("-1", "类型错误");
        }
    }

    /**
     * Joins the queue (one chance a day is used) and is paired at once with a user of the other
     * sex waiting for the same kind of match: both hear of it through the socket ("quick_mating");
     * the man places the call, the woman's app answers it automatically.
     */
    private static Object enterMatching(Request r) {
        Account me = r.user();
        int type = speedType(r);
        if (MATCHING.containsKey(me.uid)) return "1";
        if (chances(me) <= 0) throw new ApiError("0", "今日机会已用完");
        USED_CHANCES.merge(me.uid, 1, Integer::sum);
        String partner = null;
        for (Map.Entry<String, Integer> e : MATCHING.entrySet()) {
            Account other = server.accountByUid(e.getKey());
            if (e.getValue() == type && other != null && !String.valueOf(other.profile.get("sex")).equals(me.profile.get("sex"))) {
                partner = e.getKey();
                break;
            }
        }
        if (partner == null) {
            MATCHING.put(me.uid, type);
            return "1";
        }
        MATCHING.remove(partner);
        Account other = server.accountByUid(partner);
        Account man = "1".equals(me.profile.get("sex")) ? me : other;
        Account woman = man == me ? other : me;
        LAST_MATCH.put(man.uid, woman.uid);
        LAST_MATCH.put(woman.uid, man.uid);
        Map<String, Object> match = new LinkedHashMap<>();
        match.put("type", String.valueOf(type + 2));
        match.put("from_uid", man.uid);
        match.put("to_uid", woman.uid);
        match.put("autoAnswer", 1);
        MATCHES.add(match);
        SocketEndpoints.push(man.uid, "quick_mating", match);
        SocketEndpoints.push(woman.uid, "quick_mating", match);
        return "1";
    }

    private static Object speedInfo(Request r) {
        Account me = r.user();
        int type = speedType(r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("count", chances(me));
        data.put("speedCode", MATCHING.containsKey(me.uid) ? 1 : 0);
        data.put("title", type == 3 ? "心动速配" : type == 2 ? "视频速配" : "语音速配");
        data.put("describe", "每天" + FREE_CHANCES + "次免费机会，VIP额外一次");
        Account last = LAST_MATCH.containsKey(me.uid) ? server.accountByUid(LAST_MATCH.get(me.uid)) : null;
        data.put("lastTimeUid", last == null ? "" : last.uid);
        data.put("lastTimeName", last == null ? "" : last.profile.get("nickname"));
        data.put("lastTimeAvatar", last == null ? "" : last.profile.get("head_portrait"));
        return data;
    }
}
