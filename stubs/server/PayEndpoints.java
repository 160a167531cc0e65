/*
 * Backend replacement, paid features: coin packages and orders (settled only when the payment
 * channel has reported the trade paid), VIP/SVIP and cards, member switches, chat prices by
 * member level, earnings and withdrawals, payout accounts, and the bills.
 * The wallet is the account's profile: "goldcoin" (coins) and "integral_score" (points). Other
 * areas charge and credit it through chargeCoins / creditCoins / creditIntegral.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

/**
 * Sells coins, VIP/SVIP days and chat-card days through in-memory orders. It keeps each account's
 * coins and points as strings in its profile, and every change adds a bill row to a per-uid list,
 * newest first. makeOrder creates an order, and only the notify endpoint marks it paid, when the
 * trade number, the order's secret and TRADE_SUCCESS all match. checkRechargeResult then settles a
 * paid order once, under the order's lock: it credits coins, or it moves a membership or chat-card
 * end date forward from whichever is later, now or the current end. Points pay for VIP days, coins
 * or withdrawals. Withdrawals here only deduct points and write a bill, and the payout accounts
 * are just maps stored per uid.
 */
public final class PayEndpoints {
    private PayEndpoints() {}

    static final String ALIPAY = "C60b1b7d79e1da";
    static final String WECHAT = "C60e6bcabbd136";
    /** Bill kinds (GET_INVENTORY_LIST): 1 points, 2 coins, 3 exchanges. */
    static final int BILL_POINTS = 1, BILL_COINS = 2, BILL_EXCHANGE = 3;

    /** One thing on sale: coins, membership days (level 2 VIP, 3 SVIP) or chat-card days. */
    private static final class Goods {
        final String id; final long coins; final int memberLevel; final int days; final String yuan; final String name;
        Goods(String id, long coins, int memberLevel, int days, String yuan, String name) {
            this.id = id; this.coins = coins; this.memberLevel = memberLevel; this.days = days; this.yuan = yuan; this.name = name;
        }
    }

    private static final class Order {
        final String id = "P" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        final String secret = UUID.randomUUID().toString();
        final String uid; final Goods goods;
        volatile boolean paid, settled;
        Order(String uid, Goods goods) { this.uid = uid; this.goods = goods; }
    }

    private static final Map<String, Goods> GOODS = new LinkedHashMap<>();
    static {
        for (Goods g : new Goods[]{
                new Goods("1", 60, 0, 0, "6", "60金币"), new Goods("2", 300, 0, 0, "30", "300金币"),
                new Goods("3", 980, 0, 0, "98", "980金币"),
                new Goods("v30", 0, 2, 30, "30", "VIP会员30天"), new Goods("v90", 0, 2, 90, "78", "VIP会员90天"),
                new Goods("s30", 0, 3, 30, "68", "SVIP会员30天"), new Goods("s90", 0, 3, 90, "168", "SVIP会员90天"),
                new Goods("c7", 0, 0, 7, "18", "畅聊卡7天"), new Goods("c30", 0, 0, 30, "58", "畅聊卡30天")}) {
            GOODS.put(g.id, g);
        }
    }
    /** Exchanges of points: "cN" to cash (yuan), "gN" to coins. */
    private static final String[][] EXCHANGES = {
            {"c1", "1000", "10"}, {"c2", "5000", "50"}, {"c3", "10000", "100"},
            {"g1", "100", "10"}, {"g2", "1000", "100"}, {"g3", "5000", "500"}};
    /** Membership for points (VIP by integral): id, days, points. */
    private static final String[][] POINT_VIP = {{"i7", "7", "700"}, {"i30", "30", "2500"}, {"i90", "90", "6000"}};
    /** Chat prices (type 1 message, 2 voice, 3 video): coins, label, member grade needed (0 any, 1 VIP, 2 SVIP). */
    private static final Object[][][] PRICES = {
            {{0, "免费", "0"}, {10, "10金币/条", "0"}, {20, "20金币/条", "1"}},
            {{30, "30金币/分钟", "0"}, {60, "60金币/分钟", "1"}, {100, "100金币/分钟", "2"}},
            {{50, "50金币/分钟", "0"}, {100, "100金币/分钟", "1"}, {200, "200金币/分钟", "2"}}};
    private static final String[][] MEMBER_SWITCHES = {{"1", "隐身访问", "访问他人主页不留痕迹"}, {"2", "隐藏在线", "他人看不到你的在线状态"}};

