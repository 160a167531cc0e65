/*
 * Stand-in for the app's H5 host, part of the in-memory backend replacement (BackendServer): the
 * plain HTML pages the app opens in its web page host (agreements, privacy, activity pages, help
 * pages), served from the same address as the REST endpoints (the H5 base URL resources point at
 * it). The agreement page asks the app which agreement to show (window.android.jsGetPageType(),
 * the route's "type": 1 privacy, 2 service, 3 recharge). Other paths under the page folders
 * answer 404.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class WebEndpoints {
    private WebEndpoints() {}

    /** The pages by path, each its title. */
    public static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("app/protocol/index.html", "协议");
        PAGES.put("index/views/xieyi.html", "协议");
        PAGES.put("app/rankList/index.html", "排行榜");
        PAGES.put("app/turntable/index.html", "幸运转盘");
        PAGES.put("app/turntable/record.html", "转盘记录");
        PAGES.put("app/taskCenter/index.html", "任务中心");
        PAGES.put("app/userAvatar/index.html", "魅力等级");
        PAGES.put("app/inviteuser/index.html", "邀请好友");
        PAGES.put("app/inviteuser/sharepage.html", "邀请海报");
        PAGES.put("app/invite/index1.html", "邀请码");
        PAGES.put("app/gainList/index.html", "我的收益");
        PAGES.put("app/gainList/goldList.html", "积分清单");
        PAGES.put("app/gainList/integralList.html", "积分兑换");
        PAGES.put("app/binding/index1.html", "绑定账户");
        PAGES.put("app/onTv/index.html", "上电视");
        PAGES.put("app/reflect/index.html", "意见反馈");
        PAGES.put("fankui/paihangbang.html", "排行榜说明");
        PAGES.put("fankui/jiaoyoubaodian.html", "交友宝典");
        PAGES.put("fankui/yaoqing.html", "邀请说明");
        PAGES.put("fankui/fangpianzhinan.html", "防骗指南");
        PAGES.put("fankui/lvsejiaoyou.html", "绿色交友");
        PAGES.put("fankui/whyzhenrenrenz.html", "为什么要真人认证");
        PAGES.put("fankui/zhenrenrenzhengliuchegn.html", "真人认证流程");
        PAGES.put("fankui/zhenrenrenzhengshibai.html", "真人认证失败怎么办");
    }

    private static final String AGREEMENTS =
            "<section id=\"t1\" hidden><h2>隐私政策</h2><p>我们仅为提供服务收集必要的信息，并依法保护您的个人信息。</p></section>"
            + "<section id=\"t2\" hidden><h2>用户服务协议</h2><p>使用本服务即表示您同意遵守本协议及相关规则。</p></section>"
            + "<section id=\"t3\" hidden><h2>用户充值协议</h2><p>充值所得金币仅限在本服务内使用，不可提现或转让。</p></section>"
            + "<script>var t = window.android ? android.jsGetPageType() : new URLSearchParams(location.search).get('types');"
            + "var s = document.getElementById('t' + (t || '2')) || document.getElementById('t2'); s.hidden = false;</script>";

    static void register(BackendServer server) {
        HttpServer http = httpOf(server);
        for (String folder : new String[]{"/app/", "/fankui/", "/index/views/"}) {
            http.createContext(folder, WebEndpoints::serve);
        }
    }

    /** The page's HTML, or null for a path that is not a page. */
    public static String page(String path) {
        String title = PAGES.get(path);
        if (title == null) return null;
        String body = title.equals("协议") ? AGREEMENTS : "<h1>" + title + "</h1>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>";
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String html = page(exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
        byte[] out = (html != null ? html : "<!DOCTYPE html><html><body>404</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(html != null ? 200 : 404, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The server's HttpServer: BackendServer keeps it private and answers every path it routes with
     * the JSON envelope, so the pages take their folders as contexts of their own on it.
     */
    private static HttpServer httpOf(BackendServer server) {
        try {
            Field field = BackendServer.class.getDeclaredField("http");
            field.setAccessible(true);
            return (HttpServer) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no HttpServer in BackendServer", e);
        }
    }
}
