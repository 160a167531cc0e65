/*
 * Builds and shows the app's pop-up dialogs and runs a first-in first-out queue that shows queued
 * reward and notice dialogs one at a time. Callers add CoinDialogBean entries through addCoinBean.
 * showNextDialog takes the head of coinLocalCache only when isShowing finds no
 * dialogplus_outmost_container view in the top activity's content group, and it picks the dialog
 * by dialogType. Almost every dialog here gives its onDismiss listener a call back to
 * showNextDialog, so each dialog that goes away pulls the next entry; dismissDialog removes the
 * container view directly and then does the same. Most dialogs go through showCustomDialog, which
 * returns the inflated view for the caller to fill after a null check, and the static
 * isShowRegister flag holds the queue while set.
 */
package com.evtevex.utils.dialog;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.b0_2;
import com.blankj.utilcode.util.d;
import com.blankj.utilcode.util.e0_2;
import com.blankj.utilcode.util.g0_2;
import com.blankj.utilcode.util.k0_2;
import com.blankj.utilcode.util.o_2;
import com.blankj.utilcode.util.v_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.contrarywind.view.WheelView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.previewlibrary.wight.BezierBannerView;
import com.galrilix.meet.common.CommonReflect;
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity;
import com.galrilix.meet.mvvm.view.main.per.setting.SettingBindPhoneActivity;
import com.evtevex.utils.R;
import com.evtevex.utils.bean.CoinDialogBean;
import com.evtevex.utils.bean.CommonResourceBean;
import com.evtevex.utils.bean.IDNameBean;
import com.evtevex.utils.bean.InitBean;
import com.evtevex.utils.bean.MonthCardInfo;
import com.evtevex.utils.bean.PayProductListBean;
import com.evtevex.utils.bean.RechargeBean;
import com.evtevex.utils.bean.SignInBean;
import com.evtevex.utils.bean.SocketBeanTv;
import com.evtevex.utils.bean.User;
import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.common.ComAppAFManager;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.constant.RxBusTags;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.databinding.DialogCommonOkOrCancelBinding;
import com.evtevex.utils.databinding.ViewChargeChatCardBinding;
import com.evtevex.utils.databinding.ViewSendGiftWithChatBinding;
import com.evtevex.utils.dialog.adapter.IntimacyAdapter;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.image.ImageLoaderUtils;
import com.evtevex.utils.inter.AnyListener;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.IMManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.model.PayModel;
import com.evtevex.utils.model.ReChargeUtils;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.util.H5PosterUtil;
import com.evtevex.utils.util.LMediaPlayerManger;
import com.evtevex.utils.util.UIUtils;
import com.evtevex.utils.util.floating_window.FloatingWindowManager;
import com.evtevex.utils.widget.CodeCount;
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;
import com.evtevex.utils.widget.bitmaptransformation.GlideGifUtil;
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil;

import e5.a;
import e5.j_2;
import e5.k_2;
import e5.p_2;

