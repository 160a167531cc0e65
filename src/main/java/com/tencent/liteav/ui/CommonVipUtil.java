/*
 * Shows or hides a VIP prompt layout based on whether the current user's is_member is "1", and
 * wires up its text and close icon. Tapping the prompt reports 1 to the caller's listener, opens
 * the VIP screen through the router, and hides the layout.
 */
package com.tencent.liteav.ui;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.meet_tim.tuikit.live.R;
import com.evtevex.utils.bean.User;
import com.evtevex.utils.inter.AnyListener;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;

public class CommonVipUtil {
    public static void initVipBtn(View mVipLayout, AnyListener listener,int type) {
        User user = UserManager.INSTANCE.getUser();
        if (user != null && "1".equals(user.is_member) && mVipLayout != null) {
            mVipLayout.setVisibility(View.VISIBLE);
            TextView tvVip = mVipLayout.findViewById(R.id.tv_vip);
            String content = mVipLayout.getContext().getResources().getString(R.string.ui_calling_vip_88);

            // With type 1, only the first four characters get the click and the fixed color, so
            // the string resource needs at least four characters or setSpan throws. Any other type
            // makes the whole TextView clickable.
            if (type == 1){
                SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
                spannableBuilder.append(content);
                spannableBuilder.setSpan(new ClickableSpan() {

                    @Override
                    public void onClick(@NonNull View widget) {
                        clickVip(listener,mVipLayout);
                    }
                }, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#DB8CFD")), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Without this movement method, a ClickableSpan inside a TextView gets no taps.
                tvVip.setMovementMethod(LinkMovementMethod.getInstance());
                tvVip.setText(spannableBuilder);
            }else {
                tvVip.setText(content);
                tvVip.setOnClickListener(v -> {
                    clickVip(listener,mVipLayout);
                });
            }

            View ivVip = mVipLayout.findViewById(R.id.iv_vip);
            // The icon only hides the prompt; it does not notify the listener or open the VIP
            // screen.
            ivVip.setOnClickListener(v -> {
                mVipLayout.setVisibility(View.GONE);
            });
        } else if (mVipLayout != null) {
            mVipLayout.setVisibility(View.GONE);
        }

    }

    private static void clickVip(AnyListener listener,View mVipLayout){
        if (listener != null){
            listener.result(1);
        }
        RouterManager.Companion.openVipActivity(null,0);
        mVipLayout.setVisibility(View.GONE);
    }
}
