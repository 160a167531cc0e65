/*
 * Checks that a moment posted by one account is listed when another account opens that user's
 * moments. The first account posts through MomentsModel directly, without the send page, and the
 * test waits for its onSuccess callback. A second account then signs in and opens
 * UserMomentActivity through the router with the first account's uid. shows walks the page's view
 * tree until some TextView carries the moment's text.
 */
package com.galrilix.meet.profile;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static com.galrilix.meet.AppTestSupport.nextStarted;
import static com.galrilix.meet.AppTestSupport.server;
import static com.galrilix.meet.AppTestSupport.signIn;
import static com.galrilix.meet.AppTestSupport.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.blankj.utilcode.util.SPUtils;
import com.evtevex.utils.bean.MomentsBean;
import com.evtevex.utils.listener.ModelNetStateListener;
import com.evtevex.utils.manager.RouterManager;
import com.galrilix.meet.mvvm.model.MomentsModel;
import com.galrilix.meet.mvvm.view.main.user_detail.UserMomentActivity;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.BackendServer;

/** One user's moments, as another user opens them. */
@RunWith(RobolectricTestRunner.class)
public class UserMomentTest {
    private final BackendServer server = server();

    @Before
    public void fresh() {
        freshProcess();
        SPUtils.getInstance().put("key_agree", true);
    }

    /**
     * Returns true at the first TextView in a depth-first walk whose text equals text, and false
     * when the whole tree has none.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aUsersMomentsAreListed() {
        BackendServer.Account her = signIn("13300000031", "1", "写的人");
        // The AtomicReference carries the result out of the callback to the polling lambda,
        // whichever thread the callback runs on.
        AtomicReference<MomentsBean> posted = new AtomicReference<>();
        // Posted while the first account is signed in, so the moment belongs to her.
        new MomentsModel().sendMoment("海边的日落", "", "", "", "", 1,
                new ModelNetStateListener<MomentsBean>(null, false, false) {
                    @Override
                    public void onSuccess(MomentsBean result) {
                        posted.set(result);
                    }
                });
        waitUntil("her moment", () -> posted.get() != null);

        // Signing in the second account only after the post makes it the viewer of her list.
        signIn("13300000032", "2", "看的人");
        RouterManager.Companion.openUserMomentActivity(null, her.uid);
        Activity page = Robolectric.buildActivity(UserMomentActivity.class, nextStarted()).setup().get();
        // The moment text must appear somewhere in the page's window once the list has loaded.
        waitUntil("her moment in the list", () -> shows(page.getWindow().getDecorView(), "海边的日落"));
    }
}
