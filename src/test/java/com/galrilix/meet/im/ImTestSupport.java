package com.galrilix.meet.im;


import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import com.evtevex.utils.bean.UserInfoBean;
import com.galrilix.meet.application.ImInitializer;
import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** The IM session as the login screen starts it, and the chat screen as the app opens it. */
final class ImTestSupport {
    private ImTestSupport() {}

    /** IM set up and signed in for the cached user (the login screen's ImInitializer + TIMHelper.login). */
    static void imLogin(BackendServer.Account account) {
        ImInitializer.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        TIMHelper.INSTANCE.login(account.uid, null, false, null);
        // a successful login opens the home page (not under test here)
        Intent home = com.galrilix.meet.AppTestSupport.nextStarted();
        if (!home.getComponent().getClassName().endsWith(".MainActivity") || !TIMHelper.INSTANCE.imIsLogin()) {
            throw new AssertionError("the IM login failed");
        }
    }

    /** The chat with the peer, opened as the app opens it (TIMHelper.toChatC2C). */
    static ChatActivity openChat(BackendServer.Account peer) {
        UserInfoBean bean = new UserInfoBean();
        bean.uid = peer.uid;
        bean.nickname = (String) peer.profile.get("nickname");
        TIMHelper.INSTANCE.toChatC2C(bean, null);
        Intent intent = com.galrilix.meet.AppTestSupport.nextStarted();
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /** A plain screen to host fragments in. */
    static AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** The same user signing in to IM on another device (what its IM SDK posts). */
    static void loginElsewhere(BackendServer.Account account) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(com.galrilix.meet.AppTestSupport.server().baseUrl() + "im/login").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("userID=" + account.uid + "&userSig=sig-" + account.uid + "-" + account.token).getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200 || !new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"session\"")) {
            throw new AssertionError("the other device could not sign in");
        }
    }
}
