/*
 * Builds the second row of the chat input area: fixed icon buttons that share one outside click
 * listener, plus a RecyclerView of extra buttons (private photo, ask gift, guard and BTN_WECHAT)
 * whose labels and enabled state come from a ChatInfo. init rebuilds that list from the ChatInfo
 * fields. requestSecondLineInfo fetches fresh button state from the server, copies any changed
 * fields into mChatInfo and calls init again only when something changed. List changes go through
 * addAndSortThenNotify or removeIfHas, which keep mMoreList ordered by type weight and refresh the
 * adapter once it exists. Several setters store their value first, so calls made before
 * onCreateView take effect when the view is inflated.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.inputmore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.e0_2;
import com.blankj.utilcode.util.g0_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.input.InputLayout;
import com.evtevex.utils.bean.ImQmInfo;
import com.evtevex.utils.bean.InputBtnBean;
import com.evtevex.utils.bean.InputBtnEnum;
import com.evtevex.utils.bean.Local5StringBean;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.dialog.DialogUtils;
import com.evtevex.utils.inter.IUIKitCallBack;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.manager.BuryingPointManager;
import com.evtevex.utils.manager.RouterManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.NetCommon;
import com.evtevex.utils.util.CheckUtil;
import com.evtevex.utils.util.FProcessUtil;
import com.evtevex.utils.widget.SpacesItemDecoration;
import com.evtevex.utils.widget.rv.FlowLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import event.EventCenter;

public class InputSecondLineFragment extends BaseInputFragment {

    /**
     * Both request codes are handled the same way in onActivityResult: the returned Uri is handed
     * to mCallback.
     */
    public static final int REQUEST_CODE_FILE = 1011;
    public static final int REQUEST_CODE_PHOTO = 1012;

    private View mBaseView;
    /**
     * Kept so that a visibility set before the view exists can be applied in onCreateView.
     */
    private int mAudioVisibility;
    private int mLiveVisibility;
    /**
     * Shared by the photo, live, audio and gift icons; when it is an InputLayout,
     * requestSecondLineInfo also asks it to refresh its chat card view.
     */
    private View.OnClickListener mListener;
    private IUIKitCallBack mCallback;

    private RecyclerView mTfl;
    /**
     * The same list instance is handed to the adapter, so changes made here show after the adapter
     * is notified.
     */
    private List<InputBtnBean> mMoreList;
    private BaseQuickAdapter<InputBtnBean, BaseViewHolder> adapter;
    /**
     * Public and changed in place, both by requestSecondLineInfo and by the BTN_WECHAT confirm
     * path in requestWechat.
     */
    public ChatInfo mChatInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        // initListener, setAudioBtnVisibility and setLiveBtnVisibility all return early while
        // mBaseView is null, so they must run after this inflate.
        mBaseView = inflater.inflate(R.layout.chat_inputsecondline_fragment, container, false);

        initListener();
        setAudioBtnVisibility(mAudioVisibility);
        setLiveBtnVisibility(mLiveVisibility);

        return mBaseView;
    }

    /**
     * Takes a View visibility constant; it is stored first and applied only once the view exists.
     */
    public void setAudioBtnVisibility(int visibility) {
        mAudioVisibility = visibility;
        if (mBaseView == null) {
            return;
        }
        mBaseView.findViewById(R.id.iv_audio).setVisibility(mAudioVisibility);
    }

    /**
     * The first call made after inflation also builds the RecyclerView and its adapter;
     * onCreateView makes that call, so the adapter exists once the view is created.
     */
    public void setLiveBtnVisibility(int visibility) {
        mLiveVisibility = visibility;
        if (mBaseView == null) return;
        mBaseView.findViewById(R.id.iv_live).setVisibility(mLiveVisibility);
        if (mTfl == null) {
            mTfl = mBaseView.findViewById(R.id.tfl);
            // init may run before the view exists; addAndSortThenNotify then creates mMoreList,
            // and the adapter below takes that list over.
            if (mMoreList == null) {
                mMoreList = new ArrayList<>();
            }

            mTfl.setLayoutManager(new FlowLayoutManager());
            mTfl.addItemDecoration(new SpacesItemDecoration(e0_2.a(5.0F)));

            // Enabled items use the enable colour, icon and background of their type, and all
            // others use the disable set; the colours are strings parsed by Color.parseColor,
            // which throws IllegalArgumentException if a string cannot be parsed.
            adapter = new BaseQuickAdapter<InputBtnBean, BaseViewHolder>(R.layout.item_im_more, mMoreList) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, InputBtnBean item) {
                    final ImageView iv = holder.itemView.findViewById(R.id.iv);

                    if (item != null) {
                        holder.setText(R.id.tv, item.content);
                    }
                    if (item != null && item.enable) {
                        holder.setTextColor(R.id.tv, Color.parseColor(item.type.colorEnable));
                        iv.setImageResource(item.type.resEnable);
                        holder.itemView.setBackgroundResource(item.type.resEnableBg);
                    } else {
                        holder.setTextColor(R.id.tv, Color.parseColor(item.type.colorDisable));
                        iv.setImageResource(item.type.resDisable);
                        holder.itemView.setBackgroundResource(item.type.resDisableBg);
                    }
                }
            };
            // The position indexes mMoreList directly, because that list is the adapter's data.
            // When disabled, private photo and ask gift show the server-provided alert text and
            // guard does nothing; BTN_WECHAT always calls requestWechat, which decides from
            // mChatInfo.
            adapter.setOnItemClickListener((adapter, view, position) -> {
                CheckUtil.INSTANCE.checkFastClick();
                final InputBtnBean bean = mMoreList.get(position);
                switch (bean.type) {
                    case BTN_PRIVATE_PHOTO:
                        if (bean.enable) {
                            BuryingPointManager.INSTANCE.basePoint("u_Ask_for_private_photos", 0, "");
                            requestPrivatePhoto();
                        } else {
                            if (mChatInfo != null) {
                                ToastUtils.E(mChatInfo.is_private_photo_alert);
                            }
                        }
                        break;
                    case BTN_ASK_GIFT:
                        if (bean.enable) {
                            requestAskGift();
                        } else {
                            if (mChatInfo != null) {
                                ToastUtils.E(mChatInfo.is_ask_gift_alert);
                            }
                        }
                        break;
                    case BTN_GUARD:
                        if (bean.enable) {
                            BuryingPointManager.INSTANCE.basePoint("u_Guard_pop_up_window", 0, "");
                            requestGuard();
                        }
                        break;
                    case BTN_WECHAT:
                        requestWechat();
                        break;
                }
            });
            mTfl.setAdapter(adapter);
        }
    }

    /**
     * Called from both onCreateView and setClickListener, so the listener is wired by whichever of
     * the two runs last; both the listener and the view must exist.
     */
    private void initListener() {
        if (mListener == null) {
            return;
        }
        if (mBaseView == null) {
            return;
        }

        mBaseView.findViewById(R.id.iv_photo).setOnClickListener(mListener);
        mBaseView.findViewById(R.id.iv_live).setOnClickListener(mListener);
        mBaseView.findViewById(R.id.iv_audio).setOnClickListener(mListener);
        mBaseView.findViewById(R.id.iv_gift).setOnClickListener(mListener);
        // iv_more does not use mListener: it toggles its own selected state, hiding the button row
        // when selected and showing it when not.
        mBaseView.findViewById(R.id.iv_more).setOnClickListener(view -> {
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                hideBottomLine();
            } else {
                showBottomLine();
            }
        });
        // Applies a value that hideBottomRightArrow may have stored before the view existed; a
        // visible arrow is reset to unselected.
        if (hideRightArrow) {
            mBaseView.findViewById(R.id.iv_more).setVisibility(View.GONE);
        } else {
            mBaseView.findViewById(R.id.iv_more).setVisibility(View.VISIBLE);
            mBaseView.findViewById(R.id.iv_more).setSelected(false);
        }
    }

    /**
     * Holds the inverse of the last argument to hideBottomRightArrow; the default false keeps the
     * arrow visible.
     */
    private boolean hideRightArrow;

    public void setCallback(IUIKitCallBack callback) {
        mCallback = callback;
    }

    /**
     * A null argument is ignored. Each initX call adds, updates or removes one button type, and
     * checkRvList then sets the arrow from whether any button is left. Display order comes from
     * sortByType, not from the order of these calls.
     */
    public void init(ChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        if (chatInfo != mChatInfo) {
            mChatInfo = chatInfo;
        }


        initPrivatePhoto(mChatInfo);
        initAskGift(mChatInfo);
        initGuard(mChatInfo);
        initAskWechat(mChatInfo);

        checkRvList();
    }

    /**
     * A non-empty list makes the arrow visible and shows the row; an empty list hides the arrow.
     */
    private void checkRvList() {
        hideBottomRightArrow(mMoreList != null && !mMoreList.isEmpty());
    }

    /**
     * Callers pass either the instance returned by getIfHas, which is already in the list and is
     * only re-rendered, or a new bean, which is appended before the list is resorted. Before the
     * adapter exists, only the list changes.
     */
    private void addAndSortThenNotify(InputBtnBean bean) {
        if (mMoreList == null) {
            mMoreList = new ArrayList<>();
        }
        if (!mMoreList.contains(bean)) {
            mMoreList.add(bean);
            sortByType();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search that returns the first bean of the type, or null when the list is null or has
     * none. The setters create a bean only after a miss here, so each type appears at most once.
     */
    private InputBtnBean getIfHas(InputBtnEnum btnType) {
        if (mMoreList == null) {
            return null;
        }
        for (InputBtnBean bean : mMoreList) {
            if (bean.type == btnType) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Notifies through mTfl's adapter; before mTfl exists only the list shrinks, and the adapter
     * built later over the same list shows the result.
     */
    private void removeIfHas(InputBtnEnum btnType) {
        if (mMoreList == null) {
            return;
        }
        InputBtnBean bean = getIfHas(btnType);
        if (bean != null) {
            mMoreList.remove(bean);
            if (mTfl != null) {
                if (mTfl.getAdapter() != null) {
                    mTfl.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sorts ascending by type weight: with weights 3 and 1 the comparator returns 2, so the
     * weight-1 button comes first.
     */
    private void sortByType() {
        if (mMoreList == null) {
            return;
        }
        Collections.sort(mMoreList, (o1, o2) -> o1.type.weight - o2.type.weight);
    }

    /**
     * The button is removed when the toggle is off, when the chat is a service chat, or when
     * is_bind_wx is 2. For sex "2" it is always enabled; otherwise it is enabled only when
     * is_bind_wx is 1, and a disabled button still reaches requestWechat when tapped.
     */
    private void initAskWechat(ChatInfo chatInfo) {
        if (!AppConstants.Companion.TOGGLE_IM_ASK_WECHAT() ||
                UserManager.INSTANCE.isServiceChat(chatInfo.getId()) || chatInfo.is_bind_wx == 2) {
            removeIfHas(InputBtnEnum.BTN_WECHAT);
        } else {
            if ("2".equals(UserManager.INSTANCE.getUserSex())) {
                setWechatUIClickAble("微信", true);
            } else {
                setWechatUIClickAble("索要微信", chatInfo.is_bind_wx == 1 ? true : false);
            }
        }
    }

    /**
     * Removed for service chats; otherwise always enabled, with a label chosen by the sex value
     * "2".
     */
    private void initGuard(ChatInfo chatInfo) {
        if (UserManager.INSTANCE.isServiceChat(chatInfo.getId())) {
            removeIfHas(InputBtnEnum.BTN_GUARD);
        } else {
            if ("2".equals(UserManager.INSTANCE.getUserSex())) {
                setGuardUIClickAble("求守护", true);
            } else {
                setGuardUIClickAble("守护她", true);
            }
        }
    }

    /**
     * Removed for service chats. Otherwise the button is enabled only when is_private_photo_man is
     * 1, and sex "2" passes isMale false, which selects the other label.
     */
    private void initPrivatePhoto(ChatInfo chatInfo) {
        if (UserManager.INSTANCE.isServiceChat(chatInfo.getId())) {
            removeIfHas(InputBtnEnum.BTN_PRIVATE_PHOTO);
        } else {
            if ("2".equals(UserManager.INSTANCE.getUserSex())) {
                setPrivatePhotoUIClickAble(chatInfo.is_private_photo_man == 1 ? true : false, false, chatInfo.is_private_photo_count, chatInfo.is_private_photo_cur);
            } else {
                setPrivatePhotoUIClickAble(chatInfo.is_private_photo_man == 1 ? true : false, true, chatInfo.is_private_photo_count, chatInfo.is_private_photo_cur);
            }
        }
    }

    /**
     * Maps ChatInfo onto the uiType codes of setGiftUIStatus. For example, show 1, click 0, count
     * 5 and cur 2 give uiType 2 (disabled) with "2/5" added to the label; a service chat or show 0
     * gives 3, which removes the button.
     */
    private void initAskGift(ChatInfo chatInfo) {
        if (UserManager.INSTANCE.isServiceChat(chatInfo.getId())) {
            setGiftUIStatus(3, 0, 0);
        } else {
            if (chatInfo.is_ask_gift_show == 0) {
                setGiftUIStatus(3, 0, 0);
            } else {
                setGiftUIStatus(chatInfo.is_ask_gift_click == 1 ? 1 : 2, chatInfo.is_ask_gift_count, chatInfo.is_ask_gift_cur);
            }
        }
    }

    /**
     * For sex "2" only an event carrying an empty Local5StringBean is posted. Otherwise the
     * request is sent, and a non-null reply updates the button with the returned counts while
     * keeping it enabled with the isMale label; mChatInfo is not updated here.
     */
    private void requestPrivatePhoto() {
        if ("2".equals(UserManager.INSTANCE.getUserSex())) {
            EventCenter.getInstance().post("tag_im_chat_private_photo_send", new Local5StringBean());
        } else {
            NetCommon.INSTANCE.im_private_photo_send(mChatInfo.getId(), true, "", "", info -> {
                if (info != null) {
                    ToastUtils.E("私照请求已发送");
                    setPrivatePhotoUIClickAble(true, true, info.photo_count_all, info.photo_count_ask);
                }
            }, false);
        }
    }

    /**
     * Runs only for sex "2" and has two steps: askGift(1) fetches the list for the dialog, then
     * askGift(2) sends the picked id to the peer. A null pick or a missing mChatInfo stops the
     * flow.
     */
    private void requestAskGift() {
        if ("2".equals(UserManager.INSTANCE.getUserSex())) {
            NetCommon.INSTANCE.askGift(1, "", "", data -> {
                if (data instanceof List) {
                    List list = (List) data;
                    DialogUtils.askGift(getContext(), list, id -> {
                        if (id == null) {
                            return;
                        }
                        if (mChatInfo == null) {
                            ToastUtils.E("发送失败");
                            return;
                        }
                        NetCommon.INSTANCE.askGift(2, (String) id, mChatInfo.getId(), data1 -> {
                            Log.e("===>>>", "发送请求礼物");
                            if (data1 instanceof Integer) {

                            }
                        });
                    });
                }
            });
        }
    }

    /**
     * Sends type "2" for sex "2" and "1" otherwise; type "3" is used only by the confirm button
     * inside guard.
     */
    private void requestGuard() {
        String type;
        if ("2".equals(UserManager.INSTANCE.getUserSex())) {
            type = "2";
        } else {
            type = "1";
        }
        guard(type);
    }

    /**
     * Only sex "1" shows anything. On the first request, hold_type 2 shows a toast and stops; type
     * "3" skips that check, so its dialog is always shown. Confirming calls guard("3") unless
     * hold_type is 2, and in that case the cancel label is empty.
     */
    private void guard(String type) {
        if (mChatInfo != null) {
            NetCommon.INSTANCE.applyGuard(mChatInfo.getId(), type, guardBean -> {
                if (guardBean == null) {
                    return;
                }
                if ("1".equals(UserManager.INSTANCE.getUserSex())) {
                    if (!type.equals("3")) {
                        if (guardBean.hold_type == 2) {//已守护
                            ToastUtils.E("您已是该主播的守护者");
                            return;
                        }
                    }
                    DialogUtils.showChoseDialog(FProcessUtil.INSTANCE.getTopActivity(), guardBean.title, guardBean.content, guardBean.hold_type == 2 ? "" : "取消", guardBean.consume, true, (dialog1, view1) -> {
                        int id = view1.getId();
                        if (id == com.evtevex.utils.R.id.dia_tv_sure) {
                            dialog1.dismiss();
                            if (guardBean.hold_type != 2) {
                                guard("3");
                            }
                        } else if (id == com.evtevex.utils.R.id.dia_tv_cancel) {
                            dialog1.dismiss();
                        }
                    }, null, true);
                }
            }, 2);
        }
    }

    /**
     * For sex "2" the branch follows the user's own is_wx_state: 1 shows a notice dialog, 2 opens
     * setWechat(true, false), and 0 or any unknown value opens setWechat(false, false), each route
     * only after isWomanRealName(true) passes. Otherwise the branch follows the peer's is_bind_wx.
     */
    private void requestWechat() {
        if ("2".equals(UserManager.INSTANCE.getUserSex())) {//女性自身判断状态
            switch (mChatInfo.is_wx_state) {
                case 0://显示
                default:
                    if (UserManager.INSTANCE.isWomanRealName(true)) {
                        RouterManager.Companion.setWechat(false, false);
                    }
                    break;
                case 1://待审核
                    DialogUtils.showSimpleTrueDialog2(getContext(), "审核中", "", "确认", true, (dialog, view) -> {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }, null);
                    break;
                case 2://已审核
                    if (UserManager.INSTANCE.isWomanRealName(true)) {
                        RouterManager.Companion.setWechat(true, false);
                    }
                    break;
            }
        } else {//男性判断对方状态
            if (mChatInfo == null) {
                return;
            }
            String userId = mChatInfo.getId();
            switch (mChatInfo.is_bind_wx) {
                // is_bind_wx 0 may show no_click_wx, 1 starts the paid request, 2 does nothing,
                // and 3 may show click_wx_message.
                case 0:
                    if (!g0_2.e(mChatInfo.no_click_wx)) {
                        ToastUtils.E(mChatInfo.no_click_wx);
                    }
                    break;
                case 1:
                    NetCommon.INSTANCE.applyWechat(userId, bean -> {
                        if (bean == null) {
                            return;
                        }
                        // Only wx_state "0" leads to the confirm dialog, which shows the wx_coin
                        // cost; any other state shows a toast instead.
                        if ("0".equals(bean.wx_state)) {
                            String wx_coin = bean.wx_coin;
                            DialogUtils.showChoseDialog(FProcessUtil.INSTANCE.getTopActivity(), "索要微信", "消耗" + wx_coin + "金币\n可获得对方微信号并添加好友", "取消", "确认索要", true, (dialog, view1) -> {
                                int id = view1.getId();
                                if (id == com.evtevex.utils.R.id.dia_tv_sure) {
                                    dialog.dismiss();
                                    NetCommon.INSTANCE.applyWechating("1", userId, state -> {
                                        if (state) {
                                            // The local update from 1 to 0 makes initAskWechat
                                            // disable the button for non-"2" users without a
                                            // server round trip, and checkRvList then refreshes
                                            // the arrow.
                                            mChatInfo.is_bind_wx = 0;
                                            initAskWechat(mChatInfo);
                                            checkRvList();
                                        }
                                    });
                                } else if (id == com.evtevex.utils.R.id.dia_tv_cancel) {
                                    dialog.dismiss();
                                }
                            }, null, true);
                        } else {
                            ToastUtils.E("已索要，不能再触发");
                        }
                    });
                    break;
                case 2:
                    break;
                case 3:
                    if (!g0_2.e(mChatInfo.click_wx_message)) {
                        ToastUtils.E(mChatInfo.click_wx_message);
                    }
                    break;
            }
        }
    }

    /**
     * 求礼物ui状态变化
     * 0、默认
     * 1、可点击
     * 2、attention，不可点击
     * 3、隐藏
     *
     * @param uiType    0、默认；1、可点击；2、attention，不可点击
     * @param totalNum  总次数
     * @param consumeNo 已使用次数
     */
    public void setGiftUIStatus(int uiType, int totalNum, int consumeNo) {
        // A zero or negative totalNum leaves the label without counts; totalNum 5 with consumeNo 2
        // adds "2/5".
        String title = "求礼物";
        if (totalNum > 0) {
            title += consumeNo + "/" + totalNum;
        }
        InputBtnEnum type = InputBtnEnum.BTN_ASK_GIFT;
        InputBtnBean tmpBean = getIfHas(type);
        if (tmpBean == null) {
            tmpBean = new InputBtnBean(InputBtnEnum.BTN_ASK_GIFT);
        }
        tmpBean.content = title;
        // Values 0 and any unlisted uiType leave enable as it was. Case 3 removes the type and
        // returns before adding, so a newly built bean is discarded.
        switch (uiType) {
            case 1://可点击
                tmpBean.enable = true;
                break;
            case 2:
                tmpBean.enable = false;
                break;
            case 3://隐藏
                removeIfHas(type);
                return;
        }
        addAndSortThenNotify(tmpBean);
    }

    /**
     * The fourth parameter is used as the count already asked, shown first: total 3 with 1 asked
     * adds "1/3". Passing isMale false selects the other label.
     */
    public void setPrivatePhotoUIClickAble(boolean aClickAble,
                                           boolean isMale,
                                           int total_photo_count,
                                           int is_private_photo_count) {
        String title = "求私照";
        if (!isMale) {
            title = "发私照";
        }
        if (total_photo_count > 0) {
            title += is_private_photo_count + "/" + total_photo_count;
        }
        InputBtnEnum type = InputBtnEnum.BTN_PRIVATE_PHOTO;
        InputBtnBean tmpBean = getIfHas(type);
        if (tmpBean == null) {
            tmpBean = new InputBtnBean(InputBtnEnum.BTN_PRIVATE_PHOTO);
        }
        tmpBean.content = title;
        tmpBean.enable = aClickAble;
        addAndSortThenNotify(tmpBean);
    }

    /**
     * Reuses the existing guard bean or creates one, then overwrites its label and enabled flag.
     */
    private void setGuardUIClickAble(String tip, boolean enable) {
        InputBtnEnum type = InputBtnEnum.BTN_GUARD;
        InputBtnBean tmpBean = getIfHas(type);
        if (tmpBean == null) {
            tmpBean = new InputBtnBean(InputBtnEnum.BTN_GUARD);
        }
        tmpBean.content = tip;
        tmpBean.enable = enable;
        addAndSortThenNotify(tmpBean);
    }

    /**
     * Same pattern as setGuardUIClickAble, applied to the BTN_WECHAT bean.
     */
    private void setWechatUIClickAble(String tip, boolean enable) {
        InputBtnEnum type = InputBtnEnum.BTN_WECHAT;
        InputBtnBean tmpBean = getIfHas(type);
        if (tmpBean == null) {
            tmpBean = new InputBtnBean(InputBtnEnum.BTN_WECHAT);
        }
        tmpBean.content = tip;
        tmpBean.enable = enable;
        addAndSortThenNotify(tmpBean);
    }

    /**
     * Does nothing before the view exists; the change is not stored for later.
     */
    public void hideBottomLine() {
        if (mBaseView == null) {
            return;
        }
        mBaseView.findViewById(R.id.tfl).setVisibility(View.GONE);
    }

    public void showBottomLine() {
        if (mBaseView == null) {
            return;
        }
        mBaseView.findViewById(R.id.tfl).setVisibility(View.VISIBLE);
    }

    /**
     * Despite the name, true shows the arrow. The inverse is stored for initListener, and showing
     * the arrow also shows the row; hiding it leaves the row as it was.
     */
    public void hideBottomRightArrow(boolean show) {
        hideRightArrow = !show;
        if (mBaseView == null) return;
        mBaseView.findViewById(R.id.iv_more).setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            showBottomLine();
        }
    }

    /**
     * May be called before or after onCreateView; initListener covers both orders.
     */
    public void setClickListener(View.OnClickListener listener) {
        mListener = listener;
        initListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. For these two, a result other than RESULT_OK returns
        // without calling back.
        switch (requestCode) {
            case REQUEST_CODE_FILE:
            case REQUEST_CODE_PHOTO:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri fileUri = data.getData();
                if (mCallback != null) {
                    mCallback.onSuccess(fileUri);
                }
                break;
        }
    }

    /**
     * A network error still calls init with the current values, so the row is built.
     */
    public void requestSecondLineInfo(ChatInfo chatInfo) {
        if (chatInfo == null) {
            return;
        }
        if (chatInfo != mChatInfo) {
            mChatInfo = chatInfo;
        }
        NetCommon.INSTANCE.imInputExtendBtnState(mChatInfo.getId(), new ModelListener<ImQmInfo>() {
            @Override
            public void onNetError() {
                super.onNetError();
                init(mChatInfo);
            }

            @Override
            public void onSuccess(ImQmInfo info) {
                // Becomes true when any of the three field groups below differs from mChatInfo.
                boolean needChange = false;
                // Storing the card count and refreshing InputLayout are wrapped so that any
                // exception here is dropped without stopping the comparisons below.
                try {
                    SpKeyConfig.INSTANCE.putSignInCardNum(info.chat_card_num);
                    if (mListener != null) {
                        if (mListener instanceof InputLayout) {
                            ((InputLayout) mListener).refreshCheckChatCardView(true);
                        }
                    }
                } catch (Exception e) {
                }

                //is_bind_wx,is_wx_state,click_wx_message,no_click_wx
                if (mChatInfo.is_bind_wx != info.is_bind_wx ||
                        mChatInfo.is_wx_state != info.is_wx_state ||
                        !g0_2.a(mChatInfo.click_wx_message, info.click_wx_message) ||
                        !g0_2.a(mChatInfo.no_click_wx, info.no_click_wx)) {
                    mChatInfo.is_bind_wx = info.is_bind_wx;
                    mChatInfo.is_wx_state = info.is_wx_state;
                    mChatInfo.click_wx_message = info.click_wx_message;
                    mChatInfo.no_click_wx = info.no_click_wx;

                    needChange = true;
                }
                // The reply uses other names: is_photo_click maps to is_private_photo_man,
                // photo_count_all to the count, photo_count_ask to cur, and alert_photo_click to
                // the alert text.
                if (mChatInfo.is_private_photo_man != info.is_photo_click ||
                        mChatInfo.is_private_photo_count != info.photo_count_all ||
                        !g0_2.a(mChatInfo.is_private_photo_alert, info.alert_photo_click) ||
                        mChatInfo.is_private_photo_cur != info.photo_count_ask
                ) {
                    mChatInfo.is_private_photo_man = info.is_photo_click;
                    mChatInfo.is_private_photo_count = info.photo_count_all;
                    mChatInfo.is_private_photo_cur = info.photo_count_ask;
                    mChatInfo.is_private_photo_alert = info.alert_photo_click;

                    needChange = true;
                }
                // The gift group maps is_gift_show, is_gift_click, gift_all, alert_gift_click and
                // gift_num onto the is_ask_gift fields.
                if (mChatInfo.is_ask_gift_show != info.is_gift_show ||
                        mChatInfo.is_ask_gift_click != info.is_gift_click ||
                        mChatInfo.is_ask_gift_count != info.gift_all ||
                        !g0_2.a(mChatInfo.is_ask_gift_alert, info.alert_gift_click) ||
                        mChatInfo.is_ask_gift_cur != info.gift_num
                ) {
                    mChatInfo.is_ask_gift_show = info.is_gift_show;
                    mChatInfo.is_ask_gift_click = info.is_gift_click;
                    mChatInfo.is_ask_gift_count = info.gift_all;
                    mChatInfo.is_ask_gift_alert = info.alert_gift_click;
                    mChatInfo.is_ask_gift_cur = info.gift_num;

                    needChange = true;
                }

                // Rebuilds only on change, so a reply that matches mChatInfo leaves the current
                // buttons untouched.
                if (needChange) {
                    init(mChatInfo);
                }
            }
        });
    }
}
