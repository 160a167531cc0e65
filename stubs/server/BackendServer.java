/*
 * Stand-in for the app's REST backend (a server that can't be had): a small HTTP server on
 * 127.0.0.1 that does the real work in memory for the endpoints the app calls. It reads what the
 * app's interceptors write (the token header, the "timestamp" query parameter, the form body with
 * the signed-in "uid") and answers the app's envelope {code, msg, data} with the request's
 * timestamp echoed in extData. "1" is success; other codes are the app's error codes.
 * Port: system property backend.port (default 18080), which the base URL resources point at.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

/**
 * Runs a loopback HTTP server whose handlers are filled in by the constructor (account endpoints
 * here, the other areas through their register calls) before http.start, so no request meets a
 * half-filled table. serve strips the path, parses query, urlencoded form and headers, finds the
 * account from the token header, calls the handler for the lowercased path and wraps its return
 * value or ApiError in the envelope. Accounts live in three maps (by phone, uid and token);
 * newAccount fills only the uid map, callers add the phone entry, and each login adds its fresh
 * token. Paths starting with "upload" skip the envelope and go to the in-memory file store.
 */
public class BackendServer {

    /** An answer other than success: the app reads code and msg (and data for code "2"). */
    public static class ApiError extends RuntimeException {
        /**
         * Becomes the envelope's "code" in place of "1", and data replaces the handler result as
         * "data" (null for the two-argument constructor).
         */
        final String code;
        final Object data;

        public ApiError(String code, String msg) {
            this(code, msg, null);
        }

        public ApiError(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request as the interceptors send it. */
    public static class Request {
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final Map<String, String> headers;
        /**
         * Null when the token header is missing or matches no login token; endpoints that need a
         * user go through user() to turn that into code "-2".
         */
        public final Account account;

        Request(String path, Map<String, String> query, Map<String, String> form,
                Map<String, String> headers, Account account) {
            this.path = path;
            this.query = query;
            this.form = form;
            this.headers = headers;
            this.account = account;
        }

        /**
         * A form field wins over a query parameter of the same name, so with uid in both only the
         * body's uid is seen.
         */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** The signed-in account; code "-2" (signed out) when the token is unknown. */
        public Account user() {
            if (account == null) throw new ApiError("-2", "请重新登录");
            return account;
        }
    }

    /**
     * The return value is serialized by Gson as the envelope's "data"; serve catches only
     * ApiError, so that is the way to answer with an error code.
     */
    public interface Handler {
        Object handle(Request request);
    }

    /** A user account: the profile fields the app reads, kept by name. */
    public static class Account {
        public final String uid;
        public final String phone;
        public String token;
        public final Map<String, Object> profile = new LinkedHashMap<>();
        /** Uids this account follows, and uids it has blocked (shared by every area's endpoints). */
        public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
        public final java.util.Set<String> blacklist = ConcurrentHashMap.newKeySet();

        Account(String uid, String phone) {
            this.uid = uid;
            this.phone = phone;
        }

        /**
         * newAccount starts status at "0"; only signIn and api/User/setInfo set it to "1".
         */
        public boolean complete() {
            return "1".equals(profile.get("status"));
        }
    }

    private static final Logger LOG = Logger.getLogger("BackendServer");
    public static final int DEFAULT_PORT = 18080;
    public static final int IM_APP_ID = 1400000001;
    public static final String SERVICE_UID = "10000";

    /**
     * The one instance per process; start reads and writes it under the class lock.
     */
    private static BackendServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    /**
     * Keys are lowercased both by on and by the lookup in serve, so "api/My/userGetStates" and
     * "api/my/usergetstates" reach the same handler.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Account> accountsByPhone = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByUid = new ConcurrentHashMap<>();
    private final Map<String, Account> accountsByToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /**
     * Uids are handed out in order: the first account made gets "100001", the next "100002".
     */
    private final AtomicInteger nextUid = new AtomicInteger(100001);
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        // Bound to the loopback address only, so the server is reachable from the same host;
        // backlog 0 leaves the queue length to the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        registerAccountEndpoints();
        MeEndpoints.register(this);
        ImEndpoints.register(this);
        CallsEndpoints.register(this);
        AuthEndpoints.register(this);
        WebEndpoints.register(this);
        SocketEndpoints.register(this);
        MomentsEndpoints.register(this);
        PayEndpoints.register(this);
        MainEndpoints.register(this);
        ResourceEndpoints.register(this);
        ProfileEndpoints.register(this);
        ContactsEndpoints.register(this);
        http.start();
        LOG.info("backend replacement listening on " + baseUrl());
    }

