/*
 * Shows a user's profile page: a collapsing header with a photo pager, follow badge, voice
 * signature and guard avatar, above tabs for dynamics, basic info and, in some cases, a gift wall.
 * The user passed in the "user" argument is only a seed: initBaseView asks UserDetailInfoModel for
 * the full record, and each userInfoLiveData emission runs onUserInfoLoaded, which replaces
 * userInfo and redraws the header, tabs and bottom bar. Follow and unfollow patch userInfo locally
 * after a NetCommon success, while guard requests, activity results and the RxBus refresh tag make
 * the model reload the user. The lazy bindings and tab fragments read userInfo the first time they
 * are touched, and they keep those values afterwards.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.qcloud.meet_tim.uikit.modules.chat.model.ChatInputModel
import com.galrilix.meet.databinding.FragmentUserDetailCopyBinding
import com.galrilix.meet.mvvm.model.UserDetailInfoModel
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.GiftListFragment
import com.galrilix.meet.mvvm.view.main.user_detail.aishang.UserDynamicFragment
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MenuShowBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.databinding.ViewUserDetailHeaderBinding
import com.evtevex.utils.databinding.ViewUserDetailHeaderTitleBinding
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.widget.gridviewpager.CoreViewPagerAdapter
import com.evtevex.utils.widget.headerTitleBinding
import com.evtevex.utils.widget.refreshViewUserDetailHeaderBindingData
import com.evtevex.utils.widget.userHeaderViewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.abs

class UserInfoDetailFragment2 : CoreBaseFragment() {
    private val binding by lazy { FragmentUserDetailCopyBinding.inflate(layoutInflater) }
    /**
     * Built on first access from the userInfo of that moment and from whether it belongs to the
     * signed-in user. Because of the `!!`, it must not be touched before initBaseView has set
     * userInfo. Later reloads reuse this same binding instead of building a new one.
     */
    private val headerBinding: ViewUserDetailHeaderBinding by lazy {
        userHeaderViewBinding(requireActivity(), userInfo!!, UserManager.getUserId() == userInfo!!.uid)
    }
    /**
     * initBaseView touches this right after its null check, so the own-profile flag comes from the
     * argument user, not from the reloaded one.
     */
    private val headerTitleBinding: ViewUserDetailHeaderTitleBinding by lazy {
        headerTitleBinding(requireActivity(), UserManager.getUserId() == userInfo!!.uid)
    }

    private val userDetailModel: UserDetailInfoModel by viewModels()
    private val chatInputModel: ChatInputModel by viewModels()

    /**
     * 用户信息
     */
    private var userInfo: UserInfoBean? = null
    /**
     * Tab labels in page order: latest dynamics, basic info, gift wall. They are handed to
     * CoreViewPagerAdapter together with fragments.
     */
    private val tabTitles = listOf(
        "最新动态",  "基本信息", "礼物墙",
    )


    /**
     * One shared instance. It may appear in the tab list, and onUserInfoLoaded also calls
     * bindUserInfo on it after every reload.
     */
    private val giftWallFragment: GiftListFragment by lazy {
        GiftListFragment.newInstance(userInfo!!)
    }

    /**
     * The gift wall tab is added for your own profile, or when anonymityGift is "0". For example,
     * another user whose anonymityGift is "1" gets only the dynamics and basic info tabs. The list
     * is built once, so a later change to anonymityGift neither adds nor removes the tab.
     * onUserInfoLoaded relies on the dynamics page staying at index 0.
     */
    private val fragments: List<Fragment> by lazy {
        val list = mutableListOf<Fragment>()
        list.add(UserDynamicFragment.newInstance(userInfo!!))
        list.add(UserBaseInfoFragment.newInstance(userInfo!!))
        if (userInfo?.uid == UserManager.getUserId()) {
            list.add(giftWallFragment)
        } else if (userInfo?.anonymityGift == "0") {
            list.add(giftWallFragment)
        }
        list
    }

    private val viewPagerAdapter: CoreViewPagerAdapter by lazy {
        CoreViewPagerAdapter(childFragmentManager, tabTitles, fragments)
    }

    /**
     * This page's own, replaced on every setupPhotoPager call. Each photo page gets only its index
     * into this list.
     */
    private val imagePaths = mutableListOf<String>()

    /**
     * Returns the live list rather than a copy, so each photo page reads its path through the
     * index it was given.
     */
    fun getImagePaths(): List<String> {
        return imagePaths
    }

    companion object {
        /**
         * 创建 fragment 实例
         */
        fun newInstance(bean: UserInfoBean?): UserInfoDetailFragment2 {
            val fragment = UserInfoDetailFragment2()
            val bundle = Bundle()
            // The key "user" must match the lookup in initBaseView. A null bean is stored as is,
            // and initBaseView then closes the activity.
            bundle.putParcelable("user", bean)
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Labels shown by showMoreMenu and rebuilt by refreshMenuItems. showMoreMenu dispatches on
     * these exact strings, so the two methods must use the same text.
     */
    private val menuItems = mutableListOf<String>()

    /**
     * NetCommon reports success as the string "1". Only then is follow set to "1" on the local
     * userInfo, without a reload, and the badge and menu are redrawn. Any other result leaves all
     * state unchanged.
     */
    private fun follow() {
        NetCommon.follow(userInfo?.uid, object : AnyListener {
            override fun result(data: Any?) {
                if ("1" == data) {
                    userInfo!!.follow = "1"
                    refreshFollowIcon(userInfo!!)
                    refreshMenuItems()
                }
            }
        })
    }

    /**
     * Picks the follow badge from follow and follow_me. Example: follow "1" with follow_me "1"
     * gives the mutual icon, and follow "1" with follow_me "0" gives the check icon. A follow
     * value other than "0" or "1" leaves the current background in place.
     */
    private fun refreshFollowIcon(it: UserInfoBean) {
        when (it.follow) {
            "0" -> { //当前未关注用户 follow 0-未关注 1-已关注
                headerBinding.ifvFollow.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_follow_add)
            }
            "1" -> { //当前已关注用户
                when (it.follow_me) { //follow_me 与我的关系 0-否 1-是
                    "1" -> { //互相关注
                        headerBinding.ifvFollow.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_follow_together)
                    }
                    else -> { //只是关注
                        headerBinding.ifvFollow.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_follow_check)
                    }
                }
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupPhotoPager(user: UserInfoBean) {
        // The list holds the avatar first, then each users_photo image, and skips an empty avatar.
        // Pages receive only an index, so imagePaths is replaced before any page is created.
        val fragmentList = mutableListOf<Fragment>()
        val imagePathList = mutableListOf<String>()
        if (!user.head_portrait.isNullOrEmpty()) {
            imagePathList.add(user.head_portrait)
        }
        if (!user.users_photo.isNullOrEmpty()) {
            user.users_photo.forEach {
                imagePathList.add(it.img)
            }
        }
        imagePaths.clear()
        imagePaths.addAll(imagePathList)
        fragmentList.clear()
        for (i in imagePathList.indices) {
            val imageFragment = UsersDynamicImageFragment.newInstance(i)
            imageFragment.view?.setOnClickListener { photoClick(it) }
            fragmentList.add(imageFragment)
        }
        // The counter starts at the first image. For example, an avatar plus three photos shows
        // "1/4".
        headerBinding.ltAddDot.text = "1/" + imagePathList.size
        headerBinding.ifvCoverVp.adapter =
            CoreViewPagerAdapter(childFragmentManager, fragments = fragmentList)
        // Drops the listener added by the previous call. Without this, repeated reloads would
        // stack listeners that each rewrite the counter using their own old list size.
        photoPageListener?.let { headerBinding.ifvCoverVp.removeOnPageChangeListener(it) }
        val pageListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // position is zero-based. Selecting position 2 in a four-image list shows "3/4".
                headerBinding.ltAddDot.text = "" + (position + 1) + "/" + imagePathList.size
            }
        }
        // Kept so that the next call can remove it.
        photoPageListener = pageListener
        headerBinding.ifvCoverVp.addOnPageChangeListener(pageListener)
    }

    private fun showMoreMenu() {
        // The "互关" and "关注" labels both call follow and differ only in wording. Report opens the
        // feedback screen with type "2" and code 311. Blacklist only shows a toast on success and
        // changes neither userInfo nor the menu.
        DialogUtils.showSelectSingleMultiple(requireContext(), menuItems) { str, _ ->
            when (str) {
                "互关" -> { //关注(互关)
                    follow()
                }
                "关注" -> {//单关注
                    follow()
                }
                "举报" -> {//举报
                    RouterManager.feedBackActivity(
                        activity, "", userInfo?.uid, "2", 311
                    )
                }
                "拉黑" -> {//拉黑
                    NetCommon.blacklist(userInfo?.uid, object : AnyListener {
                        override fun result(data: Any?) {
                            if ("1" == data) {
                                ToastUtils.F("已拉黑")
                            }
                        }
                    })
                }
                "取消关注" -> {
                    unfollow()
                }
            }
        }
    }

    private fun unfollow() {
        // Mirror of follow: on the "1" result, follow is set to "0" locally, then the badge and
        // menu are redrawn.
        NetCommon.unfollow(userInfo?.uid, object : AnyListener {
            override fun result(data: Any?) {
                if ("1" == data) {
                    userInfo!!.follow = "0"
                    refreshFollowIcon(userInfo!!)
                    refreshMenuItems()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return with request code 1 reloads the user. resultCode and data are not checked.
        if (requestCode == 1) {
            userDetailModel.getUserInfo(userInfo!!.uid)
        }
    }

    /**
     * 申请守护
     */
    private fun applyGuard(type: String, uid: String) {
        NetCommon.applyGuard(uid, type, object : AnyListener {
            override fun result(data: Any?) {
                // On success, the whole user is reloaded rather than patched, so the guard avatar
                // is redrawn by onUserInfoLoaded.
                if ("1" == data) {
                    userDetailModel.getUserInfo(uid)
                }
            }
        }, 1)
    }

    override fun getBaseLayoutView(): FrameLayout {
        return binding.root

    }

    override fun initBaseView(rootView: View) {
        // Each early return below skips registering every observer and click listener, because the
        // activity is being closed.
        userInfo = arguments?.getParcelable("user")
        if (userInfo == null) {
            Commom.toast("参数错误")
            requireActivity().finish()
            return
        }

        binding.flTitle.addView(headerTitleBinding.root)
        headerTitleBinding.tvUserName.text = userInfo?.nickname ?: ""
        // 获取用户信息
        if (userInfo?.uid != null) {
            userDetailModel.getUserInfo(userInfo!!.uid)
        } else {
            Commom.toast("参数异常")
            requireActivity().finish()
            return
        }
        //可私聊金币
        userDetailModel.chatCardGoldLiveData.observe(this) {
            if ("1" == it.code) {
                if (it.data == null) {
                    headerBinding.layerChatFreely.visibility = View.GONE
                } else {
                    chatCardGoldcate = it.data as ChatcardGoldcateDataBean
                    headerBinding.layerChatFreely.visibility = View.VISIBLE
                }
            } else {
                headerBinding.layerChatFreely.visibility = View.GONE
            }
        }
        // Every message is shown as a toast, and a "0" code additionally opens the recharge page.
        userDetailModel.baseEntity.observe(this) {
            Commom.toast(it.msg)
            if ("0" == it.code) {
                RouterManager.openRechargeActivity(requireActivity(), -1)///充值页面
            }
        }
        userDetailModel.userInfoLiveData.observe(this) { // 用户信息
            onUserInfoLoaded(it)
        }
        chatInputModel.menuLiveData.observe(this) {
            onMenuUpdated(it)
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbarLayout, verticalOffset ->
            onAppBarOffsetChanged(appbarLayout, verticalOffset)
        })
        // A limit of 3 keeps every tab page alive, so switching tabs does not recreate them.
        binding.viewPager.offscreenPageLimit = 3
        // Returns false, so the pager still gets every touch. Only ACTION_DOWN is recorded.
        binding.viewPager.setOnTouchListener { v, event ->
            onListTouched(v, event)
        }
        //守护
        headerBinding.inAvatar.setOnClickListener2 {
            // Guard requests need a non-empty uid and always send type "1".
            if (userInfo?.uid.isNullOrEmpty()) {
                return@setOnClickListener2
            }
            applyGuard("1", userInfo!!.uid)
        }
        //关注点击
        headerBinding.ifvFollow.setOnClickListener2 {
            //关注处理逻辑
            if (userInfo?.follow == "0") { //未关注
                follow()
            } else { //已关注
                // Only "0" counts as not followed. Any other value, including null, takes the
                // unfollow branch.
                unfollow()
            }
        }
        //编辑按钮
        binding.editInfo.setOnClickListener2 {
            // The edit button acts only on your own profile.
            if (userInfo?.uid == UserManager.getUserId()) {
                RouterManager.openPerInfoEditActivity(requireActivity(), userInfo!!)
            }
        }
        //发布动态
        binding.postDyc.setOnClickListener2 {
            RouterManager.openPostDynamicActivity(it.context)
        }
        headerTitleBinding.ifvMore.setOnClickListener {
            onMoreClicked(it)
        }
        //免费私聊
        headerBinding.tvFreelyChat.setOnClickListener {
            freelyChatClick(it)
        }
        //声音播放
        headerBinding.layerVoice.setOnClickListener2 {
            // mediaPlayer stays null until the background preparation in onUserInfoLoaded
            // finishes, so taps before then do nothing.
            if (mediaPlayer == null) return@setOnClickListener2
            if (voicePlaying) { //播放中
                mediaPlayer?.pause()
                // Rewinding after the pause makes the next tap play from the start instead of
                // resuming.
                mediaPlayer?.seekTo(0)
                headerBinding.ifvPlayIcon.setImageResource(com.evtevex.utils.R.mipmap.icon_voice_3)
                headerBinding.viewVoicePlay.setImageResource(com.evtevex.utils.R.mipmap.img_voice_play)
                voicePlaying = false
            } else { //未播放
                mediaPlayer?.start()
                headerBinding.ifvPlayIcon.setImageResource(com.evtevex.utils.R.drawable.anim_voice_palying)
                // The cast expects anim_voice_palying to inflate as an AnimationDrawable, which is
                // started so the icon animates while audio plays.
                val drawable = headerBinding.ifvPlayIcon.drawable
                (drawable as AnimationDrawable).start()
                headerBinding.viewVoicePlay.setImageResource(com.evtevex.utils.R.mipmap.img_voice_pause)
                voicePlaying = true
            }
        }

    }


    /**
     * 更多
     */
    private fun onMoreClicked(it: View) {
        // On another user's profile the button opens the action menu. On your own profile it opens
        // the edit page.
        if (userInfo?.uid != UserManager.getUserId()) {
            showMoreMenu()
        } else {
            RouterManager.openPerInfoEditActivity(requireActivity(), userInfo!!)
        }
    }


    /**
     * 列表按下时记录用户触摸
     */
    private fun onListTouched(it0: View?, it: MotionEvent): Boolean {
        // userTouched is only set here, on a press. It is not cleared in this method.
        if(it.action == MotionEvent.ACTION_DOWN) {
            userTouched = true
        }
        return false
    }

    /**
     * verticalOffset is 0 when expanded and grows more negative as the bar collapses. With
     * totalScrollRange 600, an offset of -600 shows the black back icon and the name. An offset of
     * -300 shows the black icon with the name hidden. An offset of 0 shows the white icon with the
     * name hidden.
     */
    private fun onAppBarOffsetChanged(
        appbarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        if (verticalOffset == 0) {// 展开状态
            headerTitleBinding.backLabel.setImageResource(com.evtevex.utils.R.mipmap.icon_title_back_white)
            headerTitleBinding.tvUserName.alpha = 0F
        } else if (abs(verticalOffset) > appbarLayout.totalScrollRange) {// 收缩状态
            headerTitleBinding.backLabel.setImageResource(com.garsaren.citymet.R.mipmap.icon_title_back_black)
            headerTitleBinding.tvUserName.alpha = 0F
        } else if (abs(verticalOffset) == appbarLayout.totalScrollRange) {
            headerTitleBinding.backLabel.setImageResource(com.garsaren.citymet.R.mipmap.icon_title_back_black)
            headerTitleBinding.tvUserName.alpha = 1F
        } else {//中间状态，完全透明
            headerTitleBinding.backLabel.setImageResource(com.garsaren.citymet.R.mipmap.icon_title_back_black)
            headerTitleBinding.tvUserName.alpha = 0F
        }
    }

    /**
     * 菜单状态更新变化
     */
    private fun onMenuUpdated(it: MenuShowBean?) {
        // INVISIBLE keeps the guard avatar's layout space. A null bean also hides it.
        if (it?.guard_she_open == "1") { //守护开关
            headerBinding.inAvatar.visibility = View.VISIBLE
        } else {
            headerBinding.inAvatar.visibility = View.INVISIBLE
        }
    }

    /**
     * 用户信息更新
     */
    private fun onUserInfoLoaded(it: BaseEntity<*>) {
        // Responses whose code is not "1" are ignored entirely.
        if ("1" == it.code) {
            // From here on, follow and unfollow patch this server copy.
            userInfo = it.data as UserInfoBean?
            if (userInfo?.uid != UserManager.getUserId() && userInfo?.sex == UserManager.getUserSex()) {
                //同性禁止访问
                requireActivity().finish()
                return
            }
            //初始化头部
            binding.flHeader.removeAllViews()
            binding.flHeader.addView(headerBinding.root)
            refreshFollowIcon(it.data as UserInfoBean)
            setupPhotoPager(it.data as UserInfoBean)
            // This runs on each reload but reuses the lazily built fragments and adapter.
            binding.viewPager.adapter = viewPagerAdapter
            binding.tabLayout.setupWithViewPager(binding.viewPager, false)
            //设置声音是否显示
            if (userInfo?.voice_signature.isNullOrEmpty()) {
                headerBinding.layerVoice.visibility = View.GONE
            } else {
                headerBinding.layerVoice.visibility = View.VISIBLE
            }
            //加载语音签名
            if (!userInfo?.voice_signature.isNullOrEmpty()) {
                try {
                    // prepare() blocks until the source is ready, so it runs on GlobalScope's
                    // background dispatcher. The new player is then handed over on the main
                    // thread.
                    GlobalScope.launch {
                        try {
                            val player = MediaPlayer()
                            player.setDataSource(userInfo?.voice_signature)
                            player.prepare()
                            player.setOnCompletionListener { resetVoiceUi() }
                            withContext(Dispatchers.Main) {
                                // If the fragment died during preparation, the new player is
                                // released. Otherwise the old player is released, its playing UI
                                // is reset, and the new one takes its place.
                                if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                    player.release()
                                } else {
                                    mediaPlayer?.release()
                                    if (voicePlaying) resetVoiceUi()
                                    mediaPlayer = player
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                } catch (e: Exception) {
                }

            } else {
                headerBinding.layerVoice.visibility = View.GONE
            }
            //免费私聊
            if (userInfo?.sex == "2") {//女性才进行显示
                if (userInfo?.uid != UserManager.getUserId()) { //不是自己
                    // The chat card price is requested only for female users (sex "2") other than
                    // yourself. The answer arrives in chatCardGoldLiveData.
                    userDetailModel.get1v1ChatcardGoldcate(userInfo!!.uid)
                }
            }
            if (userInfo != null) {
                // The avatar path goes through InitBean.imgAddPrefix before Glide loads it.
                // default_avatar is shown on error.
                val imagePath = InitBean.imgAddPrefix(userInfo!!.head_portrait)
                headerBinding.tvUserName.text = userInfo?.nickname ?: ""
                Glide.with(this)
                    .load(imagePath)
                    .centerCrop()
                    .error(com.garsaren.citymet.R.drawable.default_avatar)

                    .into(headerBinding.ifvHeader)
                refreshMenuItems()
                headerBinding.tvAge.text = "" + userInfo?.age
                //豪
                val contribute_level: Int =
                    userInfo?.contribute_level ?: 0
                val sex = userInfo?.sex ?: "2"
                // The badge needs sex "1", a level above 0 and a riche containing "Lv.". Levels
                // 1–14 and those above 100 keep icon_tuhao_15, 15–29 use _30, 30–44 use _45 and
                // 45–100 use _50. For example, level 32 shows icon_tuhao_45 with the text "V.32".
                if ("1" == sex && contribute_level > 0 && userInfo?.riche?.contains("Lv.") == true) {
                    headerBinding.tvTuhao.visibility = View.VISIBLE
                    var id = com.evtevex.utils.R.mipmap.icon_tuhao_15
                    if (contribute_level in 45..100) {
                        id = com.evtevex.utils.R.mipmap.icon_tuhao_50
                    } else if (contribute_level in 30..44) {
                        id = com.evtevex.utils.R.mipmap.icon_tuhao_45
                    } else if (contribute_level in 15..29) {
                        id = com.evtevex.utils.R.mipmap.icon_tuhao_30
                    }
                    headerBinding.tvTuhao.setBackgroundResource(id)
                    headerBinding.tvTuhao.text = "V.$contribute_level"
                }

                // With no hold_avator, the plain guard background is used. Otherwise the selected
                // background is set and the guard's avatar is loaded into ivGuard1.
                if (userInfo?.hold_avator.isNullOrEmpty()) {
                    headerBinding.inAvatar.setBackgroundResource(com.garsaren.citymet.R.mipmap.bg_guard_normal)
                } else {

                    val headPortrait = InitBean.imgAddPrefix(userInfo?.hold_avator)
                    headerBinding.inAvatar.setBackgroundResource(com.garsaren.citymet.R.mipmap.bg_guard_selected)
                    Glide.with(requireActivity())
                        .load(headPortrait)
                        .centerCrop()
                        .into(headerBinding.ivGuard1)
                }

                headerBinding.tvId.text = "ID:" + userInfo?.u_code
                // The verified label shows only when idcard_auth_state is "2".
                headerBinding.tvVerifyMan.visibility = if (userInfo?.idcard_auth_state == "2") View.VISIBLE else View.GONE
                refreshViewUserDetailHeaderBindingData(headerBinding, userInfo)

                // The bottom action bar is shown only on other users' profiles and is given the
                // reloaded user.
                if (userInfo?.uid != UserManager.getUserId()) { //不是自己
                    binding.uidCusBottom.initUserInfo(userInfo)
                    binding.uidCusBottom.visibility = View.VISIBLE
                } else {
                    binding.uidCusBottom.visibility = View.GONE
                }
                // Pushes the reloaded user into the gift wall, creating it on first call even when
                // it is not one of the tabs.
                giftWallFragment.bindUserInfo(userInfo)
            }

            // The cast relies on the dynamics page being first in fragments. Its list is cleared
            // and loaded again on each reload.
            val fragmentFirst = fragments[0] as UserDynamicFragment
            fragmentFirst.clearData()
            fragmentFirst.loadData(refresh = false, restoreStatus = true)
            if (userInfo?.uid != UserManager.getUserId() && !UserManager.isFemale()) { //不是自己,且自己不是女性时显示菜单
                // The menuShow result comes back through menuLiveData to onMenuUpdated, which
                // shows or hides the guard avatar. It is requested only for other users, and only
                // when the signed-in user is not female.
                chatInputModel.menuShow(
                    userInfo!!.uid
                )
                binding.clMore.visibility = View.VISIBLE
            } else {
                binding.clMore.visibility = View.GONE
            }

            if (userInfo?.uid == UserManager.getUserId()) {
                binding.clMore.visibility = View.VISIBLE
            } else {
                binding.clMore.visibility = View.GONE
            }
        }
    }


    /**
     * Example: another user with follow "0" and follow_me "1" gives ["互关", "举报", "拉黑"]. Another
     * user with follow "1" gives ["取消关注", "举报", "拉黑"]. Your own profile gives ["举报", "拉黑"].
     */
    fun refreshMenuItems() {
        menuItems.clear()
        if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "0") {
            //不是自己
            //是否单向关注
            menuItems.add(0, if (userInfo!!.follow_me == "1") "互关" else "关注")
            menuItems.add("举报")
            menuItems.add("拉黑")
        } else {    //自己，或者已经关注
            if (userInfo?.uid != UserManager.getUserId() && userInfo!!.follow == "1") {
                menuItems.add(0, "取消关注")
            }
            menuItems.add("举报")
            menuItems.add("拉黑")
        }
    }

    /**
     * 点击免费对话
     * @param view View
     */
    private fun freelyChatClick(view: View) {
        val topActivity =
            FProcessUtil.getTopActivity()
        // The dialog opens on the current top activity. title and price are null if the chat card
        // has not loaded yet. Confirming opens the chat card for the uid, or for "" when there is
        // none.
        DialogUtils.chargeChatCard(topActivity, chatCardGoldcate?.title, chatCardGoldcate?.chatcard_price, object : AnyListener {
            override fun result(data: Any?) {
                userDetailModel.open1v1Chatcard(userInfo?.uid ?: "")
            }
        })
    }

    /**
     * 照片点击事件
     * @param view View
     */
    private fun photoClick(view: View) {
    }

    /**
     * Called when playback completes and when a new player replaces one that was playing. It
     * restores the idle icons and clears voicePlaying.
     */
    private fun resetVoiceUi() {
        headerBinding.ifvPlayIcon.setImageResource(com.evtevex.utils.R.mipmap.icon_voice_3)
        headerBinding.viewVoicePlay.setImageResource(com.evtevex.utils.R.mipmap.img_voice_play)
        voicePlaying = false
    }

    /**
     * Any RxBus post with this tag reloads the user on the main thread. The posting side must use
     * the same tag string.
     */
    @Subscribe(tags = [Tag("tag_refresh_user_info_page")], thread = EventThread.MAIN_THREAD)
    fun refreshData1(s: Any) {
        userDetailModel.getUserInfo(userInfo!!.uid)
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    private var chatCardGoldcate: ChatcardGoldcateDataBean? = null
    /**
     * Set by the voice layer click and cleared by resetVoiceUi. It decides whether the next tap
     * pauses or starts playback.
     */
    var voicePlaying = false
    private var mediaPlayer: MediaPlayer? = null
    /**
     * The pager listener added by the most recent setupPhotoPager call, so the next call can
     * remove it.
     */
    private var photoPageListener: ViewPager.OnPageChangeListener? = null
    private var userTouched = false
    override fun onDestroy() {
        super.onDestroy()
        // Stops and frees the ready player. A player still preparing at this point is released by
        // its own coroutine, which checks for the DESTROYED state.
        this.mediaPlayer?.pause()
        mediaPlayer?.release()
    }
}
