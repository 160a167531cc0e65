/*
 * Builds the configuration for a one-key login page and wires the WeChat and phone-number login
 * paths around it. One AtomicBoolean, seeded from the stored LOGIN_YSXY_SELECT flag, records
 * whether the user accepted the agreements and is shared by the button listeners, the page event
 * callback and the agreement dialog. A WeChat tap checks that flag, shows a progress dialog, and
 * on success sends the openid to oauthLogin; the result then goes through the IM initialisation
 * check before routing to the home flow, profile completion or the login screen. Each failure path
 * closes the progress dialog and usually shows a toast.
 */
package com.galrilix.meet.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.d;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.k0_2;
import com.tencent.qcloud.meet_tim.TIMHelper;
import com.galrilix.meet.mvvm.view.login.LoginCommon;
import com.evtevex.utils.R;
import com.evtevex.utils.bean.User;
import com.evtevex.utils.bean.UserWechatLogin;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.dialog.DialogMaker;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.listener.ModelListenerImpl;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.net.ApiInterface;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.net.NetHelper;
import com.evtevex.utils.net.rx.Rx;
import com.evtevex.utils.net.rx.RxRequestFunction;
import com.evtevex.utils.util.AbScreenUtils;
import com.evtevex.utils.util.FProcessUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 一键登录辅助类
 */
public class OneKeyLoginHelper {

    @SuppressLint("UseCompatLoadingForDrawables")
    public static s0.b createOneKeyLoginView(Context context) {
        String baseUrl = ApiURL.Companion.getBaseFmUrl(false);
        // Both links use the same page with a different types value: 2 for the user agreement and
        // 1 for the privacy terms, labelled through N1 and O1 below.
        String authPageWebUrl = baseUrl + "index/views/xieyi.html?types=2&packagename=" + d.c();
        String privacyUrl = baseUrl + "index/views/xieyi.html?types=1&packagename=" + d.c();

        Log.d("H5地址：", authPageWebUrl);
        Log.d("H5地址：", privacyUrl);

        // The same value goes to j2 below, so the page config and isAgree start from one agreement
        // state.
        boolean yszt = b0_2.c().b("LOGIN_YSXY_SELECT", false);
        // An AtomicBoolean is used as a mutable holder because the lambdas that capture it can
        // only capture effectively final locals.
        AtomicBoolean isAgree = new AtomicBoolean(yszt);

        Toast toast = new Toast(context);
        // Given an empty View, this toast has nothing visible to show.
        toast.setView(new View(context));

        Drawable checkDrawable = context.getResources().getDrawable(R.drawable.shape_btn_main_100);
        Drawable checkedDrawable = context.getResources().getDrawable(R.mipmap.icon_anonymit_select);
        Drawable uncheckedDrawable = context.getResources().getDrawable(R.mipmap.icon_anonymit_unselect);

        LayoutInflater inflater = LayoutInflater.from(context);

        RelativeLayout autoInflateView = (RelativeLayout) inflater.inflate(com.garsaren.citymet.R.layout.shanyan_other_login_top_bg, null);
        RelativeLayout.LayoutParams top_bg_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        top_bg_params.setMargins(0, 0, 0, 0);

        // The top image is made visible only for these three package names; for others it keeps
        // the visibility set in the layout.
        if (AppConstants.Companion.pName().equals(AppConstants.MAJIA.MEET) ||
                AppConstants.Companion.pName().equals(AppConstants.MAJIA.NEARBYAPPOINTMENT)||
                AppConstants.Companion.pName().equals(AppConstants.MAJIA.NIGHTLOVE)) {
            autoInflateView.findViewById(com.garsaren.citymet.R.id.img).setVisibility(View.VISIBLE);
        }

        RelativeLayout otherLayout = (RelativeLayout) inflater.inflate(com.garsaren.citymet.R.layout.shanyan_other_login_item_a, null);
        RelativeLayout.LayoutParams mRelativeLayout_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The block with the WeChat and phone buttons sits 350dp from the top, centred
        // horizontally.
        mRelativeLayout_params.setMargins(0, AbScreenUtils.dp2px(context, 350), 0, 0);
        mRelativeLayout_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherLayout.setLayoutParams(mRelativeLayout_params);

        // Listeners are bound before the config is built and share the same isAgree as the event
        // callback below.
        bindLoginButtons(context, otherLayout, isAgree);

        TextView titleTv = new TextView(context);
        titleTv.setText("登录后更精彩");
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setTextSize(26);
        RelativeLayout.LayoutParams mRelativeLayout_params00 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The title spans the full width, shifted 70dp in from the left and 150dp down.
        mRelativeLayout_params00.setMargins(AbScreenUtils.dp2px(context, 70), AbScreenUtils.dp2px(context, 150), 0, 0);
        mRelativeLayout_params00.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleTv.setLayoutParams(mRelativeLayout_params00);

        // The colour resources passed to M1 are read as strings and parsed with Color.parseColor,
        // so they must resolve to a parseable form such as #RRGGBB or parsing throws.
        s0.b mUiConfig = new s0.b.b_2()
                .P1(true)
                .Y1(true)
                .m2(true)
                .a2(true)
                .b2(Color.parseColor("#333333"))
                .c2(26)
                .Z1(250)
                .W1(k0_2.a().getResources().getColor(R.color.btn_1_color_text))
                .X1(16)
                .V1(true)
                .U1(290)
                .Q1(false)
                .T1(checkDrawable)
                .J1(otherLayout, false, false, null)
                .S1(checkedDrawable)
                .n2(uncheckedDrawable)
                .R1(10, 10)
                .o2(10, 8)
                .L1("fade_in_0", "fade_out_0")
                .h2(true)
                .d2(true)
                .j2(yszt)
                .g2(56)
                .i2(30)
                .M1(Color.parseColor(k0_2.a().getString(R.color.login_privacy_text_normal)),
                        Color.parseColor(k0_2.a().getString(com.garsaren.citymet.R.color.login_privacy_text_click)))
                .f2(true)
                .N1("用户协议", authPageWebUrl)
                .O1("隐私条款", privacyUrl)
                .k2("登录表示您已阅读并同意",
                        "和",
                        "以及",
                        "",
                        "")
                .h2(false)
                .l2(12)
                .e2(toast)
                .J1(titleTv, false, false, null)
                .J1(autoInflateView, false, false, null)

                .K1();

        // INVISIBLE hides the title for NIGHTLOVE but keeps its space in the layout; the view
        // object is the same one added to the config.
        if(AppConstants.Companion.pName().equals(AppConstants.MAJIA.NIGHTLOVE)) {
            titleTv.setVisibility(View.INVISIBLE);
        }

        m0.a.c().h((code, pageType, jsonObj) -> handleLoginEvent(isAgree, code, pageType, jsonObj));

        return mUiConfig;
    }