    /** Starts the server once per process on backend.port; later calls return the same one. */
    public static synchronized BackendServer start() {
        if (running == null) {
            try {
                // Integer.getInteger gives the default 18080 when backend.port is unset or not a
                // number.
                running = new BackendServer(Integer.getInteger("backend.port", DEFAULT_PORT));
            } catch (IOException e) {
                throw new IllegalStateException("backend replacement could not start", e);
            }
        }
        return running;
    }

    public String baseUrl() {
        // Uses the port actually bound, so with backend.port=0 the URL carries the port the system
        // chose.
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void on(String path, Handler handler) {
        // Registering the same path again, in any letter case, replaces the earlier handler.
        handlers.put(path.toLowerCase(Locale.ROOT), handler);
    }

    /** The last SMS code made for a phone (what the server logs), or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Account accountByPhone(String phone) {
        return accountsByPhone.get(phone);
    }

    public Account accountByUid(String uid) {
        return accountsByUid.get(uid);
    }

    /** Every account, in no order (for the listing endpoints). */
    public java.util.Collection<Account> accounts() {
        return accountsByUid.values();
    }

    /**
     * An account with a completed profile and a fresh login token, as phone login plus the
     * registration pages leave it (the same phone signs in again).
     */
    public Account signIn(String phone, String sex, String nickname) {
        // Makes the account through newAccount only for an unknown phone; unlike
        // api/User/mobilelogin this does not look at MeEndpoints.DELETED.
        Account account = accountsByPhone.computeIfAbsent(phone, this::newAccount);
        account.profile.put("sex", sex);
        account.profile.put("nickname", nickname);
        account.profile.put("status", "1");
        // A random UUID without dashes gives a 32-character hex token, added to the token map.
        account.token = UUID.randomUUID().toString().replace("-", "");
        accountsByToken.put(account.token, account);
        return account;
    }

    // ---- endpoints ---------------------------------------------------------------------------

    private void registerAccountEndpoints() {
        on("api/common/init", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("domain", baseUrl());
            data.put("h5_domain", baseUrl());
            data.put("socket_domain", SocketEndpoints.url());
            data.put("tx_sdkappid", IM_APP_ID);
            data.put("kf_uid", SERVICE_UID);
            return data;
        });
        on("api/Sms/setSend", r -> {
            String phone = r.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw new ApiError("-1", "手机号格式不正确");
            // Pads to four digits: nextInt returning 42 gives "0042", so codes range from "0000"
            // to "9999".
            String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
            // Overwrites any earlier code for the phone, so only the latest sent code is accepted.
            smsCodes.put(phone, code);
            LOG.info("SMS code for " + phone + ": " + code);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reinitTag", "0");
            return data;
        });
        on("api/User/mobilelogin", r -> {
            String phone = r.param("phone");
            String code = r.param("code");
            // A missing phone or code, or no code ever sent for the phone, all answer the same
            // "0".
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
                throw new ApiError("0", "验证码错误");
            }
            // Removing the code makes it single use: a second login with it fails.
            smsCodes.remove(phone);
            Account account = accountsByPhone.get(phone);
            if (account == null || MeEndpoints.DELETED.contains(account.uid)) {
                // a deleted account stays gone: its phone signs up anew
                account = newAccount(phone);
                // The phone now points to the new account, while the deleted one's uid entry stays
                // in accountsByUid.
                accountsByPhone.put(phone, account);
            }
            String openid = r.param("openid");
            // Storing the openid here is what lets api/wxlogin/oauth_callback find this account
            // later.
            if (openid != null && !openid.isEmpty()) {
                account.profile.put("openid", openid);
                account.profile.put("is_openid", 1);
            }
            account.token = UUID.randomUUID().toString().replace("-", "");
            accountsByToken.put(account.token, account);
            return loginResult(account);
        });
        on("api/Common/getLoginUsers", r -> user(r.user()));
        on("api/wxlogin/oauth_callback", r -> {
            String openid = r.param("openid");
            if (openid == null || openid.isEmpty()) throw new ApiError("-1", "openid 为空");
            Account bound = null;
            // Scans every account; if several carry the same openid, whichever the
            // ConcurrentHashMap iteration reaches last is taken.
            for (Account a : accountsByUid.values()) {
                if (openid.equals(a.profile.get("openid"))) bound = a;
            }
            Map<String, Object> data;
            // type "0" means no account has the openid yet; type "1" comes with a fresh token and
            // the login answer.
            if (bound == null) {
                // not bound yet: the app asks for a phone to bind it to
                data = new LinkedHashMap<>();
                data.put("type", "0");
            } else {
                bound.token = UUID.randomUUID().toString().replace("-", "");
                accountsByToken.put(bound.token, bound);
                data = loginResult(bound);
                data.put("type", "1");
            }
            data.put("openid", openid);
            data.put("reinitTag", "0");
            return data;
        });
        on("api/common/get_nickname", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String[] first = {"清风", "晚星", "小鹿", "橘子", "南风", "云朵", "海盐", "星河"};
            String[] second = {"不语", "入梦", "同学", "汽水", "知意", "慢慢", "小姐", "先生"};
            data.put("nickname", first[random.nextInt(first.length)] + second[random.nextInt(second.length)]);
            return data;
        });
        on("api/User/setInfo", r -> {
            Account account = r.user();
            String nickname = r.param("nickname");
            if (nickname == null || nickname.trim().isEmpty()) throw new ApiError("-1", "请输入昵称");
            account.profile.put("nickname", nickname.trim());
            // These fields are set from the request as sent, so one the request leaves out becomes
            // null in the profile.
            account.profile.put("sex", r.param("sex"));
            account.profile.put("head_portrait", r.param("head_portrait"));
            account.profile.put("birthday", r.param("birthday"));
            account.profile.put("province", r.param("address"));
            account.profile.put("invite_code", r.param("invite_code"));
            account.profile.put("status", "1");
            return loginResult(account);
        });
        on("api/common/getQiniuToken", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            // The upload token is "up-" plus the login token; serveFile strips the prefix and
            // checks the rest against the token map.
            data.put("upToken", "up-" + r.user().token);
            data.put("domain", baseUrl().substring(0, baseUrl().length() - 1));
            return data;
        });
        // usage reports: kept in order, for whoever reads them
        on("api/Reports/getRegisterReport", r -> report(r));
        on("api/Reports/setAppDataDays", r -> report(r));
        on("api/Appdata/setAppActivation", r -> report(r));
        on("api/Chat/getUserSign", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userSign", "sig-" + r.user().uid + "-" + r.user().token);
            return data;
        });
    }

    private final java.util.List<String> reports = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    private Object report(Request r) {
        reports.add(r.path + (r.account != null ? " uid=" + r.account.uid : ""));
        // The data of each report answer is the string "1".
        return "1";
    }

    /** The usage reports received so far ("path uid=..."). */
    public java.util.List<String> reports() {
        return new java.util.ArrayList<>(reports);
    }

    private Account newAccount(String phone) {
        // Only the uid map is filled here; signIn and mobilelogin add the phone entry themselves.
        Account account = new Account(String.valueOf(nextUid.getAndIncrement()), phone);
        account.profile.put("status", "0");
        account.profile.put("phone", phone);
        account.profile.put("is_member", "1");
        account.profile.put("goldcoin", "0");
        account.profile.put("realperson_auth_state", "0");
        account.profile.put("idcard_auth_state", "0");
        accountsByUid.put(account.uid, account);
        return account;
    }

    /** The login answer (UserLogin): who signed in and whether the profile is complete. */
    public Map<String, Object> loginResult(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", account.uid);
        data.put("token", account.token);
        data.put("status", account.profile.get("status"));
        // No record due time is kept, so it is always 0.
        data.put("record_due_time", 0);
        data.put("idcard_auth_state", account.profile.get("idcard_auth_state"));
        return data;
    }

    /** The signed-in user's own record (User). */
    public Map<String, Object> user(Account account) {
        // Starts from a copy of the profile, so the keys put below win over profile entries with
        // the same name.
        Map<String, Object> data = new LinkedHashMap<>(account.profile);
        data.put("uid", account.uid);
        data.put("token", account.token);
        data.put("u_code", account.uid);
        data.put("my_invite_code", MeEndpoints.inviteCode(account));
        long points = PayEndpoints.points(account);
        data.put("integral_score", String.valueOf(points));
        // Points are shown as money at 100 to 1: 1234 points gives "12.34".
        data.put("integral_tomoney", String.format(Locale.ROOT, "%.2f", points / 100.0));
        ContactsEndpoints.putCounts(this, account, data);
        return data;
    }

    // ---- HTTP --------------------------------------------------------------------------------

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** The files uploaded so far, by their URL path ("upload/<name>"). */
    public byte[] file(String path) {
        return files.get(path);
    }

    /** A PNG file of the picture (the placeholder pictures the server makes). */
    static byte[] png(java.awt.image.BufferedImage image) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            // An IOException from ImageIO is rethrown unchecked, so callers need no throws clause.
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** Keeps a file the server itself offers for download (GET /<path>, path "upload/<name>"). */
    public void putFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // Leading slashes are removed, so "/upload/abc.png" becomes "upload/abc.png"; any path
        // starting with "upload" goes to the file store.
        String rawPath = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (rawPath.startsWith("upload")) {
            serveFile(exchange, rawPath, type);
            return;
        }
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        // Only urlencoded bodies are parsed into fields; any other body is read and then ignored.
        Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? parse(body) : new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        // Header names are lowercased and only the first value kept, which is why the token is
        // looked up as "token".
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        // A missing header looks up "", which no 32-character token matches, so the account stays
        // null.
        Account account = accountsByToken.get(headers.getOrDefault("token", ""));

        Map<String, Object> envelope = new LinkedHashMap<>();
        Handler handler = handlers.get(path.toLowerCase(Locale.ROOT));
        if (handler == null) {
            // An unknown path still gets HTTP 200; the "404" travels only in the envelope code.
            envelope.put("code", "404");
            envelope.put("msg", "no such endpoint: " + path);
            envelope.put("data", null);
        } else {
            try {
                // Code and msg are put before the handler runs; when ApiError is thrown the later
                // puts overwrite them, and the LinkedHashMap keeps the order code, msg, data.
                envelope.put("code", "1");
                envelope.put("msg", "");
                envelope.put("data", handler.handle(new Request(path, query, form, headers, account)));
            } catch (ApiError e) {
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
                envelope.put("data", e.data);
            }
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        // The request's "timestamp" query value is echoed back; without one it is "".
        ext.put("timestamp", query.getOrDefault("timestamp", ""));
        envelope.put("extData", ext);
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Always 200: success and failure are told apart by the envelope code, not the HTTP
        // status.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Uploads (multipart POST to /upload with the upload token in "token" and the bytes in "file")
     * and downloads (GET /upload/<name>) of the files the app stores.
     */
    private void serveFile(HttpExchange exchange, String path, String type) throws IOException {
        byte[] out;
        int status = 200;
        if ("GET".equals(exchange.getRequestMethod())) {
            // GET looks up the full stripped path, such as "upload/<name>.jpg", as stored by the
            // upload branch.
            out = files.get(path);
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(buffer);
            Map<String, Object> envelope = new LinkedHashMap<>();
            Map<String, byte[]> parts = multipart(buffer.toByteArray(), type);
            String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
            // Accepted only when the part is "up-" followed by a token currently in the token map.
            boolean known = token.startsWith("up-") && accountsByToken.containsKey(token.substring(3));
            if (!known || !parts.containsKey("file")) {
                envelope.put("code", "0");
                envelope.put("msg", known ? "no file" : "bad upload token");
                envelope.put("data", null);
            } else {
                String filename = new String(parts.getOrDefault("file.name", new byte[0]), StandardCharsets.UTF_8);
                int dot = filename.lastIndexOf('.');
                // Keeps the extension from the last dot: "photo.jpg" becomes "upload/" plus 32 hex
                // characters plus ".jpg"; a name without a dot gets no extension.
                String name = "upload/" + UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? filename.substring(dot) : "");
                files.put(name, parts.get("file"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("url", name);
                envelope.put("code", "1");
                envelope.put("msg", "");
                envelope.put("data", data);
            }
            out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        // With HttpExchange a length of -1 means no body, while 0 would mean a chunked body of any
        // length; the empty array is then written harmlessly.
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The parts of a multipart/form-data body by field name (a file part's name also under "<field>.name"). */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new HashMap<>();
        if (type == null || !type.contains("boundary=")) return parts;
        // The delimiter is "--" plus the boundary value with quotes removed: boundary=abc gives
        // "--abc".
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            // Skips the boundary and the CRLF that ends its line to reach the part's headers.
            int headerStart = pos + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerStart);
            // The closing "--abc--" has no boundary after it, so the loop stops there, as it does
            // on a truncated body.
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                // The value runs from after the blank line to just before the CRLF that precedes
                // the next boundary.
                byte[] value = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                parts.put(name.group(1), value);
                // For a file field named "file" the client's file name is stored under
                // "file.name", which the upload branch reads.
                if (file.find()) parts.put(name.group(1) + ".name", file.group(1).getBytes(StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        // Plain byte-by-byte search; the label lets a mismatch move straight on to the next start
        // position.
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> values = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        // Pairs without '=' get an empty value; a repeated key keeps its last value; URLDecoder
        // also turns '+' into a space.
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
