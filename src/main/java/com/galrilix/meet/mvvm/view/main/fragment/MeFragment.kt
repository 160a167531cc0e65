/*
 * Renders the signed-in user's "me" page: profile header, counters, membership badges, a service
 * grid and red-dot hints, with visibility picked per app flavor (AppConstants.pName()), user sex
 * and audit state. initView finds views, wires click handlers and applies flavor rules. initData
 * draws the cached user, asks the view model for fresh data, then attaches the grid. Fresh users
 * come back through userLiveData, are cached in UserManager and redrawn by refreshUserInfo. RxBus
 * events trigger reloads or toggle the service badge, and hasPendingTask and hasUnreadService
 * together decide whether RxBusTags.meUndo or meUndoClear is posted.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.bumptech.glide.Glide
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.databinding.FragmentMeBinding
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.adapter.HomeMeServiceAdapter
import com.galrilix.meet.mvvm.view.main.fragment.me.MeItemView
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity
import com.galrilix.meet.mvvm.vm.MeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.AppConstants.MAJIA
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.TestManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.time.DateUtils
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

class MeFragment : BaseVmFragment<MeViewModel>(), InterHomeFragmentVisibleChange {

    override fun getLayoutId(): Int = R.layout.fragment_me
    override fun isBindingFragment(): Boolean = false
    override fun isNeedReload(): Boolean = true
    override fun isRegisteRxbus(): Boolean = true

    /**
     * Bound on first access through requireView(), so touching it before the fragment has a view
     * throws IllegalStateException.
     */
    private val binding: FragmentMeBinding by lazy { FragmentMeBinding.bind(requireView()) }

    /**
     * This view reference and the ones below are filled by findViewById in initView and stay null
     * if the layout lacks the id, which is why every use goes through ?.
     */
    private var visitorItem: MeItemView? = null

    private var authItem: MeItemView? = null

    private var taskItem: MeItemView? = null

    private var serviceItem: MeItemView? = null

    private var rate1Text: TextView? = null

    private var rate2Text: TextView? = null

    private var salableCardView: View?= null

    private var rechargeView: View?= null

    private var integralView: View?= null

    private var walletView: View?= null

    private var vipView: View?= null

    private var walletLayout: View?= null

    private var recycler: RecyclerView? = null

    /**
     * Set in refreshUserInfo (cleared, then set when approval is unfinished or is_task is "1") and
     * read together with hasUnreadService to choose between RxBusTags.meUndo and meUndoClear.
     */
    private var hasPendingTask = false
    private var hasUnreadService = false

    /**
     * Grid clicks route by bean.type: 0–6 go to view-model actions and 8 is the only type not sent
     * through the view model; 7 and any other type do nothing. setServiceSize and
     * refreshUnreadState edit the same list's size field for types 0, 1 and 6.
     */
    private val serviceAdapter by lazy {
        HomeMeServiceAdapter().apply {
            itemClickListener = { bean ->
                when (bean.type) {
                    0 -> mViewModel!!.openMissionCenter()
                    1 -> mViewModel!!.openAuthenticate()
                    2 -> mViewModel!!.openMissionWhite()
                    3 -> mViewModel!!.openMissionActive()
                    4 -> mViewModel!!.openInviteFriends()
                    5 -> mViewModel!!.openHelpCenter()
                    6 -> mViewModel!!.openServices()
                    8 -> com.blankj.utilcode.util.a.v(SettingSVipActivity::class.java)
                }
            }
        }
    }

    /**
     * Set by the host; refreshUserInfo invokes it with 1 for the friends count, 0 for follows and
     * 2 for fans.
     */
    var visibleChangeCallback: ((Int) -> Unit)? = null

    /**
     * onShow, onHide and onRefresh take no action; reloads reach this page through the tag_page_me
     * RxBus event instead.
     */
    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun onRefresh() {

    }

    /**
     * Must run before refreshUserInfo, which reads the item views found here through ?. calls.
     */
    override fun initView() {
        visitorItem = view?.findViewById(R.id.cl_me_visitor)
        authItem = view?.findViewById(R.id.cl_me_auth)
        taskItem = view?.findViewById(R.id.cl_me_task)
        serviceItem = view?.findViewById(R.id.cl_me_service)
        view?.findViewById<TextView>(R.id.iv_test)
        salableCardView = view?.findViewById(R.id.cl_salable_card)
        rechargeView = view?.findViewById(R.id.cl_recharge)
        integralView = view?.findViewById(R.id.cl_integral)
        walletView = view?.findViewById(R.id.cl_wallet)
        vipView = view?.findViewById(R.id.cl_me_vip)
        walletLayout = view?.findViewById(com.evtevex.utils.R.id.ll_wallet)
        rate1Text = view?.findViewById(R.id.tv_rate_1)
        rate2Text = view?.findViewById(R.id.tv_rate_2)
        recycler = view?.findViewById(R.id.recycler)

        // On the ASJY flavor, for non-testers with the audit switch on, the wallet, invitation,
        // VIP card and visitor rows are hidden.
        if (!AppConstants.IS_TESTER() && AppConstants.pName() == MAJIA.ASJY && AppConstants.auditSwitch()) {
            walletLayout?.visibility = View.GONE
            binding.clMeInvitation.visibility = View.GONE
            vipView?.visibility = View.GONE
            visitorItem?.visibility = View.GONE
        }

        binding.vToolBar.layoutParams.height = e_2.e()

        binding.vProfile.setOnClickListener {
            onProfileClick()
        }

        integralView?.setOnClickListener {
            onIntegralClick()
        }

        walletView?.setOnClickListener {
            onWalletClick()
        }

        view?.findViewById<View>(R.id.tv_me_coin)?.setOnClickListener {
            onCoinClick()
        }

        binding.ivVip.setOnClickListener {
            onBalanceClick()
        }

        binding.tvVipOpen.setOnClickListener {
            onRechargeClick()
        }

        vipView?.setOnClickListener {
            onVipCardClick()
        }

        //邀请
        binding.clMeInvitation.setOnClickListener {
            onMemberClick()
        }

        taskItem?.setOnClickListener {
            onTaskClick()
        }

        binding.cActive.setOnClickListener {
            onVipClick()
        }

        binding.clBai.setOnClickListener {
            onOrderClick()
        }

        authItem?.setOnClickListener {
            onAuthClick()
        }

        binding.cFriend.setOnClickListener {
            onFriendClick()
        }

        binding.cService.setOnClickListener {
            onServiceClick()
        }

        serviceItem?.setOnClickListener {
            onServiceItemClick()
        }

        binding.cSetting.setOnClickListener {
            onSettingClick()
        }

        binding.ivMessage.setOnClickListener {
            onMessageClick()
        }

        salableCardView?.setOnClickListener {
            onSalableCardClick()
        }

        TestManager.showTestView(binding.tvTest)

        // Hidden at setup even though a click listener is attached above; nothing in this class
        // shows it again.
        binding.clSalableCard.visibility = View.GONE

        // MEET/NIGHTLOVE: sex "1" sees only recharge, everyone else sees integral and wallet.
        // FOREGATHER/CITYMET: recharge is hidden only for sex "2", wallet only for sex "1". With
        // no user, sex is null, so MEET shows integral and wallet while CITYMET shows both
        // recharge and wallet.
        when (AppConstants.pName()) {
            MAJIA.MEET,
            MAJIA.NIGHTLOVE -> {
                if (UserManager.getUser()?.sex == "1") {
                    rechargeView?.visibility = View.VISIBLE
                    integralView?.visibility = View.GONE
                    walletView?.visibility = View.GONE
                } else {
                    rechargeView?.visibility = View.GONE
                    integralView?.visibility = View.VISIBLE
                    walletView?.visibility = View.VISIBLE
                }
            }

            MAJIA.FOREGATHER,
            MAJIA.CITYMET -> {
                binding.clRecharge.visibility =
                    if (UserManager.getUser()?.sex == "2") View.GONE else View.VISIBLE
                binding.llWallet.visibility =
                    if (UserManager.getUser()?.sex != "1") View.VISIBLE else View.GONE
            }

            else -> {}
        }

        binding.ivCopy.apply {
            GlideUtil.setTouchDelegate(this, 50)
            setOnClickListener {
                RouterManager.openInventoryActivity(1)
            }
        }
    }

    /**
     * The cached user is drawn first so the page is filled at once. The adapter is attached last,
     * so the sizes that refreshUserInfo already wrote into serviceList show on the first bind.
     */
    override fun initData() {
        refreshUserInfo()
        mViewModel!!.loadUserInfo()
        setupRecycler()
    }

    /**
     * Each result of loadUserInfo arrives here; a null user is ignored by onUserChanged.
     */
    override fun initObserver() {
        mViewModel!!.userLiveData.observe(this) { user ->
            onUserChanged(user)
        }
    }

    /**
     * A payload of true reloads only when the host is MainActivity showing tab index 3, or the
     * host is not MainActivity. Any other payload, including false or a non-Boolean, always
     * reloads.
     */
    @Subscribe(tags = [Tag("tag_page_me")], thread = EventThread.MAIN_THREAD)
    fun refreshUi(b: Any) {
        if (b is Boolean && b) {
            // 当前不在“我的”页时不刷新
            val act = requireActivity()
            if (act is MainActivity && act.getCurrentIndex() != 3) return
        }
        reloadData()
    }

    @Subscribe(tags = [Tag("tag_page_unread_service")], thread = EventThread.MAIN_THREAD)
    fun refreshUnreadState(show: Any) {
        // The unchecked cast throws ClassCastException if the event carries anything but a
        // Boolean.
        val hasUnread = show as Boolean

        // 1. 单个 MeItemView
        if (hasUnread) {
            serviceItem?.showRedDot()
            setServiceSize(6, 1)
            hasUnreadService = true
        } else {
            setServiceSize(6, 0)
            serviceItem?.hideRedDot()
            hasUnreadService = false
        }

        // 2. RecyclerView 版本
        if (recycler != null) {
            // Keeps the index of the last type-6 bean so a single notifyItemChanged redraws it;
            // nothing is notified when no type-6 entry exists.
            var updaterIndex = -1
            serviceAdapter.serviceList.forEach { bean ->
                if (bean.type == 6) {
                    updaterIndex = serviceAdapter.serviceList.indexOf(bean)
                    if (hasUnread) {
                        bean.size = 1
                    } else {
                        bean.size = 0
                    }
                }
            }
            if (updaterIndex != -1) {
                serviceAdapter.notifyItemChanged(updaterIndex)
            }
        }

        // 3. 同样处理顶部的未处理状态
        if (hasUnreadService || hasPendingTask) {
            RxBusTags.meUndo()
        } else {
            RxBusTags.meUndoClear()
        }
    }

    private fun setupRecycler() {
        recycler?.apply {
            // Four columns per row.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = serviceAdapter
        }
    }

    /**
     * Edits matching beans in place without notifying the adapter; the grid redraws them on its
     * next bind or notify.
     */
    private fun setServiceSize(type: Int, size: Int) {
        serviceAdapter.serviceList.forEach { bean ->
            if (bean.type == type) {
                bean.size = size
            }
        }
    }

    /**
     * The user is cached before refreshUserInfo because that method reads UserManager.getUser()
     * and not the argument.
     */
    private fun onUserChanged(user: User?) {
        if (user != null) {
            UserManager.cacheUserInfo(user)
            LocalSpBean.saveImTemplate(user.jargonBean)
            b0_2.c().q("sp_key_user_coin_is_cz", user.is_cz)
            refreshUserInfo()
        }
    }

    /**
     * Thin handlers wired in initView; several buttons share one action: wallet, coin and balance
     * all call openRecharge, while integral and the VIP-open text call openMyEarnings.
     */
    private fun onTaskClick() = mViewModel!!.openMissionCenter()
    private fun onVipClick() = mViewModel!!.openMissionActive()
    private fun onOrderClick() = mViewModel!!.openMissionWhite()
    private fun onAuthClick() = mViewModel!!.openAuthenticate()
    private fun onFriendClick() = mViewModel!!.checkClickOnly()
    private fun onServiceClick() = mViewModel!!.openVisitorList()
    private fun onServiceItemClick() = mViewModel!!.openServices()
    private fun onSettingClick() = mViewModel!!.openHelpCenter()
    private fun onMessageClick() = mViewModel!!.openSettings()
    private fun onSalableCardClick() = mViewModel!!.openSalableCard()
    private fun onProfileClick() {
        // The event is recorded before navigation starts.
        BuryingPointManager.basePoint("u_profile_own",1,"2")
        mViewModel!!.openPersonalInfo()
    }
    private fun onIntegralClick() = mViewModel!!.openMyEarnings()
    private fun onWalletClick() = mViewModel!!.openRecharge()
    private fun onCoinClick() = mViewModel!!.openRecharge()
    private fun onBalanceClick() = mViewModel!!.openRecharge()
    private fun onRechargeClick() = mViewModel!!.openMyEarnings()
    private fun onVipCardClick() = mViewModel!!.openVip()
    private fun onMemberClick() = mViewModel!!.openInviteFriends()

    /**
     * Shows the rate row if it was gone, then formats both strings. A null msg or ans is rendered
     * as the text "null" by String.format.
     */
    fun showRate(msg: String?, ans: String?) {
        if (binding.llTv.visibility == View.GONE) binding.llTv.visibility = View.VISIBLE
        // 设置Text
        rate1Text?.setText(String.format(getString(R.string.home_me_rate_1), msg))
        rate2Text?.setText(String.format(getString(R.string.home_me_rate_2), ans))
    }


    /**
     * Safe to call with no cached user: every field read is null-guarded, and the counters fall
     * back to "0" or blank.
     */
    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        val user = UserManager.getUser()
        val newHeadIcon = InitBean.imgAddPrefix(user?.head_portrait)
        // The avatar reloads only when this key changes, and the key joins the URL and the member
        // flag. For URL a.jpg with is_member "1" the key is "a.jpg1", and losing membership makes
        // it "a.jpg0", which triggers a reload.
        val ico = newHeadIcon + user?.is_member
        if (binding.ivProfile.tag != ico) {
            binding.ivProfile.tag = ico
            Glide.with(requireContext())
                .load(newHeadIcon)
                .centerCrop()
                .error(R.drawable.default_avatar)
                .into(binding.ivProfile)
        }
        // Cleared before the approval and task checks below recompute it.
        hasPendingTask = false

        val userVipTv = view?.findViewById<View>(R.id.tv_vip)
        val vipIamge = view?.findViewById<View>(R.id.iv_vip)

        /*---------------------------------通用的部分-----------------------------------*/

        binding.tvProfileName.text = user?.nickname ?: ""
        binding.tvProfileId.text =
            "${AppConstants.simpleName()}ID：${user?.u_code ?: ""}   ${user?.audit_state ?: ""}"
        binding.tvFriendCount.text = TransDataUtil.str2PositiveIntString(user?.friends_num, "0")
        binding.tvFollowCount.text = TransDataUtil.str2PositiveIntString(user?.follow_num, "0")
        binding.tvFansCount.text = TransDataUtil.str2PositiveIntString(user?.fol_num, "0")
        view?.findViewById<TextView>(R.id.tv_integral_2)?.text = "${user?.integral_score}"

        // 约合钱
        // 各种尺寸
        val parts = "约${user?.integral_tomoney}元"
        val spannable = SpannableString(parts)
        spannable.setSpan(
            AbsoluteSizeSpan(
                k0_2.a().resources.getInteger(R.integer.user_me_fragment_money_side_size),
                true
            ),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.evtevex.utils.R.color.user_me_fragment_money_side_color
                )
            ),
            0,
            1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(
                k0_2.a().resources.getInteger(R.integer.user_me_fragment_money_size),
                true
            ),
            1,
            parts.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.evtevex.utils.R.color.user_me_fragment_money_color
                )
            ),
            1,
            parts.length - 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            AbsoluteSizeSpan(
                k0_2.a().resources.getInteger(R.integer.user_me_fragment_money_side_size),
                true
            ),
            parts.length - 1,
            parts.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    com.evtevex.utils.R.color.user_me_fragment_money_side_color
                )
            ),
            parts.length - 1,
            parts.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvIntegralTomoney.text = spannable

        // Both the coin and balance labels show goldcoin.
        binding.tvMeCoin.text = "${user?.goldcoin}"
        binding.tvBalance.text = "${user?.goldcoin}"

        binding.tvBuddyCount.text = "${user?.look_count ?: 0}"

        // 好友
        binding.tvFriendCount.setOnClickListener2 {
            visibleChangeCallback?.invoke(1)
        }
        // 关注
        binding.tvFollowCount.setOnClickListener2 {
            visibleChangeCallback?.invoke(0)
        }
        // 粉丝
        binding.tvFansCount.setOnClickListener2 {
            visibleChangeCallback?.invoke(2)
        }
        // 访客
        binding.tvBuddyCount.setOnClickListener2 {
            mViewModel!!.openVisitorList()
        }


        // When is_white is "1" the rate row and clBai show, and showRate fills the rate row below.
        binding.llTv.visibility = if ("1" == user?.is_white) View.VISIBLE else View.GONE
        binding.clBai.visibility = if ("1" == user?.is_white) View.VISIBLE else View.GONE

        // Only hides the task entries; no branch here shows them again.
        if ("2" == user?.sex) {
            taskItem?.visibility = View.GONE
            binding.clMeTask.visibility = View.GONE
        }

        if ("1" == user?.is_white) {
            showRate(user.messg, user.ans)
        }

        // Any is_member other than "1", including null, takes the non-member branch. ASJY toggles
        // the tv_vip text and other flavors toggle the iv_vip image.
        if ("1" != user?.is_member) {
            binding.iMember.visibility = View.VISIBLE
            if (AppConstants.pName() == MAJIA.ASJY) {
                userVipTv?.visibility = View.INVISIBLE
            } else {
                vipIamge?.visibility = View.INVISIBLE
            }
            binding.tvVipTime.text = user?.member_name
            if (g0_2.e(user?.endtimer)) {
                binding.tvVipDate.visibility = View.INVISIBLE
            } else {
                binding.tvVipDate.visibility = View.VISIBLE
                binding.tvVipDate.text = user?.endtimer
            }
        } else {
            binding.tvVipDate.visibility = View.INVISIBLE
            binding.iMember.visibility = View.INVISIBLE
            if (AppConstants.pName() == MAJIA.ASJY) {
                userVipTv?.visibility = View.VISIBLE
            } else {
                vipIamge?.visibility = View.VISIBLE
            }
        }

        /*---------------------------------通用的部分-----------------------------------*/



        // 去认证
        if ("2" == user?.approve) {
            authItem?.setDes("已完成")
            setServiceSize(1, 0)
            authItem?.hideRedDot()
        } else {
            authItem?.setDes("去认证")
            val date = b0_2.c().j("sp_key_common_me_auth_show_date")

            if (!g0_2.e(date) && DateUtils.isToday(date, "yyyy-MM-dd")) {
                setServiceSize(1, 0)
                authItem?.hideRedDot()
            } else {
                setServiceSize(1, 1)
                authItem?.showRedDot()
            }
            hasPendingTask = true
        }

        // is_task "1" lights the task dot and type 0 and marks pending.
        if ("1" == user?.is_task) {
            taskItem?.showRedDot()
            setServiceSize(0, 1)
            hasPendingTask = true
        } else {
            taskItem?.hideRedDot()
            setServiceSize(0, 0)
        }

        // Runs after the is_task block and overrides type 0's size for these flavors. MEET lights
        // it by gold_money, and ASJY and NEARBYAPPOINTMENT clear it. hasPendingTask is left as set
        // above.
        when (AppConstants.pName()) {
            MAJIA.MEET -> {
                if (g0_2.e(user?.gold_money)) {
                    taskItem?.setNameDes("")
                    setServiceSize(0, 0)
                } else {
                    setServiceSize(0, 1)
                    taskItem?.setNameDes(user?.gold_money ?: "")
                }
            }
            MAJIA.ASJY -> {
                setServiceSize(0, 0)
                taskItem?.setNameDes("")
            }
            MAJIA.NEARBYAPPOINTMENT -> {
                // 附近约
                setServiceSize(0, 0)
                taskItem?.setNameDes("")
            }
            else -> {}
        }

        if (g0_2.e(user?.look_count)) {
            visitorItem?.setDes("")
        } else {
            visitorItem?.setDes("${user?.look_count}位访客")
        }

        // Publishes the combined hint after both flags are final for this pass.
        if (hasUnreadService || hasPendingTask) {
            RxBusTags.meUndo()
        } else {
            RxBusTags.meUndoClear()
        }

        // The badge is hidden for members. For others it shows the SVIP or VIP icon and the
        // matching nickname color picked by CommonUtils.issVip().
        binding.ivVipBr.visibility = if ("1" == user?.is_member) View.GONE else View.VISIBLE

        if ("1" == user?.is_member) {
            binding.tvProfileName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.evtevex.utils.R.color.tv_color_home_me_name_normal
                )
            )
        } else {
            binding.ivVipBr.setImageResource(
                if (CommonUtils.issVip()) R.mipmap.icon_new_svip else R.mipmap.icon_new_vip
            )
            binding.tvProfileName.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (CommonUtils.issVip()) com.evtevex.utils.R.color.home_message_s_vip_nickname_color else com.evtevex.utils.R.color.home_message_vip_nickname_color
                )
            )
        }

        // Falls back to a fixed label when is_member_chat is empty. Non-empty text is colored
        // c_ff291f on ASJY and c_fd7440 elsewhere, and the fallback is colored c_1c182e.
        binding.tvCsName.text =
            if (!TextUtils.isEmpty(user?.is_member_chat)) user?.is_member_chat else "私信折扣"
        binding.tvCsName.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (!TextUtils.isEmpty(user?.is_member_chat)) if (AppConstants.pName() == MAJIA.ASJY) com.evtevex.utils.R.color.c_ff291f else com.evtevex.utils.R.color.c_fd7440 else com.evtevex.utils.R.color.c_1c182e
            )
        )

    }

    /**
     * Only starts the load; the UI updates once userLiveData emits and onUserChanged runs.
     */
    fun reloadData() {
        mViewModel!!.loadUserInfo()
    }



}
