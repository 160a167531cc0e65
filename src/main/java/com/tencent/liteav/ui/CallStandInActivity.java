package com.tencent.liteav.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.login.UserModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TRTC call screens (TRTC is a device/renderer engine that this build has not):
 * it shows whom the call is for and that audio/video calls are unavailable, and hangs up on the
 * button. While it is open it is the call in progress.
 */
public abstract class CallStandInActivity extends Activity {
    static final String EXTRA_USERS = "user_model_list";

    private static CallStandInActivity sCurrent;

    private String peerId = "";

    /** The open call screen, or null. */
    public static CallStandInActivity current() {
        return sCurrent;
    }

    public String getPeerId() {
        return peerId;
    }

    protected abstract boolean isVideo();

    static void start(Context context, Class<? extends CallStandInActivity> screen, List<UserModel> models) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(EXTRA_USERS, (Serializable) new ArrayList<>(models));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        List<UserModel> users = (List<UserModel>) getIntent().getSerializableExtra(EXTRA_USERS);
        String peerName = "";
        if (users != null && !users.isEmpty()) {
            UserModel peer = users.get(0);
            peerId = peer.userId == null ? "" : peer.userId;
            peerName = peer.userName != null ? peer.userName : peerId;
        }
        sCurrent = this;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(peerName);
        name.setGravity(Gravity.CENTER);
        TextView state = new TextView(this);
        state.setText(isVideo() ? "视频通话不可用" : "语音通话不可用");
        state.setGravity(Gravity.CENTER);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> finish());
        root.addView(name);
        root.addView(state);
        root.addView(hangUp);
        setContentView(root);
    }

    @Override
    protected void onDestroy() {
        if (sCurrent == this) {
            sCurrent = null;
        }
        super.onDestroy();
    }
}