    /**
     * Only two event kinds matter here: code 2 sets the flag from pageType, so (2,1) gives true
     * and (2,0) false, and code 3 with pageType 0 opens the agreement dialog. Every other
     * combination, such as (3,1), is ignored. The choice is written back to storage only when
     * BASE_URL equals RELEASE_URL, so other builds start each page from the stored value.
     */
    private static void handleLoginEvent(AtomicBoolean isAgree, int code, int pageType, String jsonObj) {
        if (code == 2) {
            if (1 == pageType) {
                isAgree.set(true);
            } else {
                isAgree.set(false);
            }
            if (ApiURL.Companion.getBASE_URL().equals(ApiURL.Companion.getRELEASE_URL())) {
                b0_2.c().s("LOGIN_YSXY_SELECT", 1 == pageType);
            }
        } else if (code == 3 && pageType == 0) {
            showAgreementDialog(isAgree);
        }
    }

    /**
     * Only the value "1" counts as confirmation; any other value leaves isAgree unchanged, and obj
     * must be non-null because equals is called on it.
     */
    private static void onAgreementConfirmed(AtomicBoolean isAgree, Object obj) {
        if (obj.equals("1")) {
            if (ApiURL.Companion.getBASE_URL().equals(ApiURL.Companion.getRELEASE_URL())) {
                b0_2.c().s("LOGIN_YSXY_SELECT", true);
            }
            m0.a.c().j(true);
            isAgree.set(true);
        }
    }

    /**
     * The phone route skips the agreement check entirely and ignores the clicked view.
     */
    private static void openPhoneLogin(View view) {
        RouterManager.Companion.openLoginActivityIsOnkeyLogin("", true, 1);
    }

