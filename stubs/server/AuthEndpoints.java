/*
 * Stand-in for the app's REST backend, authentication area: real-person verification (avatar and
 * a hand-held photo) and real-name verification (name, ID number, ID card front and back). Part of
 * the in-memory backend replacement (BackendServer). A submission is stored and its state set to
 * under review ("1"); only the operator's review (review below) approves ("2") or rejects ("3")
 * it. The states live in the account profile (realperson_auth_state, idcard_auth_state), which is
 * what the login user and userGetStates answer.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import server.BackendServer.Account;
import server.BackendServer.ApiError;

public final class AuthEndpoints {
    private AuthEndpoints() {}

    public static final String REAL_PERSON = "realperson_auth_state";
    public static final String REAL_NAME = "idcard_auth_state";

    /** The submissions waiting for or past review, per uid and kind (the request's fields). */
    public static final Map<String, Map<String, String>> SUBMISSIONS = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.on("api/My/userGetStates", r -> states(r.user()));
        server.on("api/my/userRealPersonAuth", r -> {
            Account account = r.user();
            String img = r.param("img");
            if (img == null || img.trim().isEmpty()) throw new ApiError("0", "请上传手持照片");
            String avatar = r.param("avatar");
            if (avatar == null || avatar.isEmpty()) avatar = String.valueOf(account.profile.getOrDefault("head_portrait", ""));
            Map<String, String> submission = new LinkedHashMap<>();
            submission.put("avatar", avatar);
            submission.put("img", img);
            return submit(account, REAL_PERSON, submission);
        });
        server.on("api/my/userRealNameAuth", r -> {
            Account account = r.user();
            Map<String, String> submission = new LinkedHashMap<>();
            for (String field : new String[]{"name", "card_id", "positive", "negative"}) {
                String value = r.param(field);
                if (value == null || value.trim().isEmpty()) throw new ApiError("0", "认证资料不完整");
                submission.put(field, value.trim());
            }
            if (!submission.get("card_id").matches("\\d{17}[\\dXx]|\\d{15}")) throw new ApiError("0", "身份证号格式不正确");
            Object person = account.profile.get(REAL_PERSON);
            if (!"1".equals(person) && !"2".equals(person)) throw new ApiError("0", "请先完成真人认证");
            return submit(account, REAL_NAME, submission);
        });
    }

    private static Map<String, Object> submit(Account account, String kind, Map<String, String> submission) {
        Object state = account.profile.get(kind);
        if ("1".equals(state)) throw new ApiError("0", "审核中");
        if ("2".equals(state)) throw new ApiError("0", "已认证");
        SUBMISSIONS.put(account.uid + "/" + kind, submission);
        account.profile.put(kind, "1");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", "1");
        return data;
    }

    private static Map<String, Object> states(Account account) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(REAL_NAME, account.profile.get(REAL_NAME));
        data.put(REAL_PERSON, account.profile.get(REAL_PERSON));
        return data;
    }

    /** The submission of [kind] (REAL_PERSON or REAL_NAME) an account made, or null. */
    public static Map<String, String> submission(Account account, String kind) {
        return SUBMISSIONS.get(account.uid + "/" + kind);
    }

    /**
     * The operator's review of a submission under review: approved sets the state to "2",
     * rejected to "3" (the user may submit again). Nothing else changes a state to approved.
     */
    public static void review(Account account, String kind, boolean approved) {
        if (!"1".equals(account.profile.get(kind))) throw new IllegalStateException("nothing under review: " + kind);
        account.profile.put(kind, approved ? "2" : "3");
    }
}