    private static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, List<Map<String, Object>>> BILLS = new ConcurrentHashMap<>();
    /** Payout accounts per uid: "alipay", "wechat", "card", "private" → the bound details. */
    private static final Map<String, Map<String, Map<String, Object>>> PAYOUT = new ConcurrentHashMap<>();

    // ---- the wallet, for every area --------------------------------------------------------

    public static long coins(Account a) {
        return number(a.profile.get("goldcoin"));
    }

    public static long points(Account a) {
        return number(a.profile.get("integral_score"));
    }

    /** Takes coins for something bought (a gift, a call minute …); false, and nothing taken, when short. */
    public static synchronized boolean chargeCoins(Account a, long coins, String title) {
        if (coins < 0 || coins(a) < coins) return false;
        a.profile.put("goldcoin", String.valueOf(coins(a) - coins));
        bill(a, BILL_COINS, title, "-" + coins);
        return true;
    }

    public static synchronized void creditCoins(Account a, long coins, String title) {
        a.profile.put("goldcoin", String.valueOf(coins(a) + coins));
        bill(a, BILL_COINS, title, "+" + coins);
    }

    /** Points earned (gifts received, calls answered …), which the earnings pages exchange and withdraw. */
    public static synchronized void creditIntegral(Account a, long points, String title) {
        a.profile.put("integral_score", String.valueOf(points(a) + points));
        bill(a, BILL_POINTS, title, "+" + points);
    }

    private static synchronized boolean chargePoints(Account a, long points, String title, int kind) {
        if (points < 0 || points(a) < points) return false;
        a.profile.put("integral_score", String.valueOf(points(a) - points));
        bill(a, kind, title, "-" + points + "积分");
        return true;
    }

    /** 0 not a member, 1 VIP, 2 SVIP (profile is_member "1", "2", "3"/"4"). */
    static int grade(Account a) {
        String m = String.valueOf(a.profile.get("is_member"));
        return "2".equals(m) ? 1 : "3".equals(m) || "4".equals(m) ? 2 : 0;
    }

    private static void bill(Account a, int kind, String title, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("kind", kind);
        row.put("title", title);
        row.put("second", "ID:" + a.uid);
        row.put("value_s", value);
        row.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
        BILLS.computeIfAbsent(a.uid, k -> new ArrayList<>()).add(0, row);
    }

    /** The bills of an account, newest first (for tests and other areas). */
    public static List<Map<String, Object>> bills(Account a) {
        return new ArrayList<>(BILLS.getOrDefault(a.uid, new ArrayList<>()));
    }

