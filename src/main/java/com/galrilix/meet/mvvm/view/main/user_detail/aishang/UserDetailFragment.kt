/*
 * Shows one user's profile page. It takes the user from its arguments, reloads the full record
 * through PersonalViewModel, and fills the header, the info rows, the follow button, the title
 * bar, the bottom bar and the tab fragments. refreshPage pushes the current userInfo into every
 * view that displays it. A successful load replaces userInfo and calls refreshPage again; the
 * follow and unfollow callbacks change userInfo.follow and redraw the button. updateFollowState
 * also rebuilds menuItems, and showMoreMenu dispatches on those exact labels. Results from other
 * screens arrive in onActivityResult, where they are applied locally, uploaded or re-posted on
 * RxBus, and an RxBus tag triggers a full reload.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.g0_2
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.appbar.AppBarLayout
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.galrilix.meet.mvvm.view.main.user_detail.info.IAppBarLayout1
import com.galrilix.meet.mvvm.view.main.user_detail.info.UserInfoDetailBottomBtnView
import com.galrilix.meet.mvvm.view.main.user_detail.info.UserInfoDetailHeaderView
import com.galrilix.meet.mvvm.vm.PersonalViewModel
import com.garsaren.citymet.R
import com.evtevex.tablayout.CommonTabLayout
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.OnActivityResultBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.TabEntity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.LMediaPlayerManger
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.widget.TitleMeetView
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView
import e5.j_2

class UserDetailFragment : BaseVmFragment<PersonalViewModel>() {
    /**
     * Set from the "user" argument in onCreate, replaced on load success by setUserInfoOrDefault
     * and by result code 303. openEditPage, updateFollowState and the follow callbacks dereference
     * it with !!, so they require it to be set.
     */
    var userInfo: UserInfoBean? = null
    /**
     * Set in initView from a uid comparison; onOffsetChanged uses it to pick title icons and
     * onOkClick uses it to pick the action.
     */
    private var isSelf = false
    var headerView: UserInfoDetailHeaderView? = null
        private set
    private lateinit var tabTitles: java.util.ArrayList<TabEntity>
    /**
     * Rebuilt on each buildFragments call; it is null whenever userInfo is null, so refreshPage
     * skips it then.
     */
    private var giftListFragment: GiftListFragment? = null
    /**
     * Filled by the chatCardGoldLiveData observer; its title and price go into the charge dialog
     * opened from tv_freely_chat, and both are null until a template arrives.
     */
    private var chatCardData: ChatcardGoldcateDataBean? = null
    private val adapter = MultiTypeAdapter()
    val fragments = java.util.ArrayList<Fragment>()
    private val personBaseFragment: PersonBaseFragment = PersonBaseFragment()
    /**
     * A second, fragment-scoped ViewModel that handles only the chat card template and open
     * requests, separate from mViewModel, which loads the user.
     */
    private val detailModel: UserDetailInfoModel by viewModels()
    /**
     * initData can run many times through the refresh tag. This flag makes the two LiveData
     * observers register only once; otherwise every reload would add another observer, and each
     * toast or recharge jump would repeat.
     */
    private var resultObserversAdded = false

    /**
     * NetCommon reports back with an Any. Only the string "1" counts as success, and only then is
     * the local follow flag set and the button redrawn; any other result leaves the state
     * untouched.
     */
    private fun follow() {
        NetCommon.follow(userInfo?.uid, object : AnyListener {
            override fun result(o: Any) {
                if ("1" == o) {
                    userInfo!!.follow = "1"
                    updateFollowState()
                }
            }
        })
    }

    /**
     * Passes state and uid straight to applyGuard. guardCallback receives the same state and uid
     * plus this fragment, and the trailing 1 is forwarded as given.
     */
    private fun requestGuard(state: String, uid: String) {
        NetCommon.applyGuard(uid, state, guardCallback(state, this, uid), 1)
    }

    /**
     * Mirrors follow: only a "1" result flips the local flag to "0" and redraws the button and
     * menu.
     */
    private fun unfollow() {
        NetCommon.unfollow(userInfo?.uid, object : AnyListener {
            override fun result(o: Any) {
                if ("1" == o) {
                    userInfo!!.follow = "0"
                    updateFollowState()//刷新更多按钮
                }
            }
        })
    }


    /**
     * 上传文件
     *
     * @param srcFileName 文件名
     * @param requestCode requestCode
     */
    private fun uploadFile(srcFileName: String, requestCode: Int) {
        // The progress dialog shown here is dismissed in the imageLiveData observer set up in
        // initObserver.
        DialogMaker.showProgressDialog(requireContext(), false)
        WcsUpLoadFileHelper.upload(requireContext(), srcFileName, uploadFileCallback(requestCode, this))
    }

    //初始化监听
    private fun initClickListeners() {
        // Both views are looked up through the nullable view, so nothing is wired if this runs
        // before the view exists.
        view?.findViewById<TextView>(R.id.tv_1)?.setOnClickListener {
            CheckUtil.checkFastClick()
            openEditPage()
        }
        view?.findViewById<TextView>(R.id.tv_2)?.setOnClickListener {
            CheckUtil.checkFastClick()
            // Request code 305 matches the result branch in onActivityResult that prepends the new
            // moment's images to users_dynamic.
            RouterManager.openPiazzaDynamicSendActivity(
                FProcessUtil.getTopActivity(), 305
            )
        }
    }

    /**
     * Rebuilt by updateFollowState and shown by showMoreMenu. The labels are matched literally
     * there, so any change to a label must be made in both places.
     */
    private val menuItems: MutableList<String> = ArrayList()

    /**
     * 设置Tab对应的Fragment
     */
    private fun buildFragments(): ArrayList<Fragment> {
        // Clearing first keeps repeated calls from stacking duplicates. The order is dynamic, base
        // info, then gift, which lines up with the tab titles set in initView; with a null
        // userInfo only personBaseFragment is added.
        fragments.clear()
        userInfo?.let {
            val dynamicFragment = UserDynamicFragment.newInstance(it)
            if (null != dynamicFragment) {
                fragments.add(dynamicFragment)
            }
        }
        fragments.add(personBaseFragment)
        giftListFragment = if (userInfo == null) {
            null
        } else {
            GiftListFragment.newInstance(userInfo!!)
        }
        if (giftListFragment != null) {
            fragments.add(giftListFragment!!)
        }
        return fragments
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(bean: UserInfoBean?) {
        requireView().findViewById<TextView>(R.id.tv_name).text = TransDataUtil.str2NoneNulStr(bean?.nickname)

        // Each badge shows only when its state is exactly "2"; any other value, or a null bean,
        // hides it.
        requireView().findViewById<TextView>(R.id.tv_real_idcard).visibility = if ("2" == bean?.realperson_auth_state) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_real_name).visibility = if ("2" == bean?.idcard_auth_state) View.VISIBLE else View.GONE


        requireView().findViewById<TextView>(R.id.tv_sex_age).text = TransDataUtil.str2NoneNulStr(bean?.age)

        // Sex "1" gets the man background and "2" the woman background; any other value, including
        // null, falls back to the man background.
        requireView().findViewById<TextView>(R.id.tv_sex_age).setBackgroundResource(if ("1" == bean?.sex) R.mipmap.icon_gender_bg_man else if ("2" == bean?.sex) R.mipmap.icon_gender_bg_woman else R.mipmap.icon_gender_bg_man)

        requireView().findViewById<TextView>(R.id.tv_detail).text = "ID："+TransDataUtil.str2NoneNulStr(bean?.u_code)
        requireView().findViewById<TextView>(R.id.tv_up_value).text = "心动值: " + TransDataUtil.str2PositiveIntString(bean?.up_value, "0")

        // The guard block appears only for sex "2". The avatar frame and image become INVISIBLE,
        // so they keep their space, while the guardian name becomes GONE.
        requireView().findViewById<ImageView>(R.id.in_avatar).visibility = if (bean?.sex == "2") View.VISIBLE else View.INVISIBLE
        requireView().findViewById<ImageFilterView>(R.id.iv_guard_1).visibility = if (bean?.sex == "2") View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_guardian_name).visibility = if (bean?.sex == "2") View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tv_guardian_name).text = bean?.hold_nickname?:""

        // Tapping the guard frame sends requestGuard with state "1" for the displayed uid; nothing
        // happens while the bean is null.
        requireView().findViewById<ImageView>(R.id.in_avatar).setOnClickListener {
            bean?.let { requestGuard("1", it.uid) }
        }
        // When hold_avator is present, the frame switches to the selected background and the
        // guardian image is loaded; otherwise the frame shows the normal background.
        if (!g0_2.g(bean?.hold_avator)) {
            requireView().findViewById<ImageView>(R.id.in_avatar).setBackgroundResource(R.mipmap.bg_guard_selected)
            ImageLoaderUtils.displayImageBorder(
                requireView().findViewById<ImageFilterView>(R.id.iv_guard_1).context, bean?.hold_avator, requireView().findViewById(R.id.iv_guard_1), 0, 0
            )
        } else {
            requireView().findViewById<ImageView>(R.id.in_avatar).setBackgroundResource(R.mipmap.bg_guard_normal)
        }

        ImageLoaderUtils.displayImageBorder(
            requireView().findViewById<CircleImageView>(R.id.img_header).context, bean?.head_portrait, requireView().findViewById(R.id.img_header), 0, 0
        )

        // The level click handlers are attached only on the viewer's own profile. Both open the
        // same page, and the last argument, "1" for rich and "2" for charm, selects the level
        // type.
        if (bean?.uid == UserManager.getUserId()) {
            requireView().findViewById<TextView>(R.id.tv_rich_level).setOnClickListener {
                RouterManager.h5Activity(
                    null, "app/userAvatar/index.html", "富豪等级", "", 0, null, "1"
                )
            }
            requireView().findViewById<TextView>(R.id.tv_charm_level).setOnClickListener {
                RouterManager.h5Activity(
                    null, "app/userAvatar/index.html", "魅力等级", "", 0, null, "2"
                )
            }
        }
        requireView().findViewById<TextView>(R.id.tv_rich_level).text = bean?.riche
        // The rich level shows only for another user with sex "1"; the charm level is always
        // hidden here, though its text is still set.
        requireView().findViewById<View>(R.id.tv_rich_level).visibility = if ("1" == bean?.sex && bean.uid != UserManager.getUserId()) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.tv_charm_level).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_charm_level).text = bean?.charm

        // The chat-freely layer shows for another user with sex "2". The chatCardGoldLiveData
        // observer also sets this visibility later, and whichever runs last decides.
        if ("2" == bean?.sex && bean.uid != UserManager.getUserId()) {
            requireView().findViewById<Layer>(R.id.layer_chat_freely).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_line).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<Layer>(R.id.layer_chat_freely).visibility = View.GONE
            requireView().findViewById<View>(R.id.v_line).visibility = View.VISIBLE
        }

        // Confirming the dialog calls open1v1Chatcard with the uid, or "" when it is null. The
        // reply comes back through the detailModel.baseEntity observer registered in initData.
        requireView().findViewById<TextView>(R.id.tv_freely_chat).setOnClickListener {
            DialogUtils.chargeChatCard(FProcessUtil.getTopActivity(), chatCardData?.title, chatCardData?.chatcard_price,
                object : AnyListener {
                    override fun result(obj: Any) {
                        detailModel.open1v1Chatcard(if (bean?.uid != null) bean.uid else "")
                    }
                })
        }

    }

    /**
     * A null argument is replaced by a fresh bean that carries only the current user's id, so the
     * page falls back to the viewer's own profile.
     */
    fun setUserInfoOrDefault(userInfo: UserInfoBean?) {
        this.userInfo = userInfo
        if (userInfo == null) {
            this.userInfo = UserInfoBean().apply {
                uid = UserManager.getUserId()
            }
        }
    }


    /**
     * Copies the header's time into signature_time before opening the editor. The editor's result
     * comes back as code 303 and replaces userInfo.
     */
    fun openEditPage() {
        if (userInfo != null) {
            userInfo!!.signature_time = headerView?.getTime()
        }
        RouterManager.openPerInfoEditActivity(requireActivity(), userInfo!!)
    }

    /**
     * Has three cases. For another user with follow "0" and follow_me "1", the button reads "互关"
     * and the menu is ["互关","举报","拉黑"]. With follow "1" and follow_me "1", it reads "好友" and the
     * menu is ["取消关注","举报","拉黑"]. For the viewer's own profile, or any other follow value, the
     * button is hidden and the menu is ["举报","拉黑"].
     */
    fun updateFollowState() {
        menuItems.clear()
        if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "0") {
            if ("1" == userInfo!!.follow_me) {//对方已关注我
                requireView().findViewById<TextView>(R.id.iv_follow).setBackgroundResource(com.evtevex.utils.R.drawable.shape_attention_bg)
                requireView().findViewById<TextView>(R.id.iv_follow).text = "互关"
                requireView().findViewById<TextView>(R.id.iv_follow).setTextColor(
                    ContextCompat.getColor(
                        MeetApplication.getContext(),
                        com.evtevex.utils.R.color.relation_attention_color
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.iv_follow).setBackgroundResource(com.evtevex.utils.R.drawable.shape_attention_bg)
                requireView().findViewById<TextView>(R.id.iv_follow).text = "关注"
                requireView().findViewById<TextView>(R.id.iv_follow).setTextColor(
                    ContextCompat.getColor(
                        MeetApplication.getContext(),
                        com.evtevex.utils.R.color.relation_attention_color
                    )
                )
            }
            requireView().findViewById<TextView>(R.id.iv_follow).visibility = View.VISIBLE
            menuItems.add(0, if (userInfo!!.follow_me != "1") "关注" else "互关")//表示需要显示这个关注按钮
            menuItems.add("举报")
            menuItems.add("拉黑")
            // Returns early because report and block were already added in this branch; falling
            // through would add them twice.
            return
        } else if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "1") {
            if ("1" == userInfo!!.follow_me) {
                requireView().findViewById<TextView>(R.id.iv_follow)
                    .setBackgroundResource(com.evtevex.utils.R.drawable.shape_friend_bg)
                requireView().findViewById<TextView>(R.id.iv_follow).text = "好友"
                requireView().findViewById<TextView>(R.id.iv_follow).setTextColor(
                    ContextCompat.getColor(
                        MeetApplication.getContext(),
                        com.evtevex.utils.R.color.relation_friend_color
                    )
                )
            } else {
                requireView().findViewById<TextView>(R.id.iv_follow).setBackgroundResource(
                    com.evtevex.utils.R.drawable.shape_attentioned_bg
                )
                requireView().findViewById<TextView>(R.id.iv_follow).text = "已关注"
                requireView().findViewById<TextView>(R.id.iv_follow).setTextColor(
                    ContextCompat.getColor(
                        MeetApplication.getContext(), com.evtevex.utils.R.color.relation_attentioned_color
                    )
                )
            }
            requireView().findViewById<TextView>(R.id.iv_follow).visibility = View.VISIBLE
            menuItems.add(0, "取消关注")
        } else {
            requireView().findViewById<TextView>(R.id.iv_follow).visibility = View.GONE
        }
        menuItems.add("举报")
        menuItems.add("拉黑")
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshPage() {
        if (userInfo != null) {
            try {
                updateFollowState()
                // The handler reads follow at click time, so each tap follows or unfollows
                // according to the state left by the last successful callback.
                requireView().findViewById<TextView>(R.id.iv_follow).setOnClickListener {
                    if (userInfo!!.follow == "0") {
                        follow()
                    } else {
                        unfollow()
                    }
                }
            } catch (e: java.lang.Exception) {
            }
        }
        headerView?.bindUserInfo(userInfo)
        bindUserInfo(userInfo)
        personBaseFragment.bindUserInfo(userInfo)
        giftListFragment?.bindUserInfo(userInfo)
        view?.findViewById<UserInfoDetailBottomBtnView>(R.id.uid_cus_bottom)?.bindUserInfo(userInfo)
    }

    @Subscribe(
        tags = [Tag("tag_refresh_user_info_page")],
        thread = EventThread.MAIN_THREAD
    )
    /**
     * Runs on the main thread when "tag_refresh_user_info_page" is posted, which works because
     * isRegisteRxbus returns true; it reloads everything through initData.
     */
    fun refreshData1(obj: Any) {
        initData()
    }

    /**
     * appbar滚动处理
     */
    fun onOffsetChanged(verticalOffset: Int) {
        // Example: an app bar 900 high gives a fading edge of 600; a statusBarHeight of 60 plus a
        // title of 140 gives a top of 200. An offset of 400 yields alpha 1 - 200/400 = 0.5, so the
        // title background alpha is round(127.5) = 128. Offsets at or past 600 give 0, and offsets
        // below 200 give 1.
        val toolBarHeight = requireView().findViewById<AppBarLayout>(R.id.appbarLayout).height
        val headerFadingEdge: Int = toolBarHeight * 2 / 3
        val statusBarHeight: Int = e_2.e()
        val titleHeight: Int = requireView().findViewById<TitleMeetView>(R.id.tmv_title).height
        val top: Int = statusBarHeight + titleHeight
        // The first branch catches every offset at or past the fading edge, so the division only
        // runs when top ≤ offset < edge, where its divisor is positive.
        val alpha: Float = when {
            verticalOffset >= headerFadingEdge -> 0f

            //在标题栏底部与渐变终点之间线性渐变
            verticalOffset >= top -> 1f - (verticalOffset - top).toFloat() / (headerFadingEdge - top)

            else -> 1f
        }
        requireView().findViewById<TitleMeetView>(R.id.tmv_title).setTitleBackgroundAlpha(Math.round(255 * alpha))
        // Above 0.6 the title background is mostly opaque, so the black back, title and action
        // icons are used; otherwise the white ones are.
        if (alpha > 0.6) {
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setCancelIcon(R.mipmap.icon_title_back_black)
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setTitleTextColor(com.evtevex.utils.R.color.c_333333)
            if (isSelf) {
                requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkIcon(com.evtevex.utils.R.mipmap.icon_title_edit_black)
            } else {
                requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkIcon(R.drawable.icon_3dot_black)
            }
        } else {
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setCancelIcon(com.evtevex.utils.R.mipmap.icon_title_back_white)
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setTitleTextColor(R.color.white)
            if (isSelf) {
                requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkIcon(R.mipmap.icon_title_edit_white)
            } else {
                requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkIcon(com.evtevex.utils.R.mipmap.icon_dot3_white)
            }
        }
    }


    /**
     * 加载更多的多选框
     */
    fun showMoreMenu() {
        // Each label built by updateFollowState maps to one action. Blocking shows a toast only on
        // a "1" result, and reporting opens feedback with request code 311, whose result is
        // re-posted to the moments tag.
        DialogUtils.showSelectSingleMultiple(requireContext(), menuItems) { vodInfo, _ ->
            if (vodInfo != null) {
                when (vodInfo) {
                    "取消关注" -> {
                        unfollow()
                    }
                    "关注", "互关" -> {
                        follow()
                    }
                    "拉黑" -> {
                        NetCommon.blacklist(userInfo?.uid, object : AnyListener {
                            override fun result(o: Any) {
                                if ("1" == o) {
                                    ToastUtils.F("已拉黑")
                                }
                            }
                        })
                    }
                    "举报" -> {
                        RouterManager.feedBackActivity(
                            activity, "", userInfo?.uid, "2", 311
                        )
                    }
                }
            }
        }

    }

    override fun initData() {

        // Loads by the current uid, or "" when none is set.
        mViewModel!!.loadUserInfo(if (userInfo?.uid != null) userInfo!!.uid else "",
            object : ModelNetStateListener<UserInfoBean>(mViewModel!!) {
                override fun onApiError(e: ApiException) {
                    // Records an arrival event, own or other, with flag "0" on error; the success
                    // path records the same event with "1".
                    BuryingPointManager.basePoint(
                        if (UserManager.getUserId() == if (userInfo?.uid != null) userInfo!!.uid else "") "u_profile_arrived_own" else "u_profile_arrived",
                        0,
                        "0"
                    )
                    // Code "-10001" shows a dialog with the server message, or "账号异常" when it is
                    // empty, and finishes the activity through the second callback; every other
                    // error goes to the default handling.
                    if (e.code == "-10001") {
                        DialogUtils.showSimpleTrueDialog2(
                            requireActivity(),
                            if (g0_2.e(e.message)) "账号异常" else e.message,
                            "",
                            "确认",
                            true,
                            j_2 { dialog, v ->
                                if (v.id == R.id.tv_true) {
                                    dialog.l()
                                }
                            }) { v_ ->
                            activity?.finish()
                        }
                    } else {
                        super.onApiError(e)
                    }
                }

                override fun onSuccess(bean: UserInfoBean) {
                    BuryingPointManager.basePoint(
                        if (bean.uid == UserManager.getUserId()) "u_profile_arrived_own" else "u_profile_arrived",
                        0,
                        "1"
                    )
                    setUserInfoOrDefault(bean) //更新详情用户对象信息
                    // The chat card template is fetched only for another user with sex "2", the
                    // same condition that shows the chat-freely layer.
                    if ("2" == bean.sex && bean.uid != UserManager.getUserId()) {
                        detailModel.get1v1ChatcardGoldcate(bean.uid)
                    }
                    // Viewing another user whose sex equals the current user's finishes the
                    // activity without refreshing; the return also skips the cache update below.
                    if (userInfo?.uid != UserManager.getUserId() && userInfo?.sex == UserManager.getUserSex()) { //查看列表里非自己是同性 关闭返回上一页
                        requireActivity().finish()
                        return
                    } else { //查看自己或者查看异性
                        refreshPage()
                    }
                    val user = UserManager.getUser()
                    // On the viewer's own profile, the fresh avatar, nickname and u_code are
                    // copied into the cached user so the rest of the app sees them.
                    if (user != null && bean.uid == UserManager.getUserId()) {
                        user.head_portrait = bean.head_portrait
                        user.nickname = bean.nickname
                        user.u_code = bean.u_code
                        UserManager.cacheUserInfo(user)
                    }
                }
            })
        if (resultObserversAdded) return
        resultObserversAdded = true
        //获取1v1聊天卡定价模板 判断是否需要展示畅聊入口
        detailModel.chatCardGoldLiveData.observe(this) { it ->
            val bean = it as BaseEntity<*>
            // The layer shows only when code is "1" and data is non-null; chatCardData is kept
            // then for the charge dialog.
            if ("1" == bean.code) {
                if (bean.data != null) {
                    chatCardData = bean.data as ChatcardGoldcateDataBean?
                    requireView().findViewById<View>(R.id.layer_chat_freely).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.layer_chat_freely).visibility = View.GONE
                }
            } else {
                requireView().findViewById<View>(R.id.layer_chat_freely).visibility = View.GONE
            }
        }
        //提示请求结果
        detailModel.baseEntity.observe(this) {
            val entity: BaseEntity<*> = it as BaseEntity<*>
            Commom.toast(entity.msg)
            // Any message is toasted first; code "0" then opens recharge with -1.
            if ("0" == entity.code) { //余额不足
                RouterManager.openRechargeActivity(requireActivity(), -1)
            }
        }
    }

    override fun initObserver() {

        // Each call installs a fresh MutableLiveData on the view model before observing it. The
        // observer hides the progress dialog and, for a non-empty URL, inserts the photo at index
        // 0, creating the list if needed; it rebinds the header either way.
        mViewModel!!.imageLiveData = MutableLiveData()
        mViewModel!!.imageLiveData!!.observe(this) { it ->
            val img_url = it as String?
            DialogMaker.dismissProgressDialog()
            if (!g0_2.e(img_url)) {
                if (userInfo?.users_photo == null) {
                    userInfo?.users_photo = java.util.ArrayList()
                }
                userInfo?.users_photo?.add(
                    0, PhotoBean().apply {
                        img = img_url
                    }
                )
            }
            headerView?.bindUserInfo(userInfo)
        }
    }

    override fun initView() {
        initClickListeners()//初始化监听
        // headerView must be assigned here, before the refreshPage call at the end of this method
        // binds it.
        headerView = requireView().findViewById(R.id.user_head)
        //添加AppBarLayout的滑动监听器
        requireView().findViewById<AppBarLayout>(R.id.appbarLayout).addOnOffsetChangedListener(
            IAppBarLayout1(this)
        )//appcar滚动监听处理
        //tab
        tabTitles = arrayListOf(
            TabEntity("最新动态"), TabEntity("基本信息"), TabEntity("礼物墙")
        )
        // The three titles are matched by index against the list from buildFragments, whose views
        // go into fl_content.
        requireView().findViewById<CommonTabLayout>(R.id.ctl_im).setTabData(
            tabTitles, activity, R.id.fl_content, buildFragments()
        )

        requireView().findViewById<CommonTabLayout>(R.id.ctl_im).currentTab = 0//默认选中第一个tab
        //判断是自己还是其他用户 显示不同的bottom
        if (userInfo?.uid != UserManager.getUserId()) { //其他人
            isSelf = false
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkType(1)
            requireView().findViewById<LinearLayout>(R.id.cl_more).visibility = View.GONE
            requireView().findViewById<UserInfoDetailBottomBtnView>(R.id.uid_cus_bottom).visibility = View.VISIBLE
            requireView().findViewById<UserInfoDetailBottomBtnView>(R.id.uid_cus_bottom).bindUserInfo(userInfo)
        } else { //自己
            isSelf = true
            requireView().findViewById<TitleMeetView>(R.id.tmv_title).setOkType(1)
            requireView().findViewById<LinearLayout>(R.id.cl_more).visibility = View.VISIBLE
            requireView().findViewById<UserInfoDetailBottomBtnView>(R.id.uid_cus_bottom).visibility = View.GONE
        }
        refreshPage()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_detail
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            // Reads the same "user" key that newInstance writes.
            userInfo = arguments.getParcelable("user")
        }
    }

    companion object {
        fun newInstance(param: UserInfoBean): UserDetailFragment {
            val fragment = UserDetailFragment()
            val args = Bundle()
            args.putParcelable("user", param)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped only when a voice signature exists; onPause likewise only pauses the
        // header's voice then.
        if (userInfo?.voice_signature != null) { //关闭语音标签
            LMediaPlayerManger.getInstance().stopMediaPlayer()
        }
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun onOkClick(v: View) {
        if (isSelf) { //自己
            openEditPage()
        } else { //疑似别人
            showMoreMenu()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is checked before requestCode, so the 3001 image branch runs only when the
        // result code matched none of 303, 309, 304 or 311. Code 303 replaces userInfo with the
        // edited bean, and codes 309, 304 and 311 are re-posted on RxBus tags for other listeners.
        if (resultCode == 303) {
            userInfo = data!!.getParcelableExtra<UserInfoBean>("info")!!
            refreshPage()
        } else if (resultCode == 309) { //转发
            RxBus.get()
                .post(
                    "tag_on_activity_result_user_info", OnActivityResultBean(
                        requestCode, resultCode, data
                    )
                )
        } else if (resultCode == 304 || resultCode == 311) { //转发
            RxBus.get()
                .post(
                    "tag_on_activity_result_user_moments", OnActivityResultBean(
                        requestCode, resultCode, data
                    )
                )
        } else if (requestCode == 3001) {
            if (data != null) {
                val selectList: List<LocalMedia>? = PictureSelector.obtainMultipleResult(data)

                if (selectList == null || selectList.size == 0) {
                    return
                }
                // The path is overwritten in order, so the real path wins over the Android Q path,
                // which wins over the original path; only the first selected item is uploaded.
                if (!TextUtils.isEmpty(selectList.get(0).getAndroidQToPath())) {
                    selectList.get(0).setPath(selectList.get(0).getAndroidQToPath()!!)
                }
                if (!TextUtils.isEmpty(selectList.get(0).getRealPath())) {
                    selectList.get(0).setPath(selectList.get(0).getRealPath()!!)
                }
                val srcFileName = selectList[0].getPath()
                uploadFile(srcFileName, 3001)
            }
        } else if (resultCode == 305 && data != null) {
            var bean = MomentsBean()
            bean = data.getParcelableExtra<MomentsBean>("moment")!!
            // The new moment's images are inserted at the front of users_dynamic, keeping the
            // newest first.
            userInfo!!.users_dynamic.addAll(0, bean.image)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        if (userInfo?.voice_signature != null) {
            headerView?.pauseVoice()
        }
    }
}