import i0.e_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DialogUtils {
    //是否显示注册
    public static boolean isShowRegister = false;

    private static final int CONST_PRIVATE_PHOTO_MIN = 5;
    private static final int CONST_PRIVATE_PHOTO_MAX = Integer.MAX_VALUE;

    /**
     * 金币弹窗缓存
     */
    private static List<CoinDialogBean> coinLocalCache = new ArrayList<>();

    /**
     * Appends to the tail of coinLocalCache, which showNextDialog reads first-in first-out, then
     * tries to show at once. If a dialog is already up, the entry waits until some onDismiss
     * listener or dismissDialog calls showNextDialog again. A null entry is accepted; it is later
     * removed and skipped without showing anything, and the queue does not move on until the next
     * call.
     */
    public static void addCoinBean(CoinDialogBean rand) {
        coinLocalCache.add(rand);
        showNextDialog();
    }

    /**
     * Shows a three-column gift grid with the first gift preselected and reports the chosen gift's
     * id, or null for iv_close, through onResult. The gift list is shared with the adapter: the
     * select flags written by taps are the ones the sure button scans, so the caller's gift
     * objects keep the last selection afterwards. An empty list only raises a toast.
     */
    public static void askGift(Context context, List<GiftCategoryEntity.GiftEntity> gifts, AnyListener onResult) {
        ThreadUtils.n(() -> {
            // size() < 1 guards the get(0) just below; nothing is built in that case.
            if (gifts.size() < 1) {
                ToastUtils.E("礼物列表初始化失败");
                return;
            }
            // Preselecting the first gift means a tap on sure finds a selection even if the grid
            // was never touched; the 请选择礼物 toast is reached only when no flag is true.
            gifts.get(0).select = true;
            p_2 viewConfig = new p_2(R.layout.dialog_ask_gift);
            a builder = a.r(context).z(viewConfig)
                    .y(R.color.transparent)
                    .x(true)
                    .A(Gravity.CENTER)
                    .E(iDialog -> showNextDialog())
                    .D((dialog, v) -> {
                        // On dia_tv_sure the first gift with select set wins and its id is
                        // reported before dialog.l(); with onResult null the scan is skipped and
                        // only dialog.l() runs.
                        if (v.getId() == R.id.dia_tv_sure) {
                            //确定
                            if (onResult != null) {
                                GiftCategoryEntity.GiftEntity selectGift = null;
                                for (GiftCategoryEntity.GiftEntity gift : gifts) {
                                    if (gift.select) {
                                        selectGift = gift;
                                        break;
                                    }
                                }
                                if (selectGift == null) {
                                    ToastUtils.E("请选择礼物");
                                    return;
                                }
                                onResult.result(selectGift.getId());
                            }
                            //关闭
                            dialog.l();
                        } else if (v.getId() == R.id.iv_close) {
                            //取消
                            if (onResult != null) {
                                // Null tells the caller that iv_close was used, as distinct from a
                                // gift id.
                                onResult.result(null);
                            }
                            dialog.l();
                        }
                    }).a();
            builder.v();
            // The grid is looked up and filled after builder.v(), through the view viewConfig.a()
            // returns.
            RecyclerView rv = viewConfig.a().findViewById(R.id.rv);
            rv.setLayoutManager(new GridLayoutManager(context, 3));
            // Full binds set name, price, the prefixed icon and the selection background.
            BaseQuickAdapter<GiftCategoryEntity.GiftEntity, BaseViewHolder> adapter = new BaseQuickAdapter<GiftCategoryEntity.GiftEntity, BaseViewHolder>(R.layout.item_ask_gift, gifts) {
                @Override
                protected void convert(@NonNull BaseViewHolder baseViewHolder, GiftCategoryEntity.GiftEntity presentBean) {
                    baseViewHolder.setText(R.id.tv_name, presentBean.getTitle());
                    baseViewHolder.setText(R.id.tv_coin, presentBean.getPrice());
                    ImageLoaderUtils.INSTANCE.setImAvatarBorder(baseViewHolder.itemView.getContext(), InitBean.imgAddPrefix(presentBean.getIcon()), baseViewHolder.getView(R.id.iv), 0, 0,
                            R.drawable.default_avatar, true, "");
                    baseViewHolder.setBackgroundResource(R.id.iv, presentBean.select ? R.drawable.shape_10_f8844d : 0);
                }

                // Payload binds, such as those sent by the item click, only redraw the selection
                // background, so the gift icons are not loaded again on every tap.
                @Override
                protected void convert(@NonNull BaseViewHolder helper, GiftCategoryEntity.GiftEntity giftEntity, @NonNull List<?> payloads) {
                    super.convert(helper, giftEntity, payloads);
                    helper.setBackgroundResource(R.id.iv, giftEntity.select ? R.drawable.shape_10_f8844d : 0);
                }
            };
            // A tap sets select on the tapped item alone and clears the rest, then notifies the
            // whole range with payload 1 so only the payload bind runs. Example: tapping position
            // 2 of 5 leaves only gifts.get(2).select true.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                for (int i = 0; i < gifts.size(); i++) {
                    gifts.get(i).select = position == i;
                }
                adapter.notifyItemRangeChanged(0, gifts.size(), 1);
            });
            rv.setAdapter(adapter);
        });

    }

    /**
     * Shows a centered card offering a gift; text fills the body and text2 becomes a coin label,
     * e.g. "20" gives "20 金币". Only ll_gift reports to onResult, with an empty string; iv_close
     * and ll_hangup only call dialog.l(). Its onDismiss listener calls showNextDialog, after
     * showCustomDialog's own listener has already done so.
     */
    @SuppressLint("SetTextI18n")
    public static void chargeChatCard(Context context, String text, String text2, AnyListener onResult) {
        ViewChargeChatCardBinding binding = ViewChargeChatCardBinding.bind(showCustomDialog(context, R.layout.view_charge_chat_card, true, (dialog, v) -> {
            if (v.getId() == R.id.ll_gift) {
                onResult.result("");
                //去赠送
                dialog.l();
            } else if (v.getId() == R.id.iv_close) {
                //返回
                dialog.l();
            } else if (v.getId() == R.id.ll_hangup) {
                //狠心挂断
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER));
        binding.containerContent.setText(text);
        binding.llGift.setText(text2 + " 金币");
    }

    /**
     * 送礼物提示
     */
    @SuppressLint("SetTextI18n")
    public static void sendGiftWithChat(Context context, SocketBeanTv socketBean, boolean isTouchOutSideCancel, String intimacyNum) {
        // Shows the send-gift prompt for a call event described by socketBean. Tapping ll_gift
        // posts that same bean on the event_send_gift_submit LiveEventBus channel and leaves the
        // sending to observers of that channel. Titles, body text and the countdown depend on
        // socketBean.types, as set below, and the onDismiss listener advances the queue.
        ViewSendGiftWithChatBinding binding = ViewSendGiftWithChatBinding.bind(showCustomDialog(context, R.layout.view_send_gift_with_chat, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.ll_gift) {
                //去赠送
                LiveEventBus.get("event_send_gift_submit").post(socketBean);
                dialog.l();
            } else if (v.getId() == R.id.iv_close) {
                //返回
                dialog.l();
            } else if (v.getId() == R.id.ll_hangup) {
                //狠心挂断
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER));
        // The gift image path goes through InitBean.imgAddPrefix before loading, as the other
        // image paths in this class do.
        Glide.with(context).load(InitBean.imgAddPrefix(socketBean.liwu_path)).into(binding.giftImg);
        //倒计时结束后关闭弹窗
        AnyListener countDownListener = new AnyListener() {
            // Called when a countdown finishes.
            @Override
            public void result(@Nullable Object o) {
                // The countdown can finish after this dialog is gone. dismissDialog removes
                // whatever dialogplus_outmost_container the activity holds, so the
                // isAttachedToWindow check keeps it from removing a dialog opened since.
                if (binding.getRoot().isAttachedToWindow())
                    DialogUtils.dismissDialog(context);
            }
        };
        // Types 1, 2, 3 and 9 use an intimacy title when intimacyNum is given, e.g. "520" gives
        // 亲密度到达520, and 温馨提示 otherwise. A CodeCount of 5000 ms with 1000 ms ticks is bound to
        // llGift, and its listener removes the dialog when it ends; the hang-up button is hidden.
        if (socketBean.types.equals("1") || socketBean.types.equals("2") || socketBean.types.equals("3") || socketBean.types.equals("9")) {
            if (intimacyNum == null) {
                binding.containerTitle.setText("温馨提示");
            } else {
                binding.containerTitle.setText("亲密度到达" + intimacyNum);
            }
            binding.containerContent.setText("送个礼物纪念下？");
            CodeCount codeCount = new CodeCount(5000L, 1000L, binding.llGift, context);
            codeCount.setListener(countDownListener);
            codeCount.start();
            binding.llHangup.setVisibility(View.GONE);
        } else if (socketBean.types.equals("4") || socketBean.types.equals("5") || socketBean.types.equals("6")) {
            binding.containerTitle.setText("温馨提示");
            binding.containerContent.setText("送个礼物纪念下？");
            binding.llHangup.setVisibility(View.GONE);
            CodeCount codeCount = new CodeCount(5000L, 1000L, binding.llGift, context);
            codeCount.setListener(countDownListener);
            codeCount.start();
        } else if (socketBean.types.equals("7")) {
            binding.containerTitle.setText("通话结束");
            binding.containerContent.setText("喜欢她送她个小礼物");
            binding.llHangup.setVisibility(View.GONE);
            CodeCount codeCount = new CodeCount(5000L, 1000L, binding.llGift, context);
            codeCount.setListener(countDownListener);
            codeCount.start();
        } else if (socketBean.types.equals("8")) {
            binding.containerTitle.setText("温馨提示");
            binding.containerContent.setText("亲密度不足无法完成操作哦~ \n送她个" + socketBean.liwu_name + "解锁全部功能");
            binding.llHangup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pops at most one entry per call. Nothing happens while isShowRegister is set or
     * isFloatActivity is true, and inside the ThreadUtils.n block an entry is taken only if
     * isShowing finds no dialog container. Dismiss listeners call back in here, so the queue
     * drains one dialog at a time. Example: with types 1 and 4 queued, the coin dialog shows now
     * and the sign-in form waits for a later call that finds no container.
     */
    public static void showNextDialog() {

        if (isShowRegister || isFloatActivity()) return;
        ThreadUtils.n(() -> {
            // The head is removed before dispatch, so an entry whose dialog fails to appear, e.g.
            // because there is no top activity, is lost rather than retried.
            if (!isShowing() && coinLocalCache.size() > 0){
                CoinDialogBean coinDialogBean = coinLocalCache.get(0);
                coinLocalCache.remove(0);
                if (coinDialogBean != null) {
                    // dialogType selects the dialog; values without a case, such as 3 and 5, are
                    // removed with nothing shown.
                    switch (coinDialogBean.dialogType) {
                        case 11: {
                            showTurntableDialog(FProcessUtil.INSTANCE.getTopActivity());
                            break;
                        }
                        case 1: {
                            showCoinDialog(FProcessUtil.INSTANCE.getTopActivity(), true, coinDialogBean.money, coinDialogBean.feco);
                            break;
                        }
                        case 2: {
                            showMonthCardDialog(coinDialogBean);
                            break;
                        }
                        case 4: {
                            showSignDay(coinDialogBean);
                            break;
                        }
                        case 6: {
                            // Type 6 also hands ComAppAFManager's current activity to
                            // KeyboardUtils.c, not FProcessUtil's top activity that hosts the
                            // dialog.
                            ThreadUtils.n(() -> showRegisterSuccessfulDialog(FProcessUtil.INSTANCE.getTopActivity(), true, coinDialogBean));
                            KeyboardUtils.c(ComAppAFManager.getInstance().currentActivity());
                            break;
                        }
                        case 7: {
                            //公告
                            ThreadUtils.n(() -> showProclamationDialog(FProcessUtil.INSTANCE.getTopActivity(), false, coinDialogBean.title, coinDialogBean.describe, null));
                            break;
                        }
                        case 8: {
                            // Type 8 sets isShowRegister before opening the registration screen;
                            // from then on every showNextDialog call returns at once and the queue
                            // keeps its entries until the flag is cleared.
                            isShowRegister = true;
                            RegisterPerfectInformationActivityDialog.Companion.skipTo(FProcessUtil.INSTANCE.getTopActivity(),coinDialogBean.registerPerfectBean);
                            break;
                        }
                        case 9: {
                            //卡片引导
                            showCardGuideDialog(FProcessUtil.INSTANCE.getTopActivity(), true, coinDialogBean.slideType);
                            break;
                        }
                        case 10: {
                            //卡片撤回、升级
                            showSlideCardDialog(FProcessUtil.INSTANCE.getTopActivity(), true, coinDialogBean.slideType);
                            break;
                        }
                        case 12: {
                            //送礼物充值保存的礼物
                            sendGiftWithChat(FProcessUtil.INSTANCE.getTopActivity(), coinDialogBean.socketBean, true, coinDialogBean.intimacyNum);
                            break;
                        }
                        case 13: {
                            Activity activity = FProcessUtil.INSTANCE.getTopActivity();
                            // Type 13 passes the top activity as the result listener only when it
                            // implements AnyListener; otherwise the pay-failed dialog just
                            // advances the queue when it goes.
                            showPayFailedDialog(activity, activity instanceof AnyListener ? (AnyListener) activity : null);
                            break;
                        }
                        case 14: {//展示丘比特缘分
                            showUserFirstLoginOkCancel();
                            break;
                        }
                    }
                }
            } else if (!isShowing() && coinLocalCache.size() == 0 && !isShowRegister) {
                // Reached when nothing is showing, the queue is empty and no registration is
                // pending; a call that pops the last entry does not send this, only a later call
                // that finds the queue already empty.
                RxBusTags.INSTANCE.msgCoinClose("");
            }
        });
    }

    /**
     * Decides whether the queue must hold because of the top activity. It is true when
     * FProcessUtil throws a NullPointerException or when the top activity's class name is in
     * FloatingWindowManager's activity list, and false when g0_2.e accepts the class name or in
     * every other case.
     */
    private static boolean isFloatActivity() {
        Activity topActivity;
        try {
            topActivity = FProcessUtil.INSTANCE.getTopActivity();
        } catch (NullPointerException e) {
            // No activity on top: nothing can show, so the queue waits.
            return true;
        }
        ComponentName topAct = topActivity.getComponentName();
        String topActClassName = topAct.getClassName();
        if (g0_2.e(topActClassName))
            return false;
        if (FloatingWindowManager.Companion.getInstance().getActivityList().contains(topActClassName))
            return true;
        return false;
    }

    /**
     * Detects an open dialog by looking up dialogplus_outmost_container in the top activity and
     * checking that it is a direct child of the android.R.id.content group; a match nested deeper
     * counts as not showing. A null activity or any exception yields false, which lets
     * showNextDialog go ahead.
     */
    public static boolean isShowing() {
        boolean isShowing = false;
        try {
            Activity activity = FProcessUtil.INSTANCE.getTopActivity();
            if (activity == null) return isShowing;
            View view = activity.findViewById(R.id.dialogplus_outmost_container);
            if (view != null) {
                ViewGroup viewGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                isShowing = viewGroup.indexOfChild(view) >= 0;
            }
        } catch (Exception e) {

        }
        return isShowing;
    }

    /**
     * Removes the dialog container from the content group of the given activity, or of
     * FProcessUtil's top activity when context is null or not an Activity, then asks for the next
     * queued dialog. Any exception, such as a null top activity, is swallowed, and showNextDialog
     * is then not reached. Only the first view found with that id is removed per call.
     */
    public static void dismissDialog(Context context) {
        try {
            Activity activity;
            if (context == null) {
                activity = FProcessUtil.INSTANCE.getTopActivity();
            } else if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = FProcessUtil.INSTANCE.getTopActivity();
            }
            View view = activity.findViewById(R.id.dialogplus_outmost_container);
            if (view != null) {
                ViewGroup rootGroup = activity.getWindow().getDecorView().findViewById(android.R.id.content);
                rootGroup.removeView(view);
            }
            showNextDialog();
        } catch (Exception e) {
        }
    }

    /**
     * Asks whether to open VIP. The title defaults to 会员专享，快去开通吧！ when g0_2.g rejects the given
     * one. 开通 calls RouterManager.openVipActivity with a null activity and 99; both buttons call
     * dialog1.l(). The body passed to showChoseDialog is empty.
     */
    public static void showVipDialog(Context context, String title) {
        ThreadUtils.n(() -> showChoseDialog(context, g0_2.g(title) ? "会员专享，快去开通吧！" : title,
                "", "否", "开通", true,
                (dialog1, view1) -> {
                    if (view1.getId() == R.id.dia_tv_sure) {
                        //确定
                        RouterManager.Companion.openVipActivity(null, 99);
                        dialog1.l();
                    } else if (view1.getId() == R.id.dia_tv_cancel) {
                        //取消
                        dialog1.l();
                    }
                }, null));
    }

    /**
     * 展示公告
     */
    @SuppressLint("SetTextI18n")
    public static void showProclamationDialog(Context context, boolean isTouchOutSideCancel, String title, String content, AnyListener onResult) {
        // tv_ok calls dialog.l() and then reports "1" to onResult when one is given, or otherwise
        // advances the queue itself. The onDismiss listener also advances the queue, so with an
        // onResult the queue still moves when the dialog goes.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_proclamation, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_ok) {
                dialog.l();
                if (onResult != null)
                    onResult.result("1");
                else
                    showNextDialog();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);

        // showCustomDialog returns null only for a null context, and then no dialog exists to
        // fill.
        if (contentView == null) return;
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        // An empty title keeps the layout's own title text, and an empty content keeps its own
        // body.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        // Content is reshaped before display: each ### becomes a line break and every space
        // character is removed. Example: "第一条 说明###第二条" shows as 第一条说明 and 第二条 on two lines.
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("###")) {
                content = content.replace("###", "\n");
            }
            if (content.contains(" ")) {
                content = content.replace(" ", "");
            }

            tvContent.setText(content);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public static void showLackMoneyDialog(Context context, boolean isTouchOutSideCancel, ArrayList<RechargeBean> list, boolean needReturnToApp, LackMoneyCallback callback) {
        // Records the pop-up source before building: "1" when there is no user, when g0_2.e
        // accepts the stored goldcoin string, or when that string parses to zero or less, and "0"
        // otherwise. Example: goldcoin "0" records "1" and "35" records "0".
        BuryingPointManager.INSTANCE.basePoint("u_Recharge_pop_up_Source", 1, UserManager.INSTANCE.getUser() == null || g0_2.e(UserManager.INSTANCE.getUser().goldcoin) || Integer.parseInt(UserManager.INSTANCE.getUser().goldcoin) <= 0 ? "1" : "0");

        // tv_agreement opens the recharge agreement page and leaves the dialog up, which requires
        // context to be an Activity for the cast. The onDismiss listener reports payWay "3" with a
        // null bean.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_lack_money, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_agreement) {
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, R.color.white, false, R.color.white, false, R.color.white, true, true, false);
            } else if (v.getId() == R.id.img_close) {
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            if (callback != null)
                callback.money("3", null);
        }, Gravity.CENTER);
        if (contentView == null) return;
        GlideUtil.INSTANCE.setTouchDelegate(contentView.findViewById(R.id.img_close), 50);
        // selectPositionTemp holds the chosen row for the pay-way click handlers. It starts at 0
        // and the first bean is marked selected to match, so list must hold at least one
        // RechargeBean.
        AtomicInteger selectPositionTemp = new AtomicInteger();
        selectPositionTemp.set(0);
        list.get(0).isSelected = true;
        TextView tvAgreementSelect = contentView.findViewById(R.id.tv_agreement_select);
        tvAgreementSelect.setSelected(true);
        tvAgreementSelect.setOnClickListener(v -> tvAgreementSelect.setSelected(!tvAgreementSelect.isSelected()));
        //支付方式
        boolean show_apy = b0_2.c().f("C60b1b7d79e1da") < 1;
        boolean show_wei = b0_2.c().f("C60e6bcabbd136") < 1;
        // With one way shown, the rg image is swapped to that way's artwork; with both shown, the
        // layout's image stays. rb_apy reports payWay "2" and rb_wei "1", each with the bean at
        // the current selection.
        if (show_apy || show_wei) {
            contentView.findViewById(R.id.rg).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rb_apy).setVisibility(show_apy ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.rb_wei).setVisibility(show_wei ? View.VISIBLE : View.GONE);
            if (!show_apy) {
                ((ImageView) contentView.findViewById(R.id.rg)).setImageResource(R.mipmap.icon_rechare_guide_way_weixin);
            }
            if (!show_wei) {
                ((ImageView) contentView.findViewById(R.id.rg)).setImageResource(R.mipmap.icon_rechare_guide_way_alipay);
            }
            View apyView = contentView.findViewById(R.id.rb_apy);
            apyView.setOnClickListener(v -> clickWay(context, "2", list.get(selectPositionTemp.get()), needReturnToApp, callback));
            View weView = contentView.findViewById(R.id.rb_wei);
            weView.setOnClickListener(v -> clickWay(context, "1", list.get(selectPositionTemp.get()), needReturnToApp, callback));
        } else {
            contentView.findViewById(R.id.rg).setVisibility(View.GONE);
            contentView.findViewById(R.id.rb_apy).setVisibility(View.GONE);
            contentView.findViewById(R.id.rb_wei).setVisibility(View.GONE);
        }

        RecyclerView rvList = contentView.findViewById(R.id.rv);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // Rows are drawn from each RechargeBean: type 1 shows the icon, typer 0 hides the tag,
        // typer 1 labels it 新人专享 and other values 推荐, and the selected row swaps its backgrounds
        // and turns both price texts white.
        BaseQuickAdapter<RechargeBean, BaseViewHolder> mAdapter = new BaseQuickAdapter<RechargeBean, BaseViewHolder>(R.layout.dialog_lack_money_item, list) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, RechargeBean list) {
                holder.setGone(R.id.img_icon, list.type != 1);
                holder.setGone(R.id.tv_sign, list.typer == 0);
                holder.setText(R.id.tv_sign, list.typer == 1 ? "新人专享" : "推荐");
                holder.setGone(R.id.tv_signboard, TextUtils.isEmpty(list.describe));
                holder.setText(R.id.tv_signboard, TextUtils.isEmpty(list.describe) ? "" : list.describe);
                holder.setText(R.id.tv_money, TextUtils.isEmpty(list.title) ? "" : list.title);
                holder.setVisible(R.id.tv_money_present, !TextUtils.isEmpty(list.title2));
                holder.setText(R.id.tv_money_present, !TextUtils.isEmpty(list.title2) ? list.title2 : "");
                holder.setText(R.id.tv_real_money, String.valueOf(list.price));

                holder.setBackgroundResource(R.id.item_bg, list.isSelected ? R.drawable.shape_bg_lack_money_select : R.drawable.shape_bg_lack_money_normal);
                holder.setBackgroundResource(R.id.v_bg_real_money, list.isSelected ? R.mipmap.icon_rechare_guide_right_item_selected : R.mipmap.icon_rechare_guide_right_item_normal);
                holder.setBackgroundResource(R.id.tv_sign, list.isSelected ? R.drawable.shape_3_fffb6616 : R.drawable.shape_3_fff);

                holder.setTextColor(R.id.tv_real_money_1, ContextCompat.getColor(context, list.isSelected ? R.color.white : R.color.c_fb6616));
                holder.setTextColor(R.id.tv_real_money, ContextCompat.getColor(context, list.isSelected ? R.color.white : R.color.c_fb6616));
            }
        };
        // A tap stores the position for the pay-way buttons and moves isSelected to that row alone
        // before all rows are redrawn.
        mAdapter.setOnItemClickListener((adapter, view12, position) -> {
            selectPositionTemp.set(position);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).isSelected = i == position;
            }
            mAdapter.notifyDataSetChanged();
        });
        rvList.setAdapter(mAdapter);
    }

    /**
     * Records the pay way, removes the dialog through dismissDialog, then hands type and bean to
     * callback. The move-to-back call runs only when a callback exists and needReturnToApp is set.
     * A failure while recording or removing is swallowed, so the callback still runs.
     */
    private static void clickWay(Context context, String type, RechargeBean rechargeBean, boolean needReturnToApp, LackMoneyCallback callback) {
        try {
            BuryingPointManager.INSTANCE.basePoint("u_Recharge_pop_up_Type01", 0, type.equals("1") ? "1" : "0");
            dismissDialog(context);
        } catch (Exception e) {

        }
        if (callback != null) {
            callback.money(type, rechargeBean);
            if (needReturnToApp)
                IMManager.INSTANCE.callActivityAndSpeedMoveToBack();
        }
    }

    /**
     * payWay is "1" or "2" from the pay-way buttons with the selected bean, or "3" with a null
     * bean from the dialog's onDismiss listener.
     */
    public interface LackMoneyCallback {
        void money(String payWay, RechargeBean rechargeBean);
    }

    /**
     * Shows the first-recharge offer and reports the pay way to onResult: "1" when rbWei is
     * checked at the tv_recharge tap, "2" otherwise, and "3" from the onDismiss listener. The
     * agreement box starts ticked; when untick it blocks tv_recharge with a toast. tv_agreement
     * needs context to be an Activity.
     */
    public static void showFirstRechargeDialog(Context context, boolean isTouchOutSideCancel, boolean needReturnToApp, AnyListener onResult) {
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_first_recharge, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_agreement) {
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, R.color.white,
                        false, R.color.white,
                        false, R.color.white,
                        true,
                        true,
                        false);
            } else if (v.getId() == R.id.img_close) {
                dialog.l();
            }
        }, iDialog -> {
            if (onResult != null)
                onResult.result("3");
        }, Gravity.CENTER);
        if (contentView == null) return;

        TextView tvAgreementSelect = contentView.findViewById(R.id.tv_agreement_select);
        TextView tvRecharge = contentView.findViewById(R.id.tv_recharge);

        tvAgreementSelect.setSelected(true);
        RadioButton rbWei = contentView.findViewById(R.id.rb_wei);
        RadioButton rbApy = contentView.findViewById(R.id.rb_apy);
        // Each radio button is shown only when b0_2.c().f with its key is below 1, the same rule
        // the other payment dialogs use.
        boolean show_apy = b0_2.c().f("C60b1b7d79e1da") < 1;
        boolean show_wei = b0_2.c().f("C60e6bcabbd136") < 1;
        rbApy.setVisibility(show_apy ? View.VISIBLE : View.GONE);
        rbWei.setVisibility(show_wei ? View.VISIBLE : View.GONE);
        // performClick picks a default so that rbWei.isChecked matches what is shown: rbWei when
        // visible, else rbApy. With neither shown nothing is checked, and tv_recharge would report
        // "2".
        if (rbWei.getVisibility() == View.VISIBLE) {
            rbWei.performClick();
        } else if (rbApy.getVisibility() == View.VISIBLE) {
            rbApy.performClick();
        }

        tvAgreementSelect.setOnClickListener(v -> tvAgreementSelect.setSelected(!tvAgreementSelect.isSelected()));

        tvRecharge.setOnClickListener(v -> {
            if (!tvAgreementSelect.isSelected()) {
                ToastUtils.E("请阅读并勾选《充值协议》");
                return;
            }
            // dismissDialog runs before onResult, so the caller's handler runs with the dialog
            // already removed; a failure while removing is swallowed.
            try {
                dismissDialog(context);
            } catch (Exception e) {
            }
            if (onResult != null) {
                onResult.result(rbWei.isChecked() ? "1" : "2");
                if (needReturnToApp)
                    IMManager.INSTANCE.callActivityAndSpeedMoveToBack();
            }
        });
    }

    /**
     * Shows the consent text with two clickable links. tvAgree reports "1" and tvDissent "0", each
     * before dialog.l(). No onDismiss listener is passed, so an exit other than these two buttons
     * reports nothing to onResult.
     */
    public static void showAgreementDialog(Context context, AnyListener onResult) {
        View contentView = DialogUtils.showCustomDialog(context, R.layout.fragment_agree_login, true, (dialog, v) -> {
            if (v.getId() == R.id.tvAgree) {
                if (onResult != null) {
                    onResult.result("1");
                }
                dialog.l();
            } else if (v.getId() == R.id.tvDissent) {
                if (onResult != null) {
                    onResult.result("0");
                }
                dialog.l();
            }
        }, null, Gravity.CENTER);
        if (contentView == null) {
            return;
        }
        TextView tvAgreement = contentView.findViewById(R.id.tvLoginAgreementContent);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("    本应用尊重并保护所有用户的个人隐私权。为了给您提供更准确、更有个性化的服务，本应用会按照隐私协议的规定使用和披露您的个人信息。可阅读《用户服务协议》和《隐私政策》");
        // The spans use fixed character offsets into the sentence appended above, 70 to 78 and
        // then 79 to 85, with exclusive ends. Any edit to that sentence means recounting both
        // pairs, or the links cover other characters.
        int firstIndex = 70;
        int secondIndex = 78;
        // Each link pairs a ClickableSpan that opens the protocol page, with "2" for 用户服务协议 and
        // "1" for 隐私政策, with a ForegroundColorSpan over the same range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterManager.Companion.h5Activity(null, "app/protocol/index.html", "用户服务协议", "", 0, "", "2", false, 0, R.color.white, false, R.color.white, false, R.color.white, true, true, false);
            }
        }, firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The color resource is read as a string through k0_2.a().getString and then parsed, so it
        // must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise parseColor
        // throws.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(k0_2.a().getString(R.color.login_privacy_text_click))), firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        firstIndex = 79;
        secondIndex = 85;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                RouterManager.Companion.h5Activity(null, "app/protocol/index.html", "隐私政策", "", 0, "", "1", false, 0, R.color.white, false, R.color.white, false, R.color.white, true, true, false);
            }
        }, firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor(k0_2.a().getString(R.color.login_privacy_text_click))), firstIndex, secondIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());//不设置 没有点击事件
        tvAgreement.setText(builder);
        tvAgreement.setGravity(Gravity.LEFT);
    }

    /**
     * Inflates layoutId without a parent, runs it through the a.r(context) chain with
     * dialog_custom_bg_color for H, transparent for y, the given isTouchOutSideCancel for x and
     * the gravity for A, and returns the inflated view for the caller to fill. Its onDismiss
     * listener calls showNextDialog first, then the caller's iDialogDismissListener when non-null.
     * With a null context it shows nothing and returns null.
     */
    public static View showCustomDialog(Context context, int layoutId, boolean isTouchOutSideCancel,
                                        @Nullable j_2 listener,
                                        @Nullable k_2 iDialogDismissListener,
                                        int gravity) {
        if (context == null) return null;
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        p_2 viewConfig = new p_2(contentView);
        // Zero or a negative gravity falls back to Gravity.CENTER. Gravity.CENTER is 17 and
        // Gravity.BOTTOM 80, so the values callers pass here go through unchanged.
        if (gravity <= 0) {
            gravity = Gravity.CENTER;
        }
        a.r(context)
                .z(viewConfig)
                .H(R.color.dialog_custom_bg_color)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .A(gravity)
                .E(iDialog -> {
                    showNextDialog();
                    if (iDialogDismissListener != null)
                        iDialogDismissListener.onDismiss(iDialog);
                }).D(listener).a().v();
        return contentView;
    }


    /**
     * 签到提示
     */
    public static void showSignDay(CoinDialogBean CoinDialogBean) {

        // Opens the sign-in form for the queued entry's day list. Only the "1" result, sent from
        // img_sign_in, starts the sign-in request; img_cancel advances the queue from inside the
        // form.
        ThreadUtils.n(() -> showSignInDayDialog(FProcessUtil.INSTANCE.getTopActivity(), false, CoinDialogBean.signInBeanList, (AnyListener) o -> {
            if (o.equals("1")) {
                signIn();
            }
        }));

    }

    private static void signIn() {
        // On success the card count is stored and the success dialog opens 400 ms later through
        // ThreadUtils.o, once the form's 300 ms leave animation is over (DialogPlus shows nothing
        // while another of its dialogs is still in the page). A null result advances the queue instead.
        NetCommon.INSTANCE.signDay(signResult -> {
            if (signResult != null) {
                SpKeyConfig.INSTANCE.putSignInCardNum(signResult.chat_card_num);
                ThreadUtils.o(() -> showSignInDaySuccessfulDialog(FProcessUtil.INSTANCE.getTopActivity(), true, signResult.describe, signResult.cardNumber
                ), 400L);
            } else
                showNextDialog();
        });
    }


    /**
     * 签到日期弹窗
     */
    public static void showSignInDayDialog(Context context, boolean isTouchOutSideCancel, List<SignInBean> signInBeanList, final AnyListener listener) {
        // img_sign_in calls dialog.l() and then reports "1", and img_cancel calls dialog.l() and
        // advances the queue. listener is called without a null check, so it must be non-null.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_sign_in_form, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.img_sign_in) {
                //签到
                dialog.l();
                listener.result("1");

            } else if (v.getId() == R.id.img_cancel) {
                //取消
                dialog.l();
                showNextDialog();
            }
        }, null, Gravity.CENTER);
        if (contentView == null) return;
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        // Four columns, with the last item spanning getSpanCount()/2 = 2 columns. Example: with
        // seven days, days 1 to 4 fill the first row and days 5, 6 and the double-width day 7 fill
        // the second.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == (signInBeanList.size() - 1))
                    return gridLayoutManager.getSpanCount() / 2;
                return 1;
            }
        });
        recycler.setLayoutManager(gridLayoutManager);
        recycler.setAdapter(new BaseQuickAdapter<SignInBean, BaseViewHolder>(R.layout.dialog_sign_in_day_item, signInBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SignInBean signInBean) {
                holder.setText(R.id.tv_day_num, String.valueOf(signInBean.dayNumber));
                holder.setText(R.id.tv_card_num, "x" + signInBean.cardNumber);
                holder.setText(R.id.tv_describe, signInBean.describe);
                // The last position gets the gift icon and all others the photo icon, matching the
                // wide last cell; isSign 0 hides both signed-in markers.
                int position = holder.getAdapterPosition();
                holder.setImageResource(R.id.img_photo, position == signInBeanList.size() - 1 ? R.mipmap.icon_sign_in_gift : R.mipmap.icon_sign_in_photo);
                holder.setGone(R.id.v_sign_in_already, signInBean.isSign == 0);
                holder.setGone(R.id.img_sign_in_already, signInBean.isSign == 0);

            }
        });
    }

    /**
     * 签到成功
     */
    @SuppressLint("SetTextI18n")
    public static void showSignInDaySuccessfulDialog(Context context, boolean isTouchOutSideCancel, String describe, int cardNumber) {
        // Shows the sign-in reward. describe replaces the layout text only when non-empty, and
        // cardNumber is shown after an x, e.g. 3 gives x3. img_sign_in calls dialog.l(), and the
        // onDismiss listener advances the queue.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_sign_in_successful, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.img_sign_in) {
                //知道
                dialog.l();

            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvCardDescribe = contentView.findViewById(R.id.tv_card_describe);
        TextView tvCardNum = contentView.findViewById(R.id.tv_card_num);

        if (!TextUtils.isEmpty(describe))
            tvCardDescribe.setText(describe);
        tvCardNum.setText("x" + cardNumber);
    }

    /**
     * 月卡提示
     */
    public static void showMonthCardDialog(CoinDialogBean coinDialogBean) {
        // Routes on cardInfo.month_type. "2" shows the daily coin gift with cardInfo.coin, or
        // +10金币 when g0_2.e accepts coin, and a "1" result claims the coins. "3" shows the expiry
        // notice, whose renew result leads to the payment sheet. A null cardInfo or any other type
        // shows nothing.
        ThreadUtils.n(() -> {
            MonthCardInfo monthCardInfo = coinDialogBean.cardInfo;
            if (monthCardInfo != null) {
                if (monthCardInfo.month_type.equals("2")) {
                    showMonthDayPresentDialog(FProcessUtil.INSTANCE.getTopActivity(), true, !g0_2.e(monthCardInfo.coin) ? monthCardInfo.coin : "+10金币", type -> {
                        if (type.equals("1"))
                            ReChargeUtils.INSTANCE.getMonthDayCoin();
                    });

                } else if (monthCardInfo.month_type.equals("3")) {
                    showMonthExpireDialog(FProcessUtil.INSTANCE.getTopActivity(), true, monthCardInfo.content, type -> {
                        if (type.equals("1")) {
                            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_Source", 1, "1");
                            // After the renew tap, the payment sheet is handed to ThreadUtils.o
                            // with 200L. It uses cardInfo.coin, or "30" when g0_2.e accepts coin.
                            // Results "1" or "2" start ReChargeUtils.hike with the returned id,
                            // order and payMonth.
                            ThreadUtils.o(() -> showMonthDayExpireDialog(FProcessUtil.INSTANCE.getTopActivity(), true, monthCardInfo.id, !g0_2.e(monthCardInfo.coin) ? monthCardInfo.coin : "30", (type1, id, order, payMonth) -> {
                                if (type1.equals("1") || type1.equals("2"))
                                    ReChargeUtils.INSTANCE.hike(id, order, payMonth);
                            }), 200L);
                        }
                    });
                }
            }
        });

    }

    /**
     * 月卡到期的提示
     */
    public static void showMonthExpireDialog(Context context, boolean isTouchOutSideCancel, String describe, final AnyListener listener) {

        // tv_renew reports "1" before dialog.l(), and tv_cancel only calls dialog.l(). No
        // onDismiss listener is passed, so only showCustomDialog's own listener advances the
        // queue.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_month_card_expire, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_cancel) {
                dialog.l();

            } else if (v.getId() == R.id.tv_renew) {
                //去续期
                listener.result("1");
                dialog.l();
            }
        }, null, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvDescribe = contentView.findViewById(R.id.tv_describe);
        // describe replaces the layout text only when g0_2.g does not reject it; each ### becomes
        // a line break, and spaces are kept.
        if (!g0_2.g(describe)) {
            if (describe.contains("###")) {
                describe = describe.replace("###", "\n");
            }
            tvDescribe.setText(describe);
        }

    }


    /**
     * 月卡续费成功
     */
    public static void showMonthSuccessfulDialog(Context context, String money, boolean isTouchOutSideCancel, final AnyListener listener) {
        // A tap on v_bg reports "1"; the onDismiss listener reports it only when no tap has.
        boolean[] reported = {false};
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_month_card_successful, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.v_bg) {
                //我知道了
                reported[0] = true;
                listener.result("1");
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            if (listener != null && !reported[0]) {
                listener.result("1");
            }
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tv_money = contentView.findViewById(R.id.tv_money);
        // money is shown exactly as passed; no unit or sign is added.
        tv_money.setText(money);


    }

    /**
     * 月卡每日赠送金币弹窗
     */
    public static void showMonthDayDialog(Context context, boolean isTouchOutSideCancel, String money, final AnyListener listener) {
        // Uses the same layout as showMonthDayPresentDialog, but a tap on v_bg only reports "1"
        // and calls dialog.l(); no onDismiss listener of its own is passed.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_month_card_day_present, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.v_bg) {
                listener.result("1");
                dialog.l();
            }
        }, null, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvMoney = contentView.findViewById(R.id.tv_money);
        // money keeps the layout's default text when g0_2.g rejects it.
        if (!g0_2.g(money)) {
            tvMoney.setText(money);
        }
    }

    /**
     * 月卡每日赠送金币弹窗
     */
    public static void showMonthDayPresentDialog(Context context, boolean isTouchOutSideCancel, String money, final AnyListener listener) {
        // v_bg reports "1", calls dialog.l(), then showNextDialog, and the onDismiss listener
        // calls it again, so the queue is asked to advance from three places in all.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_month_card_day_present, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.v_bg) {
                listener.result("1");
                dialog.l();
                showNextDialog();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvMoney = contentView.findViewById(R.id.tv_money);
        if (!g0_2.g(money)) {
            tvMoney.setText(money);
        }
    }


    /**
     * 月卡到期后的续费支付弹窗
     */
    public static void showMonthDayExpireDialog(Context context, boolean isTouchOutSideCancel, String id, String money, PayModel.PayMonthCard listener) {

        // Shows the month-card payment sheet. Only tv_agreement is handled through the dialog's
        // click listener; the pay buttons get their own click handlers below.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_month_card_pay_coin, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_agreement) {
                //续费协议
                RouterManager.Companion.h5Activity((Activity) context, "app/protocol/index.html", "用户充值协议", "", 0, "", "3", false, 0, R.color.white, false, R.color.white, false, R.color.white, true, true, false);
            }
        }, null, Gravity.CENTER);
        if (contentView == null) return;

        TextView tvPayContent = contentView.findViewById(R.id.tv_pay_content);
        TextView tvAli = contentView.findViewById(R.id.tv_ali);
        TextView tvWx = contentView.findViewById(R.id.tv_wx);

        // Each pay button is shown only when b0_2.c().f with its key is below 1.
        tvAli.setVisibility(b0_2.c().f("C60b1b7d79e1da") < 1 ? View.VISIBLE : View.GONE);
        tvWx.setVisibility(b0_2.c().f("C60e6bcabbd136") < 1 ? View.VISIBLE : View.GONE);
        //支付方式选择
        TextView tvAgreementSelect = contentView.findViewById(R.id.tv_agreement_select);
        tvAgreementSelect.setSelected(true);
        tvAgreementSelect.setOnClickListener(v -> tvAgreementSelect.setSelected(!tvAgreementSelect.isSelected()));

        // tv_ali starts payPramMonth with true and tv_wx with false. Both require the ticked
        // agreement box, record the choice, and then remove the sheet through dismissDialog after
        // the payment call has started; listener receives the payment outcome.
        tvAli.setOnClickListener(v -> {
            if (!tvAgreementSelect.isSelected()) {
                ToastUtils.E("请阅读并勾选《充值协议》");
                return;
            }
            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_type01", 1, "0");
            new PayModel().payPramMonth(id, true, listener);
            try {
                dismissDialog(context);
            } catch (Exception e) {

            }
        });

        tvWx.setOnClickListener(v -> {
            if (!tvAgreementSelect.isSelected()) {
                ToastUtils.E("请阅读并勾选《充值协议》");
                return;
            }
            BuryingPointManager.INSTANCE.basePoint("u_Monthly_card_type01", 1, "1");
            new PayModel().payPramMonth(id, false, listener);
            try {
                dismissDialog(context);
            } catch (Exception e) {

            }
        });

        // The span starts at index 5, the length of 支付金额 plus its space, and runs to the end, so
        // the amount and 元 are red. Example: money "30" gives 支付金额 30元 with 30元 in #FF1D1D.
        String describe = "支付金额 " + money + "元";

        SpannableString moneyStyle = new SpannableString(describe);
        moneyStyle.setSpan(new ForegroundColorSpan(Color.parseColor("#FF1D1D")), 5, moneyStyle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        tvPayContent.setText(moneyStyle);

    }

    @SuppressLint("SetTextI18n")
    public static void showCoinDialog(Context context, boolean isTouchOutSideCancel, String coin, String describe) {
        // tv_ok calls dialog.l() and then com.blankj.utilcode.util.a.v with MissionActivity,
        // ignoring any exception; img_close only calls dialog.l(). Example: coin "5" shows +5金币
        // above describe.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_icon_taskl, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_ok) {
                dialog.l();
                try {
                    com.blankj.utilcode.util.a.v(MissionActivity.class);
                } catch (Exception e) {
                }

            } else if (v.getId() == R.id.img_close) {
                dialog.l();

            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tv_describe = contentView.findViewById(R.id.tv_describe);
        TextView tvCoin = contentView.findViewById(R.id.tv_coin);

        tvCoin.setText("+" + coin + "金币");
        tv_describe.setText(describe);
    }


    /**
     * 注册成功赠送卡片提示
     */
    @SuppressLint("SetTextI18n")
    public static void showRegisterSuccessfulDialog(Context context, boolean isTouchOutSideCancel, CoinDialogBean coinDialogBean) {
        // A click on any of cl_bg, v_bg, v_bg_2, v_bg_1, tv_title or tv_describe calls dialog.l()
        // and advances the queue; the onDismiss listener advances it as well.
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_register_successful_present_card, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.cl_bg || v.getId() == R.id.v_bg || v.getId() == R.id.v_bg_2 || v.getId() == R.id.v_bg_1 || v.getId() == R.id.tv_title || v.getId() == R.id.tv_describe) {
                dialog.l();
                showNextDialog();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);

        if (contentView == null) return;
        ConstraintLayout clBg = contentView.findViewById(R.id.cl_bg);
        ImageView vBg = contentView.findViewById(R.id.v_bg);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvDescribe = contentView.findViewById(R.id.tv_describe);
        TextView tvCardNum = contentView.findViewById(R.id.tv_card_num);
        TextView tvOtherDescribe = contentView.findViewById(R.id.tv_other_describe);
        // Each text replaces the layout default only when present, and cardNumber is shown only
        // when above zero, e.g. 2 gives x2.
        if (!TextUtils.isEmpty(coinDialogBean.title))
            tvTitle.setText(coinDialogBean.title);
        if (!TextUtils.isEmpty(coinDialogBean.describe))
            tvDescribe.setText(coinDialogBean.describe);
        if (coinDialogBean.cardNumber > 0)
            tvCardNum.setText("x" + coinDialogBean.cardNumber);
        if (!TextUtils.isEmpty(coinDialogBean.otherDescribe))
            tvOtherDescribe.setText(coinDialogBean.otherDescribe);
        //缩放
        Animator mAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_x_y);
        // The scale animator from R.animator.scale_x_y runs once on cl_bg.
        mAnimator.setTarget(clBg);
        mAnimator.start();
        //底部图片旋转
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360 * 2000,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        // The rotation spans 720000 degrees over 6,000,000 ms, which is 120 degrees per second or
        // one turn every 3 seconds about the view's center, and with INFINITE repeat and a linear
        // interpolator it runs at a steady pace while the dialog stays.
        rotateAnimation.setDuration(6000 * 1000);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setFillAfter(true);
        vBg.setAnimation(rotateAnimation);
        //播放音乐
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.present_card);
        // The raw sound plays through LMediaPlayerManger only when openRawResourceFd gives a
        // non-null descriptor.
        if (afd != null) {
            LMediaPlayerManger.getInstance().playLocalSource(afd);
        }
    }

    /**
     * Overload that uses the horizontal dialog_chose layout.
     */
    public static View showChoseDialog(Context context, String title, String content, String leftBtn, String rightBtn, boolean isTouchOutSideCancel, @Nullable j_2 listener, k_2 iDialogDismissListener) {
        return showChoseDialog(context, title, content, leftBtn, rightBtn, isTouchOutSideCancel, listener, iDialogDismissListener, false);
    }

    /**
     * Builds the two-button dialog without a null context check; vertical picks
     * dialog_canel_ok_vertical_with_content. An empty title hides tv_title, an empty leftBtn hides
     * the left button, and an empty rightBtn keeps the layout's own label. The onDismiss listener
     * advances the queue before calling iDialogDismissListener, and F receives R.anim.out_10.
     */
    public static View showChoseDialog(Context context, String title, String content, String leftBtn, String rightBtn, boolean isTouchOutSideCancel, @Nullable j_2 listener, k_2 iDialogDismissListener, boolean vertical) {
        View contentView = LayoutInflater.from(context).inflate(vertical ? R.layout.dialog_canel_ok_vertical_with_content : R.layout.dialog_chose, null);
        TextView titleTv = contentView.findViewById(R.id.tv_title);
        TextView contentTv = contentView.findViewById(R.id.dia_tv_title);
        TextView rightTv = contentView.findViewById(R.id.dia_tv_sure);
        TextView leftTv = contentView.findViewById(R.id.dia_tv_cancel);

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        contentTv.setText(content);
        if (!TextUtils.isEmpty(leftBtn)) {
            leftTv.setText(leftBtn);
        } else {
            leftTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightBtn)) rightTv.setText(rightBtn);
        p_2 viewConfig = new p_2(contentView);
        //自定义布局视图
        a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .A(Gravity.CENTER)
                .D(listener)
                .E(iDialog -> {
                    showNextDialog();
                    if (iDialogDismissListener != null)
                        iDialogDismissListener.onDismiss(iDialog);
                })
                .F(R.anim.out_10)
                .a().v();
        return contentView;
    }

    /**
     * tv_ok calls dialog.l() and, with type 1 only, com.blankj.utilcode.util.a.v with
     * SettingBindPhoneActivity; tv_cancel only calls dialog.l(). The layout's texts are used as
     * they are.
     */
    public static void showCommonOkCancelDialog(Context context, boolean isTouchOutSideCancel, int type) {
        showCustomDialog(context, R.layout.dialog_common_simple_ok_cancel, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_ok) {
                dialog.l();
                if (type == 1) {
                    //绑定手机号
                    com.blankj.utilcode.util.a.v(SettingBindPhoneActivity.class);
                }
            } else if (v.getId() == R.id.tv_cancel) {
                dialog.l();
            }
        }, iDialog -> showNextDialog(), Gravity.CENTER);

    }

    /**
     * tv_ok calls dialog.l() and reports "1" to onResult, or advances the queue when onResult is
     * null; tv_cancel only calls dialog.l(). Unlike the proclamation dialog, an empty title or
     * content hides its view instead of keeping the default, and spaces are kept.
     */
    public static void showCommonOkOrCancel(Context context, boolean isTouchOutSideCancel, String title, String content, AnyListener onResult) {
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_common_ok_or_cancel, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.tv_ok) {
                dialog.l();
                if (onResult != null)
                    onResult.result("1");
                else
                    showNextDialog();
            } else if (v.getId() == R.id.tv_cancel) {
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("###")) {
                content = content.replace("###", "\n");
            }
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * 亲密度说明
     */
    @SuppressLint("SetTextI18n")
    public static void showIntimacyDialog(Context context, boolean isTouchOutSideCancel, int intimacy, String boyAvatar, String girlAvatar) {
        // Shows the intimacy value with ℃ appended, e.g. 36 gives 亲密度：36℃, and lists the levels
        // through an IntimacyAdapter built with that value. img_close or cl calls dialog.l().
        View contentView = DialogUtils.showCustomDialog(context, R.layout.dialog_intimacy_explain, isTouchOutSideCancel, (dialog, v) -> {
            if (v.getId() == R.id.img_close || v.getId() == R.id.cl) {
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvIntimacy = contentView.findViewById(R.id.tv_intimacy);
        CircleImageView imgBoy = contentView.findViewById(R.id.img_boy);
        CircleImageView imgGirl = contentView.findViewById(R.id.img_girl);
        RecyclerView rv = contentView.findViewById(R.id.rv);
        tvIntimacy.setText("亲密度：" + intimacy + "℃");
        // Each avatar loads only when g0_2.g does not reject its URL, and loading casts context to
        // Activity.
        if (!g0_2.g(boyAvatar)) {
            GlideUtil.INSTANCE.loadCornersIms((Activity) context, boyAvatar, imgBoy, 0);
        }
        if (!g0_2.g(girlAvatar)) {
            GlideUtil.INSTANCE.loadCornersIms((Activity) context, girlAvatar, imgGirl, 0);
        }
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(new IntimacyAdapter(context, intimacy));
    }

    /**
     * tips also picks the target: the exact text 未真人认证 opens the auth guidance, and anything else,
     * including a tips value replaced by the 未实名认证 default, opens name auth.
     */
    public static void showAuthDialog(Context context, String tips) {
        showChoseDialog(context, g0_2.g(tips) ? "未实名认证" : tips, "", "否", "认证", true,
                (dialog, view) -> {
                    if (view.getId() == R.id.dia_tv_sure) {
                        //确定
                        if ("未真人认证".equals(tips)) {
                            RouterManager.Companion.openAuthGuidance();
                        } else
                            RouterManager.Companion.openAuthName();
                        dialog.l();
                    } else if (view.getId() == R.id.dia_tv_cancel) {
                        //取消
                        dialog.l();
                    }
                }, null);

    }

    /**
     * A one-message dialog with x(false) and zeros for B; its onDismiss listener only advances the
     * queue. There is no null context check, unlike showCustomDialog.
     */
    public static void showSimpleTrueDialog(Context context, String content, @Nullable j_2 listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_simpled_confirm_layout, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(content);
        p_2 viewConfig = new p_2(contentView);
        //自定义布局视图
        a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(false)
                .A(Gravity.CENTER)
                .D(listener)
                .E(new k_2() {
                    @Override
                    public void onDismiss(a iDialog) {
                        showNextDialog();
                    }
                })
                .B(0, 0, 0, 0)
                .a().v();
    }

    /**
     * The cancel argument is used as the title text and hides tv_login_out_title when g0_2.g
     * rejects it; ok replaces the button label only when accepted. B receives e0_2.a(35) on both
     * sides. Unlike showChoseDialog, the caller's onDismiss runs before showNextDialog.
     */
    public static void showSimpleTrueDialog2(Context context, String cancel, String content, String ok, boolean isTouchOutSideCancel, @Nullable j_2 listener, k_2 iDialogDismissListener) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.logout_must_view, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_login_out_title);
        if (!g0_2.g(cancel)) {
            tvTitle.setText(cancel);
        } else
            tvTitle.setVisibility(View.GONE);
        TextView tvContent = contentView.findViewById(R.id.tv_login_out_message);
        tvContent.setText(content);
        TextView tvOk = contentView.findViewById(R.id.tv_true);
        if (!g0_2.g(ok)) {
            tvOk.setText(ok);
        }

        p_2 viewConfig = new p_2(contentView);
        //自定义布局视图
        a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .B(e0_2.a(35), 0, e0_2.a(35), 0)
                .A(Gravity.CENTER)
                .D(listener)
                .E(iDialog -> {
                    if (iDialogDismissListener != null)
                        iDialogDismissListener.onDismiss(iDialog);
                    showNextDialog();
                })
                .a().v();

    }

    public static void showUserFirstLoginOkCancel() {
        // Queued as type 14. The click listener does not check the view id, so any view it
        // receives, 接受缘分 and 狠心拒绝 alike, calls l() and advances the queue, and no result is
        // reported.
        DialogCommonOkOrCancelBinding bind = DialogCommonOkOrCancelBinding.bind(showCustomDialog(FProcessUtil.INSTANCE.getTopActivity(), R.layout.dialog_common_ok_or_cancel, true, (iDialog, view) -> {
            iDialog.l();
            showNextDialog();
        }, iDialog -> {
            showNextDialog();
        }, Gravity.CENTER));
        // The fixed texts overwrite the layout's defaults after the dialog has been built.
        bind.tvTitle.setText("丘比特缘分");
        bind.tvContent.setText("开启丘比特缘分，对你心动的女生即可主动联系你");
        bind.tvCancel.setText("狠心拒绝");
        bind.tvOk.setText("接受缘分");
    }

    /**
     * 更新签名对话框
     */

    public static void showSignatureDialog(Context context, UserInfoBean userInfoBean) {
        // Fixed title 未语音签名; 认证 opens the voice signature screen with userInfoBean, and both
        // buttons call dialog.l().
        showChoseDialog(context, "未语音签名", "", "否", "认证", true,
                (dialog, view) -> {
                    if (view.getId() == R.id.dia_tv_sure) {
                        //确定
                        RouterManager.Companion.openVoiceSignActivity(userInfoBean);
                        dialog.l();
                    } else if (view.getId() == R.id.dia_tv_cancel) {
                        //取消
                        dialog.l();
                    }
                }, null);
    }

    private static void refreshEditTextCoin_Up_Down(boolean isUp, EditText etCoin, TextView tvUp, TextView tvDown) {
        try {
            int coin = Integer.valueOf(etCoin.getText().toString());
            int result;
            if (isUp) {
                Integer step = Integer.valueOf(tvUp.getText().toString());
                if (step.intValue() == 0) {
                    return;
                }
                result = coin + step.intValue();
                if (result >= CONST_PRIVATE_PHOTO_MAX) {
                    tvUp.setText("0");
                    updateTv(false, 1, tvUp);
                } else {
                    tvUp.setText("+1");
                    updateTv(true, 1, tvUp);
                }
                tvDown.setText("-1");
                updateTv(true, 2, tvDown);
            } else {
                Integer step = Integer.valueOf(tvDown.getText().toString());
                if (step.intValue() == 0) {
                    return;
                }
                result = coin + step.intValue();
                if (result <= CONST_PRIVATE_PHOTO_MIN) {
                    tvDown.setText("0");
                    updateTv(false, 2, tvDown);
                } else {
                    tvDown.setText("-1");
                    updateTv(true, 2, tvDown);
                }
                tvUp.setText("+1");
                updateTv(true, 1, tvUp);
            }
            etCoin.setText("" + result);
        } catch (Exception e) {
        }
    }

    private static void updateTv(boolean select, int position, TextView textView) {
        if (select) {
            switch (position) {
                case 1:
                    textView.setTextColor(Color.parseColor("#FA8445"));
                    textView.setBackgroundResource(R.drawable.shape_ring_100_fa8445);
                    break;
                case 2:
                    textView.setTextColor(Color.parseColor("#7488FA"));
                    textView.setBackgroundResource(R.drawable.shape_ring_100_7488fa);
                    break;
            }

        } else {
            textView.setTextColor(Color.parseColor("#999999"));
            textView.setBackgroundResource(R.drawable.shape_ring_100_e0e0e0);
        }
    }

    /**
     * Bottom sheet from dialog_select_sex_without_save with x(false), G(0, 0, 0, 0) and C given
     * a::l. Clicks go to clickListener, and the object is returned so the caller keeps a handle on
     * it.
     */
    public static a showSelectSexDialogWithoutSave(Context context, j_2 clickListener) {
        p_2 viewConfig = new p_2(R.layout.dialog_select_sex_without_save);
        a builder = a.r(context).z(viewConfig).y(R.color.transparent)
                .x(false)
                .A(Gravity.BOTTOM)
                .D(clickListener)
                .E(iDialog -> showNextDialog())
                .G(0, 0, 0, 0)
                .C(a::l)
                .a();

        builder.v();
        return builder;
    }

    /**
     * Bottom sheet that hides tv_follow and its divider v_follow when showFollow is false; the
     * views are looked up after v(), through viewConfig.a().
     */
    public static a showSelectMoments(Context context, boolean showFollow, j_2 clickListener) {
        p_2 viewConfig = new p_2(R.layout.dialog_select_moments);
        a builder = a.r(context).z(viewConfig).y(R.color.transparent)
                .x(true)
                .A(Gravity.BOTTOM)
                .D(clickListener)
                .E(iDialog -> showNextDialog())
                .G(0, 0, 0, 0)
                .C(a::l)
                .a();

        builder.v();
        if (!showFollow) {
            viewConfig.a().findViewById(R.id.tv_follow).setVisibility(View.GONE);
            viewConfig.a().findViewById(R.id.v_follow).setVisibility(View.GONE);
        }
        return builder;
    }


    /**
     * Three-line bottom sheet. Each line takes its text and, when g0_2.g does not reject its color
     * string and Color.parseColor accepts it, its text color; a color that fails to parse leaves
     * the default. When g0_2.g rejects str3, the third line and v_3 are hidden.
     */
    public static a showSelectSingle(Context context, String str1, String str2, String str3, String sColor1, String sColor2, String sColor3, j_2 clickListener) {
        p_2 viewConfig = new p_2(R.layout.dialog_select_single);
        a builder = a.r(context).z(viewConfig).y(R.color.transparent)
                .x(true)
                .A(Gravity.BOTTOM)
                .E(iDialog -> showNextDialog())
                .D(clickListener)
                .G(0, 0, 0, 0)
                .C(a::l)
                .a();

        builder.v();
        TextView mTvField1 = viewConfig.a().findViewById(R.id.tv_1);
        mTvField1.setText(str1);
        if (!g0_2.g(sColor1)) {
            try {
                mTvField1.setTextColor(Color.parseColor(sColor1));
            } catch (Exception e) {
            }
        }
        TextView mTvField2 = viewConfig.a().findViewById(R.id.tv_2);
        mTvField2.setText(str2);
        if (!g0_2.g(sColor2)) {
            try {
                mTvField2.setTextColor(Color.parseColor(sColor2));
            } catch (Exception e) {
            }
        }
        TextView mTvField3 = viewConfig.a().findViewById(R.id.tv_3);
        if (g0_2.g(str3)) {
            mTvField3.setVisibility(View.GONE);
            viewConfig.a().findViewById(R.id.v_3).setVisibility(View.GONE);

        } else {
            mTvField3.setText(str3);
            if (!g0_2.g(sColor3)) {
                try {

                    mTvField3.setTextColor(Color.parseColor(sColor3));
                } catch (Exception e) {
                }
            }
        }
        return builder;
    }

    /**
     * Bottom sheet listing str. listener gets the tapped text and its index, or "" and -1 from
     * tv_cancel. flag records that an item was tapped, so the onDismiss listener reports "" and -1
     * only when no item was picked. Example: tapping the second of three rows reports that string
     * with index 1.
     */
    public static a showSelectSingleMultiple(Context context, List<String> str, DialogSelectListener listener) {
        p_2 viewConfig = new p_2(R.layout.dialog_select_single_rv);
        boolean[] flag = {false};
        a builder = a.r(context).z(viewConfig).y(R.color.transparent)
                .x(true)
                .A(Gravity.BOTTOM)
                .E(iDialog -> {
                    if (!flag[0] && listener != null) {
                        listener.select("", -1);
                    }
                    showNextDialog();
                })
                .G(0, 0, 0, 0)
                .C(a::l)
                .a();
        builder.v();
        RecyclerView rv = viewConfig.a().findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_select_single_rv_item, str) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String s) {
                helper.setText(R.id.tv, s);
            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            flag[0] = true;
            try {
                dismissDialog(context);
            } catch (Exception e) {

            }
            listener.select(str.get(position), position);
        });
        rv.setAdapter(adapter);
        viewConfig.a().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            try {
                dismissDialog(context);
            } catch (Exception e) {

            }
            listener.select("", -1);
        });

        return builder;
    }

    /**
     * index is the position in the shown list, or -1 together with an empty str when nothing was
     * picked.
     */
    public interface DialogSelectListener {
        void select(String str, int index);
    }

    /**
     * Receives the list element itself, not its display text.
     */
    public interface SingleSelectListener<T> {
        void selected(T item);
    }

    /**
     * 展示中间带内容弹窗
     */
    public static a showCloseDialogWithContent(Context context, String title, String content, String sure, boolean isTouchOutSideCancel, @Nullable j_2 listener, k_2 iDialogDismissListener) {
        // Single-button dialog: an empty title hides dia_tv_title, while an empty content or sure
        // keeps the layout's texts. The object from a() is returned so the caller keeps a handle
        // on it, and the onDismiss listener advances the queue before the caller's listener.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_close_with_content, null);
        TextView titleTv = contentView.findViewById(R.id.dia_tv_title);
        TextView contentTv = contentView.findViewById(R.id.dia_tv_content);
        TextView rightTv = contentView.findViewById(R.id.dia_tv_sure);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) contentTv.setText(content);
        if (!TextUtils.isEmpty(sure)) rightTv.setText(sure);
        p_2 viewConfig = new p_2(contentView);
        //自定义布局视图
        a builder = a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .A(Gravity.CENTER)
                .D(listener)
                .E(iDialog -> {
                    showNextDialog();
                    if (iDialogDismissListener != null)
                        iDialogDismissListener.onDismiss(iDialog);
                })
                .a();
        builder.v();
        return builder;

    }

    /**
     * 展示单选滚轮弹窗（用户列表）
     */
    public static <T> a showChooseDialogWithContentForPeople(Context context, String title, String leftBtn, ArrayList<T> list, boolean isTouchOutSideCancel, SingleSelectListener<T> singleSelectListener) {

        // Wheel picker over list; leftBtn is the uid of the User to preselect, not its nickname.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pickerview, null);
        final WheelView view = contentView.findViewById(R.id.wv);
        view.setCyclic(false);
        // getItemsCount and getItem feed the wheel: a User shows its nickname, and any other
        // element its toString().
        v0.a<String> topAdapter = new v0.a<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                T item = list.get(index);
                if (item instanceof User) {
                    //要显示的名称
                    return ((User) item).nickname;
                }
                return item.toString();
            }

            @Override
            public int indexOf(String value) {
                //默认选中在这里
                if (value == null) return -1;
                // Scans from the start while the elements are User and returns the first whose uid
                // equals value; at the first non-User it stops and falls back to
                // list.indexOf(value), which only matches an element equal to the string. Example:
                // uids "7" and "9" with value "9" give 1, and no match gives -1.
                for (int i = 0; i < list.size(); i++) {
                    T item = list.get(i);
                    if (!(item instanceof User))
                        break;
                    //遍历获取要选中项的Id
                    if (value.equals(((User) item).uid))
                        return i;
                }
                return list.indexOf(value);
            }
        };
        view.setAdapter(topAdapter);
        view.setCurrentItem(topAdapter.indexOf(leftBtn));

        TextView titleTv = contentView.findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        p_2 viewConfig = new p_2(contentView);

        a builder = a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .A(Gravity.BOTTOM)
                .E(iDialog -> showNextDialog())
                .G(0, 0, 0, 0)
                .a();
        builder.v();

        // btnCancel calls builder.l(). btnSubmit reports the current wheel item only when its
        // index lies inside the list, then removes the dialog through dismissDialog.
        contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> builder.l());
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            int position = view.getCurrentItem();
            if (singleSelectListener != null && position >= 0 && position < list.size()) {
                singleSelectListener.selected(list.get(position));
            }
            dismissDialog(context);
        });
        return builder;
    }

    /**
     * 展示单选滚轮弹窗
     */
    public static <T> a showChooseDialogWithContent(Context context, String title, String leftBtn, ArrayList<T> list, boolean isTouchOutSideCancel, SingleSelectListener<T> singleSelectListener) {

        // Same flow as the people picker, except the display text is IDNameBean.name and leftBtn
        // is matched against IDNameBean.id.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pickerview, null);
        final WheelView view = contentView.findViewById(R.id.wv);
        view.setCyclic(false);
        v0.a<String> topAdapter = new v0.a<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                T item = list.get(index);
                if(item instanceof IDNameBean){
                    return ((IDNameBean)item).name;
                }
                //要显示的名称
                return item.toString();
            }
            @Override
            public int indexOf(String value) {
                //默认选中在这里
                if (value == null) return -1;
                for (int i = 0; i < list.size(); i++) {
                    T item = list.get(i);
                    if (!(item instanceof IDNameBean))
                        break;
                    //遍历获取要选中项的Id
                    if (value.equals(((IDNameBean) item).id))
                        return i;
                }
                return list.indexOf(value);
            }
        };
        view.setAdapter(topAdapter);
        view.setCurrentItem(topAdapter.indexOf(leftBtn));

        TextView titleTv = contentView.findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        p_2 viewConfig = new p_2(contentView);

        a builder = a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(isTouchOutSideCancel)
                .A(Gravity.BOTTOM)
                .E(iDialog -> showNextDialog())
                .G(0, 0, 0, 0)
                .a();
        builder.v();

        contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> builder.l());
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            int position = view.getCurrentItem();
            if (singleSelectListener != null && position >= 0 && position < list.size()) {
                singleSelectListener.selected(list.get(position));
            }
            dismissDialog(context);
        });
        return builder;

    }

    /**
     * 时间选择弹窗
     */
    public static void showTimePicker(boolean isStart, Activity activity, e_2 selectListener) {

        // The range runs from nine years before now to now, and endDate is also passed to c. i
        // receives five true flags and one false, and the title is 开始时间 or 结束时间 by isStart. The
        // activity's android.R.id.content group is passed to d.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Adding 0 years leaves endDate at the current moment.
        startDate.add(Calendar.YEAR, -9);//年范围
        endDate.add(Calendar.YEAR, 0);

        new g0.a(activity, selectListener)
                .d((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .i(new boolean[]{true, true, true, true, true, false})
                .b(activity.getResources().getColor(R.color.c_151515))
                .f(activity.getResources().getColor(R.color.c_151515))
                .g(activity.getResources().getColor(R.color.c_F4F4F4))
                .h(isStart ? "开始时间" : "结束时间").e(startDate, endDate).c(endDate)
                .a()
                .t();
    }

    /**
     * The range runs from 100 to 18 years before now, and endDate is also passed to c; i receives
     * three true flags and three false. Example: in year Y the years run from Y-100 to Y-18.
     */
    public static void showBirthdayPicker(Activity activity, e_2 selectListener) {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.add(Calendar.YEAR, -100);
        endDate.add(Calendar.YEAR, -18);
        new g0.a(activity, selectListener)
                .d((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content))
                .i(new boolean[]{true, true, true, false, false, false})
                .b(activity.getResources().getColor(R.color.c_151515))
                .f(activity.getResources().getColor(R.color.c_151515))
                .g(activity.getResources().getColor(R.color.c_F4F4F4))
                .e(startDate, endDate).c(endDate)
                .a()
                .t();
    }

    /**
     * Pages at position 1 or less, negatives included, scale by 0.8 + (1 - |position|) * 0.2 and
     * shift 2*scale pixels toward the center; pages beyond 1 stay at 0.8. Example: position 0.5
     * gives 0.9 with translationX -1.8, position -0.5 gives 0.9 with +1.8, and position 0 gives
     * 1.0.
     */
    public static class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.8f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View page, float position) {
            if (position <= 1) {
                float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                page.setScaleX(scaleFactor);
                // At exactly 0 neither branch runs, so translationX keeps whatever an earlier call
                // set.
                if (position > 0) {
                    page.setTranslationX(-scaleFactor * 2);
                } else if (position < 0) {
                    page.setTranslationX(scaleFactor * 2);
                }
                page.setScaleY(scaleFactor);
            } else {
                page.setScaleX(MIN_SCALE);
                page.setScaleY(MIN_SCALE);
            }

        }
    }

    /**
     * Scale is max(0.85, 1 - |position|) and the Y rotation is 40 degrees per unit of position,
     * positive left of center and negative otherwise. Example: position -0.1 gives scale 0.9 and
     * rotation 4, and position 0.5 gives 0.85 and -20.
     */
    public static class GallyPageTransformer implements ViewPager.PageTransformer {

        private static final float min_scale = 0.85f;

        @Override
        public void transformPage(View page, float position) {
            //缩放比例
            float scaleFactor = Math.max(min_scale, 1 - Math.abs(position));
            //旋转角度
            float rotate = 40 * Math.abs(position);

            Log.d("ss", "position" + position);
            if (position < 0) {//0~ -1之间
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(rotate);
            } else if (position >= 0 && position < 1) {//0~1之间
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            } else if (position >= 1) {
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                page.setRotationY(-rotate);
            }
        }
    }

    /**
     * Bottom share sheet from dialog_share_layout; every click goes to listener, which the share
     * flows here use to tell the buttons apart by id.
     */
    public static void showShareDialog(Context context, j_2 listener) {
        p_2 viewConfig = new p_2(R.layout.dialog_share_layout);
        a.r(context).z(viewConfig).y(R.color.transparent).x(true)
                .E(iDialog -> showNextDialog())
                .A(Gravity.BOTTOM)
                .D(listener)
                .a().v();
    }

    public static void showCardGuideDialog(Context context, boolean isTouchOutSideCancel, int type) {
        // Type 2 always passes false for isTouchOutSideCancel; other types pass the caller's
        // value.
        isTouchOutSideCancel = type == 2 ? false : isTouchOutSideCancel;
        // tapToClose starts false and is set through img.post, on the UI thread, only when the
        // timed dismissDialog could not be scheduled.
        boolean[] tapToClose = {false};
        View contentView = showCustomDialog(context, R.layout.dialog_slide_card_guide, isTouchOutSideCancel, (dialog, v) -> {

            if (v.getId() == R.id.img) {
                // Type 1 reacts to taps: it clears the first-enter guide flag, then calls
                // dialog.l(). Type 2 closes on a tap only when its own timed close could not be set.
                if (type == 1) {
                    b0_2.c().s("sp_key_first_enter_slide_guide", false);
                    dialog.l();
                } else if (tapToClose[0]) {
                    dialog.l();
                }
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);

        if (contentView == null) return;
        // Only type 2 loads the GIF. skipMemoryCache(true) keeps Glide from reusing an in-memory
        // drawable, so each showing decodes a fresh one.
        if (type == 2) {
            ImageView img = contentView.findViewById(R.id.img);
            RequestBuilder<GifDrawable> requestBuilder = Glide
                    .with(context)
                    .asGif()
                    .load(R.mipmap.slide_card_love_each_other)
                    .skipMemoryCache(true);
            requestBuilder.listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                            // Frame delays are summed on a separate thread by reading the fields
                            // named frameLoader and gifDecoder through GlideGifUtil.getValue. If
                            // either lookup yields nothing or anything throws, the dialog does
                            // not close by itself, and a tap on img then closes it.
                            // Example: 25 frames of 40 ms each close the dialog 1000 ms
                            // after the image is ready.
                            new Thread(() -> {
                                boolean scheduled = false;
                                try {
                                    resource.setLoopCount(1);//只播放一次
                                    Drawable.ConstantState varConstantState = resource.getConstantState();
                                    if (varConstantState != null) {
                                        //计算动图总时长，播放结束后关闭弹窗
                                        Object varFrameLoader = GlideGifUtil.INSTANCE.getValue(
                                                varConstantState, "frameLoader");
                                        if (varFrameLoader != null) {
                                            Object varGifDecoder = GlideGifUtil.INSTANCE.getValue(
                                                    varFrameLoader, "gifDecoder");
                                            if (varGifDecoder instanceof GifDecoder) {
                                                int totalDuration = 0;
                                                for (int i = 0; i < resource.getFrameCount(); ++i) {
                                                    int frameDuration = ((GifDecoder) varGifDecoder).getDelay(i);
                                                    totalDuration += frameDuration;
                                                }
                                                // postDelayed runs on img's handler, so
                                                // dismissDialog happens on the UI thread even though
                                                // the delay is summed on the worker thread.
                                                img.postDelayed(() -> {
                                                    try {
                                                        dismissDialog(context);
                                                    } catch (Exception e) {

                                                    }
                                                }, totalDuration);
                                                scheduled = true;
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                }
                                if (!scheduled) img.post(() -> tapToClose[0] = true);
                            }).start();
                            // Returning false lets Glide still put the drawable into img.
                            return false;
                        }
                    })
                    .into(img);
        }

    }

    /**
     * 支付失败弹窗
     */
    public static void showPayFailedDialog(Context context, AnyListener onResult) {
        // dia_tv_sure sets flag before l(), so the onDismiss listener reports "13" to onResult
        // instead of advancing the queue. dia_tv_cancel opens the chat URL built with ApiURL's
        // getTenImServiceIM value, calls RxBusTags.imNewServiceMsgClear, then l(), and that exit
        // advances the queue.
        p_2 viewConfig = new p_2(R.layout.dialog_pay_failed_tips);
        boolean[] flag = {false};
        a builder = a.r(context).z(viewConfig).y(R.color.transparent).x(true)
                .E(iDialog -> {
                    if (onResult != null && flag != null && flag.length == 1 && flag[0])
                        onResult.result("13");
                    else
                        showNextDialog();
                })
                .A(Gravity.CENTER)
                .D((dialog, v) -> {
                    if (v.getId() == R.id.dia_tv_sure) {
                        flag[0] = true;
                        dialog.l();
                    } else if (v.getId() == R.id.dia_tv_cancel) {
                        //联系客服
                        String url = "yffs://meet.com/YFFS/ChatActivity?uid=" + ApiURL.Companion.getTenImServiceIM();
                        RouterManager.Companion.openUrlActivity(url);
                        RxBusTags.INSTANCE.imNewServiceMsgClear();
                        dialog.l();
                    }
                })
                .a();
        builder.v();
    }

    /**
     * type drives both the texts and tv_ok's target: 1, 2, 5, 6 and 7 open VIP, 4 opens auth, and
     * 8 the profile editor with the current user info, each after dialog.l(); for 3 and other
     * values tv_ok only calls dialog.l(). The VIP and profile routes cast context to Activity.
     */
    @SuppressLint("SetTextI18n")
    public static void showSlideCardDialog(Context context, boolean isTouchOutSideCancel, int type) {
        View contentView = showCustomDialog(context, R.layout.dialog_slide_card_ok_cancel, isTouchOutSideCancel, (dialog, v) -> {

            if (v.getId() == R.id.tv_ok) {
                dialog.l();
                if (type == 1 || type == 2 || type == 5 || type == 6 || type == 7) {
                    //去开通VIP
                    RouterManager.Companion.openVipActivity((Activity) context, 0);
                } else if (type == 4) {
                    //去认证
                    RouterManager.Companion.openAuth(true);
                } else if (type == 8) {
                    //去上传头像
                    RouterManager.Companion.openPerInfoEditActivity((Activity) context, UserManager.INSTANCE.getUserInfoBean());
                }
            } else if (v.getId() == R.id.tv_cancel) {
                //取消
                dialog.l();
            }
        }, iDialog -> {
            //弹窗关闭时回调
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        View vBg = contentView.findViewById(R.id.v_bg);
        // Types 3, 4 and 8 hide v_bg and switch to a dark title with a white label on the gradient
        // button; type 7 also relabels tv_ok.
        switch (type) {
            case 2:
                //升级
                tvTitle.setText("开通Vip找回不小心左滑的Ta~");
                break;
            case 3:
                //撤回引导
                vBg.setVisibility(View.INVISIBLE);

                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_111));
                tvTitle.setText("可找回不小心左滑的卡片哦~");
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOk.setText("我知道了");
                tvOk.setBackgroundResource(R.drawable.card_ok_000_gradient_bg);
                // Showing the type 3 hint writes false under SP_KEY_FIRST__SLIDE_REVOCATION_HINT
                // when it is displayed, not on a tap.
                b0_2.c().s("SP_KEY_FIRST__SLIDE_REVOCATION_HINT", false);
                break;
            case 4:
                //认证标识
                vBg.setVisibility(View.INVISIBLE);

                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_111));
                tvTitle.setText("请先进行认证哦");
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOk.setText("去认证");
                tvOk.setBackgroundResource(R.drawable.card_ok_000_gradient_bg);
                break;
            case 5:
                //喜欢我的列表
                tvTitle.setText("开通Vip查看谁喜欢了我");
                break;
            case 6:
                tvTitle.setText("开通VIP体验颜值专区～");
                break;
            case 7:
                //喜欢次数用完
                tvTitle.setText("今日喜欢次数已用完，开通SVIP可\n喜欢Ta哦~");
                tvOk.setText("去开SVIP");
                break;
            case 8:
                //上传头像
                vBg.setVisibility(View.INVISIBLE);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.c_111));
                tvTitle.setText("上传头像真实交友，或开通\nVIP继续划卡哦~");
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOk.setText("去上传");
                tvOk.setBackgroundResource(R.drawable.card_ok_000_gradient_bg);
                break;
            // Type 1 and any value not listed keep the layout's texts.
            default:
                break;
        }

    }

    /**
     * 显示充值页面
     */
    public static View showCoinPayDialog2(String coinStr, PayProductListBean.ProductListBean productListBean, PayProductListBean.ProductListBean.MonthCard monthCard, Context context, j_2 listener) {
        // Amounts are stored twice: as formatted text for display and as a raw tag that
        // updateCoinTotals parses. Keep a setTag next to every setText that feeds a total. Closing
        // it shows what was queued while it was up, such as a payment's failure dialog.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_coin_pay2, null);
        // Both pay rows and v_4 are hidden when neither key passes the f(...) < 1 check; when only
        // one passes, v_4 switches to that row's artwork.
        boolean show_apy = b0_2.c().f("C60b1b7d79e1da") < 1;
        boolean show_wei = b0_2.c().f("C60e6bcabbd136") < 1;
        if (!show_apy && !show_wei) {
            contentView.findViewById(R.id.v_4).setVisibility(View.GONE);
            contentView.findViewById(R.id.v_alipy).setVisibility(View.GONE);
            contentView.findViewById(R.id.v_wechat).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.v_4).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.v_alipy).setVisibility(show_apy ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.v_wechat).setVisibility(show_wei ? View.VISIBLE : View.GONE);
            if (!show_apy) {
                ((ImageView) contentView.findViewById(R.id.v_4)).setImageResource(R.drawable.pay_wechat_216);
            }
            if (!show_wei) {
                ((ImageView) contentView.findViewById(R.id.v_4)).setImageResource(R.drawable.pay_ali_216);
            }
        }


        ((TextView) contentView.findViewById(R.id.tv_10)).setText("充值金额 " + coinStr + "元");
        ((TextView) contentView.findViewById(R.id.tv_10)).setTag(coinStr);

        ((TextView) contentView.findViewById(R.id.tv_coin_1)).setText(productListBean.goldcoin + "金币");
        ((TextView) contentView.findViewById(R.id.tv_coin_1)).setTag(productListBean.goldcoin);
        // With no icon_sign_type, as g0_2.e decides, tv_coin_2 gets no tag, so its parse fails and
        // updateCoinTotals counts the bonus as 0.
        if (g0_2.e(productListBean.icon_sign_type)) {
            //没有标签
            contentView.findViewById(R.id.g11).setVisibility(View.GONE);
        } else {
            //有标签
            contentView.findViewById(R.id.g11).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tv_12)).setText(productListBean.icon_sign_type);
            ((TextView) contentView.findViewById(R.id.tv_coin_2)).setText(productListBean.addcoin + "金币");
            ((TextView) contentView.findViewById(R.id.tv_coin_2)).setTag(productListBean.addcoin);
        }
        updateCoinTotals(contentView);

        contentView.findViewById(R.id.tv_agreement_select).setSelected(true);
        //自定义布局视图
        p_2 viewConfig = new p_2(contentView);
        a builder = a.r(context)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(true)
                .A(Gravity.BOTTOM)
                .D(listener)
                .E(iDialog -> showNextDialog())
                .a();
        builder.v();
        // The month-card row starts unticked, so the first total leaves it out; each tap on iv_23
        // flips its selection and recomputes both totals.
        if (monthCard == null) {
            contentView.findViewById(R.id.g2).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.g2).setVisibility(View.VISIBLE);
            //金额
            ((TextView) contentView.findViewById(R.id.tv_21)).setText("开通月卡每天免费领" + monthCard.day_give_coin + "金币");
            ((TextView) contentView.findViewById(R.id.tv_22)).setText(monthCard.price + "元/月");
            ((TextView) contentView.findViewById(R.id.tv_22)).setTag(monthCard.price);

            ((ImageView) contentView.findViewById(R.id.iv_23)).setSelected(false);
            ((TextView) contentView.findViewById(R.id.tv_24)).setText(monthCard.pay_give_coin + "金币");
            ((TextView) contentView.findViewById(R.id.tv_24)).setTag(monthCard.pay_give_coin);

            contentView.findViewById(R.id.iv_23).setOnClickListener(v -> {
                v.setSelected(!v.isSelected());
                updateCoinTotals(contentView);
            });

        }

        return contentView;
    }

    /**
     * 计算合计金币与支付金额，选中月卡时加上月卡部分
     */
    private static void updateCoinTotals(View contentView) {
        // Totals come from tags: coins are tv_coin_1 plus tv_coin_2 and the price is tv_10, and
        // when iv_23 is selected tv_24's coins and tv_22's price are added. A missing or
        // non-numeric tag counts as 0. Example: tags 100, 20 and 10 with the card ticked at 30
        // coins and 25 give 150 coins and a price of 35, each handed to v_2.d with 2.
        float xiaofei1 = 0;
        float xiaofei2 = 0;
        try {
            xiaofei1 = Float.parseFloat(contentView.findViewById(R.id.tv_coin_1).getTag().toString());
        } catch (Exception e) {
        }
        try {
            xiaofei2 = Float.parseFloat(contentView.findViewById(R.id.tv_coin_2).getTag().toString());
        } catch (Exception e) {
        }
        float zong = xiaofei1 + xiaofei2;
        float jin = 0;
        try {
            jin = Float.parseFloat(contentView.findViewById(R.id.tv_10).getTag().toString());
        } catch (Exception e) {
        }
        if (contentView.findViewById(R.id.iv_23).isSelected()) {
            float xiaofei3 = 0;
            float zhekou = 0;
            try {
                xiaofei3 = Float.parseFloat(contentView.findViewById(R.id.tv_24).getTag().toString());
            } catch (Exception e) {
            }
            try {
                zhekou = Float.parseFloat(contentView.findViewById(R.id.tv_22).getTag().toString());
            } catch (Exception e) {
            }
            zong += xiaofei3;
            jin += zhekou;
        }
        ((TextView) contentView.findViewById(R.id.tv_31)).setText("合计：" + v_2.d(zong, 2) + "金币");
        ((TextView) contentView.findViewById(R.id.tv_32)).setText(v_2.d(jin, 2));
    }

    /**
     * Shows the invitation description from the common resource in the proclamation dialog, so ###
     * becomes a line break and spaces are stripped.
     */
    public static void h5PosterDes(Activity activity) {
        showProclamationDialog(activity, true, "邀请码说明", CommonResourceBean.getCommonResource().invitecon, null);
    }

    /**
     * Shows the poster carousel for invite_code; a null or empty poster list only raises a toast.
     * Share and save act on the poster at curPosition, which follows the selected page.
     */
    public static void h5PosterImageShare(Activity activity, String invite_code) {
        List<String> lists = CommonResourceBean.getCommonResource().invitation_poster_url_list;
        lists = null == lists || lists.isEmpty() ? new ArrayList<>() : lists;

        if (lists.size() < 1) {
            ToastUtils.E("海报资源未获取到");
            return;
        }
        final int[] curPosition = {0};

        // The QR code for invite_code is handed to ThreadUtils.l().execute before the dialog is
        // built.
        ThreadUtils.l().execute(() -> {
            H5PosterUtil.INSTANCE.createH5PosterQrCode(invite_code);
        });
        p_2 viewConfig = new p_2(R.layout.dialog_share_poster_img_layout);
        final List<String> posterList = lists;
        //自定义布局视图

        a builder = a.r(activity)
                .z(viewConfig)
                .y(R.color.transparent)
                .x(true)
                .E(iDialog -> showNextDialog())
                .A(Gravity.CENTER)
                .D((dialog, v) -> {

                    // The share methods are looked up by name, shareImageByWechat or
                    // shareImageByWechatMoment, on CommonReflect and invoked statically with the
                    // current poster and invite_code; a missing method or any failure is swallowed
                    // and dialog.l() still runs.
                    if (v.getId() == R.id.we_share || v.getId() == R.id.we_img || v.getId() == R.id.we_tv) {
                        try {
                            CommonReflect.class.getMethod("shareImageByWechat", String.class, String.class)
                                    .invoke(null, posterList.get(curPosition[0]), invite_code);
                        } catch (Exception e) {
                        }
                        dialog.l();
                    } else if (v.getId() == R.id.we_friend_share || v.getId() == R.id.friend_group_img || v.getId() == R.id.friend_group_tv) {
                        try {
                            CommonReflect.class.getMethod("shareImageByWechatMoment", String.class, String.class)
                                    .invoke(null, posterList.get(curPosition[0]), invite_code);
                        } catch (Exception e) {
                        }
                        dialog.l();
                    } else if (v.getId() == R.id.cl_copy_url || v.getId() == R.id.copy_group_img || v.getId() == R.id.copy_group_tv) {
                        // Saving builds the poster bitmap with the code through H5PosterUtil and
                        // passes it to o_2.n with JPEG; the toast follows without checking a
                        // result.
                        o_2.n(H5PosterUtil.INSTANCE.createH5PosterImage(posterList.get(curPosition[0]), invite_code), Bitmap.CompressFormat.JPEG);
                        ToastUtils.E("已保存至相册中");
                        dialog.l();
                    } else if (v.getId() == R.id.close_share) {
                        dialog.l();
                    }

                })
                .a();
        builder.v();

        ViewPager imgV = viewConfig.a().findViewById(R.id.share_vp);
        View vSlideShareVp = viewConfig.a().findViewById(R.id.v_slide_share_vp);
        // Touches on v_slide_share_vp are forwarded to the pager, so that area also swipes the
        // posters.
        vSlideShareVp.setOnTouchListener((v, event) -> imgV.dispatchTouchEvent(event));

        // An offscreen limit of 4 keeps up to four pages on each side of the current one attached.
        imgV.setOffscreenPageLimit(4);//预加载的页面数量
        imgV.setPageTransformer(true, new ZoomOutPageTransformer());

        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(activity, lists);
        imgV.setAdapter(mAdapter);
        BezierBannerView bannerView = viewConfig.a().findViewById(R.id.v_con);
        bannerView.a(imgV);
        // The listener is added before setCurrentItem(1), so curPosition follows that first move;
        // with one poster it stays 0.
        imgV.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                curPosition[0] = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        if(lists.size() > 1){
            imgV.setCurrentItem(1, true);
        }
    }

    /**
     * Pages are inflated once per position and cached in mViewIntegerHashMap. instantiateItem
     * reuses the cached view, adds it to the container and loads its image again each time, and
     * destroyItem only removes it from the container, so the cache keeps every page ever made.
     */
    public static class MyViewPagerAdapter extends PagerAdapter {
        private List<String> mlists;
        //上下文对象
        private Context mContext;
        private HashMap<Integer, View> mViewIntegerHashMap = new HashMap<>();

        public MyViewPagerAdapter(Context context, List<String> lists) {
            mContext = context;
            mlists = lists;
        }

        @Override
        public int getCount() {
            return mlists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        //初始化item布局
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View rootView = mViewIntegerHashMap.get(position);

            if (null == rootView) {
                rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_poster_img_layout_vp_item, null, false);
                mViewIntegerHashMap.put(position, rootView);
            } else {
                rootView = mViewIntegerHashMap.get(position);
            }
            container.addView(rootView);//将页卡布局加入到viewPager的容器中
            Glide.with(rootView.getContext())
                    .load(InitBean.imgAddPrefix(mlists.get(position)))
                    .error(R.mipmap.yffs_ic_launcher_round)
                    .placeholder(R.mipmap.yffs_ic_launcher_round)
                    .into(((ImageView) rootView.findViewById(R.id.ifv)));
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }


    }

    /**
     * The share URL is computed once from invite_code before the sheet opens. shareUrlByWechat and
     * shareUrlByWechatMoment receive it with titles from string resources, and the copy buttons
     * put it on the clipboard; reflection failures are swallowed.
     */
    public static void h5PosterUrlShare(Activity activity, String invite_code) {
        String inviteUrl = H5PosterUtil.INSTANCE.requestShareUrl(invite_code);
        showShareDialog(activity, (dialog, view) -> {
            if (view.getId() == R.id.we_share || view.getId() == R.id.we_img || view.getId() == R.id.we_tv) {
                try {
                    CommonReflect.class.getMethod("shareUrlByWechat", String.class, String.class, String.class)
                            .invoke(null, inviteUrl, g0_2.c(R.string.wechat_share_friend_title), g0_2.d(R.string.wechat_share_friend_des, AppConstants.Companion.simpleName()));
                } catch (Exception e) {
                }
                dialog.l();
            } else if (view.getId() == R.id.we_friend_share || view.getId() == R.id.friend_group_img || view.getId() == R.id.friend_group_tv) {
                try {
                    CommonReflect.class.getMethod("shareUrlByWechatMoment", String.class, String.class, String.class)
                            .invoke(null, inviteUrl, g0_2.d(R.string.wechat_share_moment_title, AppConstants.Companion.simpleName()), d.a());
                } catch (Exception e) {
                }
                dialog.l();
            } else if (view.getId() == R.id.cl_copy_url || view.getId() == R.id.qq_group_img || view.getId() == R.id.qq_group_tv) {
                UIUtils.setPrimaryClip(activity, inviteUrl);
                ToastUtils.E("已复制链接～");
                dialog.l();
            } else if (view.getId() == R.id.close_share) {
                dialog.l();
            }

        });
    }

    /**
     * Centered variant of dialog_select_moments with transparent values for y and H; the object is
     * returned so the caller keeps a handle on it.
     */
    public static a showTest(Context context, j_2 clickListener) {
        p_2 viewConfig = new p_2(R.layout.dialog_select_moments);
        a builder = a.r(context).z(viewConfig).y(R.color.transparent).x(true).H(R.color.transparent).A(Gravity.CENTER)
                .D(clickListener)
                .E(iDialog -> showNextDialog())
                .G(0, 0, 0, 0)
                .C(a::l)
                .a();
        builder.v();
        return builder;
    }

    public static void showTurntableDialog(Context context) {
        // The text comes from the value stored under sp_key_turntable_content and the image from
        // the file path stored under sp_key_turntable_file_name.
        String content = b0_2.c().k("sp_key_turntable_content", "");

        int layout = R.layout.dialog_turntable_content;
        boolean[] isClose = new boolean[]{false};
        // Any click calls dialog.l(), and only v_close sets isClose; the onDismiss listener opens
        // the turntable unless isClose is set, so every exit other than v_close opens it, and then
        // the queue advances.
        View contentView = DialogUtils.showCustomDialog(context, layout, true, (dialog, v) -> {
            if (v.getId() == R.id.v_close) isClose[0] = true;
            dialog.l();
        }, iDialog -> {
            //弹窗关闭时回调
            if (!isClose[0]) RouterManager.Companion.openTurntable();
            showNextDialog();
        }, Gravity.CENTER);
        if (contentView == null) return;
        ImageView iv = contentView.findViewById(R.id.iv);
        Glide
                .with(context)
                .load(new File(b0_2.c().j("sp_key_turntable_file_name")))
                .into(iv);
        TextView tv = contentView.findViewById(R.id.tv);
        tv.setText(content);
    }

    private static void onClick(a dialog, View view) {
        dialog.l();
    }

    private static void onClick2(a dialog, View view) {
        dialog.l();
    }

    private static void onClick3(a dialog, View view) {
        dialog.l();
    }
}