    private static long number(Object v) {
        try {
            return v == null ? 0 : (long) Double.parseDouble(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---- endpoints ---------------------------------------------------------------------------

    static void register(BackendServer server) {
        server.on("api/pay/getPayCoinConfig", r -> {
            List<Object> list = new ArrayList<>();
            for (Goods g : GOODS.values()) {
                if (g.coins == 0) continue;
                String cents = String.valueOf(Long.parseLong(g.yuan) * 100);
                list.add(map("id", g.id, "typer", "1", "goldcoin", String.valueOf(g.coins), "price", cents,
                        "discount_price", cents, "activity_type", "0", "addcoin_countent", "", "member_lev", "1"));
            }
            return map("paylist", list,
                    "payPlatChannel", List.of(map("payplat_no", ALIPAY, "name", "支付宝", "ename", "alipay", "is_show", "1"),
                            map("payplat_no", WECHAT, "name", "微信", "ename", "wechat", "is_show", "1")),
                    "userWallet", map("goldcoin", String.valueOf(coins(r.user()))));
        });
        server.on("api/Member/genjvip", r -> map("id", "v30", "typer", "1", "member_lev", "1", "price", "30",
                "day_give", "开通VIP会员", "pay_give", "每天登录领金币", "forvip", ""));
        server.on("api/member/reco_price", r -> {
            List<Object> list = new ArrayList<>();
            for (Goods g : GOODS.values()) {
                if (g.coins > 0) list.add(map("title", g.name, "price", Double.parseDouble(g.yuan), "describe", "",
                        "goodsid", Integer.parseInt(g.id), "type", 1, "typer", 1));
            }
            return list;
        });
        server.on("api/pay/makeOrder", r -> {
            Account a = r.user();
            Goods g = GOODS.get(String.valueOf(r.param("goodsid")));
            if (g == null) throw new ApiError("0", "商品不存在");
            Order o = new Order(a.uid, g);
            ORDERS.put(o.id, o);
            return map("order_id", o.id, "product_id", g.id);
        });
        server.on("api/pay/paymentOrder", r -> {
            Order o = order(r);
            if (ALIPAY.equals(r.param("payment_type"))) {
                // The order string carries the order's own secret in plain text as its sign,
                // whereas Alipay expects an order string signed with the merchant's RSA key.
                String info = "out_trade_no=" + o.id + "&total_amount=" + o.goods.yuan + "&subject=" + o.goods.name
                        + "&notify_url=" + server.baseUrl() + "api/pay/alipayNotify&sign=" + o.secret;
                return map("order_id", o.id, "sign", info, "h5PayCode", "1");
            }
            // appid and partnerid are fixed strings and prepayid is the order id, whereas WeChat
            // Pay issues prepayid from its own order call and checks a signature made with the
            // merchant key.
            return map("order_id", o.id, "appid", "wx-app", "partnerid", "wx-partner", "prepayid", o.id,
                    "noncestr", o.secret.substring(0, 8), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", o.secret, "h5PayCode", "1");
        });
        // the payment channel's notice that a trade was paid (what Alipay posts to notify_url)
        server.on("api/pay/alipayNotify", r -> {
            Order o = ORDERS.get(String.valueOf(r.param("out_trade_no")));
            // Alipay signs its asynchronous notifications with its RSA key, and the receiver
            // checks them against Alipay's public key; this stub only requires that the sign
            // parameter equal the secret made for the order.
            if (o == null || !o.secret.equals(r.param("sign")) || !"TRADE_SUCCESS".equals(r.param("trade_status"))) {
                throw new ApiError("0", "fail");
            }
            o.paid = true;
            return "success";
        });
        server.on("api/pay/checkRechargeResult", r -> {
            Order o = order(r);
            Account a = r.user();
            if (!o.paid) throw new ApiError("0", "支付未完成");
            synchronized (o) {
                if (!o.settled) {
                    settle(a, o.goods);
                    o.settled = true;
                }
            }
            return String.valueOf(coins(a));
        });
        registerMembership(server);
        registerEarnings(server);
        server.on("api/H5/getUsersLogList", r -> {
            Account a = r.user();
            int kind = (int) number(r.param("page"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : bills(a)) if (Integer.valueOf(kind).equals(row.get("kind"))) rows.add(row);
            String cursor = r.param("type");
            int from = cursor == null || cursor.isEmpty() ? 0 : (int) number(cursor);
            int to = Math.min(rows.size(), from + 20);
            return map("id", to, "b_list", from >= to ? new ArrayList<>() : rows.subList(from, to));
        });
    }

    private static Order order(BackendServer.Request r) {
        String no = r.param("order_no");
        Order o = ORDERS.get(String.valueOf(no));
        if (o == null || !o.uid.equals(r.user().uid)) throw new ApiError("0", "订单不存在");
        return o;
    }

    private static void settle(Account a, Goods g) {
        if (g.coins > 0) creditCoins(a, g.coins, "充值" + g.name);
        if (g.memberLevel > 0) {
            int level = Math.max(g.memberLevel, grade(a) + 1);
            a.profile.put("is_member", String.valueOf(level));
            extend(a, "endtimer", g.days);
            a.profile.put("member_name", level == 3 ? "SVIP" : "VIP");
        } else if (g.id.startsWith("c")) {
            a.profile.put("is_member_chat", "1");
            extend(a, "chat_endtimer", g.days);
        }
    }

    private static void extend(Account a, String key, int days) {
        long now = System.currentTimeMillis();
        long from = Math.max(now, number(a.profile.get(key + "_ms")));
        long end = from + days * 86_400_000L;
        a.profile.put(key + "_ms", String.valueOf(end));
        a.profile.put(key, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(end)));
    }

    private static void registerMembership(BackendServer server) {
        server.on("api/Member/getMemberConfigSvip", r -> map(
                "vip", map("data", List.of(map("icon", "", "descrbe", "尊贵标识", "descrbes", "昵称与头像专属标识", "typer", "1"),
                                map("icon", "", "descrbe", "访客记录", "descrbes", "查看谁看过我", "typer", "1")),
                        "price", prices("v")),
                "svip", map("data", List.of(map("icon", "", "descrbe", "隐身访问", "descrbes", "访问他人不留痕迹", "typer", "2"),
                                map("icon", "", "descrbe", "高级收费档位", "descrbes", "设置更高的聊天价格", "typer", "2")),
                        "price", prices("s"))));
        server.on("api/Member/getMemberConfig", r -> {
            Account a = r.user();
            List<Object> auth = new ArrayList<>();
            for (String[] s : MEMBER_SWITCHES) {
                auth.add(map("type", s[0], "describetitle", s[1], "descrbe", s[2],
                        "is_sta", String.valueOf(a.profile.getOrDefault("member_switch_" + s[0], "1"))));
            }
            return map("is_member", String.valueOf(a.profile.get("is_member")), "auth", auth);
        });
        server.on("api/Member/setMemberSwitch", r -> {
            Account a = r.user();
            if (grade(a) == 0) throw new ApiError("-6", "仅限会员");
            String open = r.param("is_open");
            a.profile.put("member_switch_" + r.param("catetype"), "2".equals(open) ? "2" : "1");
            return "1";
        });
        server.on("api/Member/getMemberConfigCSvip", r -> {
            List<Object> price = new ArrayList<>();
            for (String[] p : POINT_VIP) price.add(map("id", p[0], "member_day", p[1], "dis_price", p[2], "is_dis", "i30".equals(p[0]) ? "2" : "1"));
            return map("price", price);
        });
        server.on("api/Member/exchange_member", r -> {
            Account a = r.user();
            for (String[] p : POINT_VIP) {
                if (!p[0].equals(r.param("id"))) continue;
                if (!chargePoints(a, Long.parseLong(p[2]), "积分兑换VIP" + p[1] + "天", BILL_EXCHANGE)) throw new ApiError("0", "积分不足");
                settle(a, new Goods(p[0], 0, 2, Integer.parseInt(p[1]), "0", "VIP"));
                return "兑换成功";
            }
            throw new ApiError("0", "档位不存在");
        });
        server.on("api/Member/memberchat", r -> map("describe", "开通畅聊卡，私信不限次数",
                "listAll", List.of(map("id", "c7", "price", "18", "timer", "7", "is_default", 0),
                        map("id", "c30", "price", "58", "timer", "30", "is_default", 1))));
        server.on("api/Setups/getConfigureGrade", r -> chargeList(r.user()));
        server.on("api/Setups/setConfigureGrade", r -> {
            Account a = r.user();
            int type = (int) number(r.param("type"));
            if (type < 1 || type > 3) throw new ApiError("0", "类型错误");
            @SuppressWarnings("unchecked")
            Map<String, Object> grades = (Map<String, Object>) a.profile.computeIfAbsent("users_configure_grade", k -> new LinkedHashMap<>());
            @SuppressWarnings("unchecked")
            Map<String, Object> current = (Map<String, Object>) grades.computeIfAbsent("types" + type,
                    k -> map("gold_coin", String.valueOf(PRICES[type - 1][0][0]), "types", String.valueOf(type), "status", "1",
                            "gold_coin_jifen", PRICES[type - 1][0][1]));
            long coin = number(r.param("id"));
            if (coin >= 0) {
                Object[] tier = null;
                for (Object[] t : PRICES[type - 1]) if (((Integer) t[0]) == coin) tier = t;
                if (tier == null) throw new ApiError("0", "档位不存在");
                if (Integer.parseInt((String) tier[2]) > grade(a)) throw new ApiError("0", "会员等级不足，无法设置该档位");
                current.put("gold_coin", String.valueOf(tier[0]));
                current.put("gold_coin_jifen", tier[1]);
            }
            current.put("status", "1".equals(r.param("open")) ? "1" : "0");
            return chargeList(a);
        });
    }

    private static List<Object> prices(String prefix) {
        List<Object> list = new ArrayList<>();
        for (Goods g : GOODS.values()) {
            if (!g.id.startsWith(prefix)) continue;
            list.add(map("id", g.id, "member_lev", g.memberLevel == 3 ? "2" : "1", "member_day", String.valueOf(g.days),
                    "price", g.yuan, "dis_price", g.yuan, "member_name", g.name, "typer", "0", "is_dis", "0"));
        }
        return list;
    }

    private static Map<String, Object> chargeList(Account a) {
        List<Object> toll = new ArrayList<>();
        for (int type = 1; type <= 3; type++) {
            List<Object> cont = new ArrayList<>();
            for (Object[] t : PRICES[type - 1]) {
                cont.add(map("gold_coin", t[0], "gold_coin_jifen", t[1], "grades", t[2],
                        "is_kai", Integer.parseInt((String) t[2]) <= grade(a) ? 1 : 2));
            }
            toll.add(map("type", type, "cont", cont));
        }
        return map("toll", toll);
    }

    // ---- earnings, withdrawals, payout accounts ------------------------------------------------

    private static Map<String, Map<String, Object>> payout(Account a) {
        return PAYOUT.computeIfAbsent(a.uid, k -> new ConcurrentHashMap<>());
    }

    private static String[] exchange(String id) {
        for (String[] e : EXCHANGES) if (e[0].equals(id)) return e;
        throw new ApiError("0", "档位不存在");
    }

    private static void registerEarnings(BackendServer server) {
        List<Object> bankTypes = List.of(map("id", "1", "name", "中国工商银行"), map("id", "2", "name", "中国建设银行"));
        server.on("api/h5/getMyProfit", r -> {
            Account a = r.user();
            Map<String, Map<String, Object>> p = payout(a);
            return map("integral_totals", String.valueOf(points(a)), "available_nums", String.valueOf(points(a) / 100),
                    "gift_profit_totals", "0", "chat_up_totals", "0", "voice_video_total", "0",
                    "is_binding", p.containsKey("wechat") ? "1" : p.containsKey("alipay") ? "2" : "0");
        });
        server.on("api/h5/getGoodsList", r -> {
            Account a = r.user();
            String prefix = "2".equals(r.param("type")) ? "g" : "c";
            List<Object> list = new ArrayList<>();
            for (String[] e : EXCHANGES) {
                if (e[0].startsWith(prefix)) list.add(map("id", e[0], "need_integral", e[1], "withdrawal_amount", e[2], "is_only", "0", "is_default", 0));
            }
            Map<String, Object> card = payout(a).get("card");
            return map("list", list, "alipay", payout(a).get("alipay"), "bank", card, "bank_type", bankTypes);
        });
        // exchanges of points: goods_types 2 → coins (answers a text), 1 → cash to the bound Alipay (answers ChangeBean)
        server.on("api/h5/getIsBinding", r -> {
            Account a = r.user();
            String[] e = exchange(r.param("goods_id"));
            boolean toCoins = "2".equals(r.param("goods_types"));
            if (!toCoins && !payout(a).containsKey("alipay")) return map("is_binding", "0");
            if (!chargePoints(a, Long.parseLong(e[1]), toCoins ? "兑换" + e[2] + "金币" : "提现" + e[2] + "元到支付宝", BILL_EXCHANGE)) {
                throw new ApiError("0", "积分不足");
            }
            if (!toCoins) return map("is_binding", "1");
            creditCoins(a, Long.parseLong(e[2]), "积分兑换");
            return "兑换成功";
        });
        server.on("api/h5/ApplyWithdraw", r -> {
            Account a = r.user();
            String[] e = exchange(r.param("goods_id"));
            if (!payout(a).containsKey("card")) return map("is_binding", "0");
            if (!chargePoints(a, Long.parseLong(e[1]), "提现" + e[2] + "元到银行卡", BILL_EXCHANGE)) throw new ApiError("0", "积分不足");
            return map("is_binding", "1");
        });
        server.on("api/Promoter/GetPromoter", r -> {
            Account a = r.user();
            Map<String, Map<String, Object>> p = payout(a);
            List<Object> goods = new ArrayList<>();
            for (String[] e : EXCHANGES) if (e[0].startsWith("c")) goods.add(map("id", e[0].substring(1), "withdrawal_amount", Double.parseDouble(e[2]), "is_default", 0));
            return map("promoter_integral_score", String.valueOf(points(a)), "expected_money", points(a) / 100.0,
                    "bank_card", 10000.0, "toast", "每100积分可提现1元", "bank_type", bankTypes, "promoter_good_list", goods,
                    "bank", map("card", p.containsKey("card") ? 1 : 0, "cardlist", p.get("card"),
                            "private", p.containsKey("private") ? 1 : 0, "privatelist", p.get("private")));
        });
        server.on("api/Promoter/ApplyWithdraw", r -> {
            Account a = r.user();
            String[] e = exchange("c" + r.param("goodsid"));
            boolean card = "1".equals(r.param("banktype"));
            if (!payout(a).containsKey(card ? "card" : "private")) throw new ApiError("0", "请先绑定提现账户");
            long yuan = Long.parseLong(e[2]);
            if (points(a) < yuan * 100) throw new ApiError("0", "账户余额不足");
            chargePoints(a, yuan * 100, "提现" + yuan + "元", BILL_EXCHANGE);
            return map("msg", "提现申请已提交");
        });
        // the points records (earned and spent), 20 a page; "ids" is where the next page starts
        server.on("api/Promoter/integralDetails", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> b : bills(r.user())) {
                String v = String.valueOf(b.get("value_s"));
                if (!Integer.valueOf(BILL_POINTS).equals(b.get("kind")) && !v.endsWith("积分")) continue;
                rows.add(map("typeconnect", 0, "createtime", b.get("createtime"), "content", b.get("title"),
                        "second", b.get("createtime"), "integral", v.replaceAll("[^0-9]", ""), "add_sub", v.startsWith("+") ? 1 : 0));
            }
            int from = (int) number(r.param("ids"));
            int to = Math.min(rows.size(), from + 20);
            return map("ids", String.valueOf(to), "data", from >= to ? new ArrayList<>() : rows.subList(from, to));
        });
        server.on("api/Promoter/bind", r -> {
            Account a = r.user();
            if (isBlank(r.param("name")) || isBlank(r.param("card_num"))) throw new ApiError("0", "请填写完整");
            payout(a).put("1".equals(r.param("type")) ? "card" : "private",
                    map("card_name", r.param("name"), "card_number", r.param("card_num"), "card_typer", r.param("card_id")));
            return "绑定成功";
        });
        server.on("api/H5/setBinding", r -> {
            Account a = r.user();
            if (isBlank(r.param("name")) || isBlank(r.param("collections"))) throw new ApiError("0", "请填写完整");
            String key = "1".equals(r.param("types")) ? "wechat" : "alipay";
            boolean first = !payout(a).containsKey("wechat") && !payout(a).containsKey("alipay");
            payout(a).put(key, map("types", "1".equals(r.param("types")) ? "1" : "2", "defaults", first ? "1" : "0",
                    "name", r.param("name"), "certificates", r.param("certificates"), "collections", r.param("collections")));
            return payout(a).get(key);
        });
        server.on("api/H5/setBuildingDefault", r -> {
            Account a = r.user();
            String key = "1".equals(r.param("id")) ? "wechat" : "alipay";
            if (!payout(a).containsKey(key)) throw new ApiError("0", "未绑定");
            for (String k : new String[]{"wechat", "alipay"}) {
                Map<String, Object> acc = payout(a).get(k);
                if (acc != null) acc.put("defaults", k.equals(key) ? "1" : "0");
            }
            return "1";
        });
        server.on("api/H5/bindPayType", r -> {
            List<Object> data = new ArrayList<>();
            for (String k : new String[]{"wechat", "alipay"}) {
                Map<String, Object> acc = payout(r.user()).get(k);
                if (acc != null) data.add(acc);
            }
            return map("data", data);
        });
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