    /**
     * Without agreement this only opens the dialog; confirming it sets the flag but does not
     * restart the login, so the user must tap again.
     */
    private static void onWechatLoginClick(AtomicBoolean isAgree, Context context, RelativeLayout otherLayout, View view) {
        if (!isAgree.get()) {
            showAgreementDialog(isAgree);
            return;
        }
        // The progress dialog stays open until one of the callbacks below closes it; the success
        // path leaves it open for loginWithWechat to close.
        DialogMaker.showProgressDialog(FProcessUtil.INSTANCE.getTopActivity());
        w6.b.f(FProcessUtil.INSTANCE.getTopActivity(), new w6.a() {
            @Override
            public void a() {
                ToastUtils.E("取消登录");
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void b() {
                DialogMaker.dismissProgressDialog();
            }
            @Override
            public void c() {
                ToastUtils.E("登录失败");
                DialogMaker.dismissProgressDialog();
            }
            @Override
            public void d(String accessToken, String openid, String unionid, String loginType) {
                // An empty openid ends the attempt here with a failure toast.
                if (openid.isEmpty()) {
                    ToastUtils.E("登录失败_OPEN_ID_IS_NULL");
                    DialogMaker.dismissProgressDialog();
                    return;
                }
                // The dialog stays open for the network request that follows.
                loginWithWechat(openid, context, otherLayout);
            }
        });
    }

    @SuppressLint("CheckResult")
    private static void loginWithWechat(String openid, Context context, RelativeLayout otherLayout) {

        // When g0_2.e(openid) is true, no request is sent.
        if (g0_2.e(openid)) return;

        // The result goes to the ModelListenerImpl below, whose error overrides run the base
        // handling first and then close the progress dialog.
        NetHelper.getInstance().create(ApiInterface.class)
                .oauthLogin(openid)
                .p(new RxRequestFunction<>())
                .c(Rx.io())
                .D(new ModelListenerImpl<UserWechatLogin>() {

                    @Override
                    public void onSuccess(UserWechatLogin userWechatLogin) {
                        // A null result is ignored.
                        if (null != userWechatLogin) {

                            // These two values are stored before the IM check, so they are saved
                            // whatever code that check produces.
                            SpKeyConfig.INSTANCE.putRecordDueTime(userWechatLogin.record_due_time);
                            SpKeyConfig.INSTANCE.putAuthState(userWechatLogin.idcard_auth_state);

                            // The IM check's result code decides the next step in
                            // handleLoginResult.
                            LoginCommon.INSTANCE.checkImInitialized(userWechatLogin.reinitTag, userWechatLogin.baseUrlData, code -> {
                                handleLoginResult(userWechatLogin, context, code);
                            });

                        }
                    }

                    private static void handleLoginResult(UserWechatLogin userWechatLogin, Context context, int code) {
                        // 1 means network error, and 0 means proceed by the login type. Any other
                        // code shows a failure toast and closes the progress dialog.
                        switch (code) {
                            case 1:
                                ToastUtils.E("网络错误，请重试");
                                DialogMaker.dismissProgressDialog();
                                break;
                            case 0:
                                // Type "1" is an existing account and type "0" goes back to the
                                // login screen carrying the WeChat result; any other type does
                                // nothing more.
                                switch (userWechatLogin.type) {
                                    case "1":
                                        User user = UserManager.INSTANCE.cacheUserInfo(userWechatLogin);
                                        // A cached user that reports logged in follows the sign-in
                                        // path; otherwise the account is treated as new and must
                                        // complete its profile, which finishes the current screen,
                                        // so context must be an Activity.
                                        if (user.isLogin()) {
                                            BuryingPointManager.INSTANCE.basePoint("u_sign_in", 0, "2");
                                            // The progress dialog is not closed on this branch.
                                            NetCommon.INSTANCE.loginUserInfo(user1 -> loginWithUser(user1));
                                        } else {
                                            BuryingPointManager.INSTANCE.basePoint("u_register", 0, "2");
                                            RouterManager.Companion.openImprovePersonalSexInfoActivity();
                                            DialogMaker.dismissProgressDialog();
                                            ((Activity) context).finish();
                                        }
                                        break;

                                    case "0":
                                        RouterManager.Companion.openLoginActivity("", true, userWechatLogin, true);
                                        break;
                                }
                                break;
                            default:
                                ToastUtils.E("登录失败");
                                DialogMaker.dismissProgressDialog();
                                break;
                        }
                    }

                    // The user is cached first so that getUserId returns this user's id for the IM
                    // login.
                    private static void loginWithUser(Object user1) {
                        UserManager.INSTANCE.cacheUserInfo((User) user1);
                        TIMHelper.INSTANCE.login(UserManager.INSTANCE.getUserId(), null, false, null);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        super.onApiError(e);
                        DialogMaker.dismissProgressDialog();
                    }

                    @Override
                    public void onNetError() {
                        super.onNetError();
                        DialogMaker.dismissProgressDialog();
                    }
                });
    }

    /**
     * Confirming in the dialog runs onAgreementConfirmed with the same isAgree the page listeners
     * use.
     */
    private static void showAgreementDialog(AtomicBoolean isAgree) {
        DialogUtils.showAgreementDialog(com.blankj.utilcode.util.a.m(), obj -> onAgreementConfirmed(isAgree, obj));
    }

    /**
     * The layout must contain iv_wechat as an ImageView and iv_phone as a TextView; a missing id
     * or other view type fails here.
     */
    private static void bindLoginButtons(Context context, RelativeLayout otherLayout, AtomicBoolean isAgree) {
        ImageView wx_iv = otherLayout.findViewById(com.garsaren.citymet.R.id.iv_wechat);
        TextView phone_iv = otherLayout.findViewById(com.garsaren.citymet.R.id.iv_phone);

        phone_iv.setOnClickListener(view -> openPhoneLogin(view));
        wx_iv.setOnClickListener(view -> onWechatLoginClick(isAgree, context, otherLayout, view));
    }
}
