/*
 * Shows a two-tier membership purchase screen: tier 1 and tier 2 each have their own price options
 * and privilege pages, and tabs switch between them. initBaseView reads the starting tier,
 * registers the fragment for payment callbacks and calls initEvent, which requests member info and
 * observes the result. When data arrives, the privilege page lists are filled, then one panel is
 * shown. Each panel copies its tier's prices into the shared priceList that backs the option
 * adapter. The pay buttons read the selected entry from that list and start a payment, and the
 * PayResultsListener callbacks close the progress dialog and report the outcome.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.galrilix.meet.databinding.FragmentVipChargeBinding
import com.galrilix.meet.mvvm.view.main.per.adapter.VipChargeOptionAdapter
import com.galrilix.meet.mvvm.vm.PayViewModel
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.evtevex.utils.R
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.MemberInfoNewBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.inter.PayResultsListener
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.update.DisplayUtils
import com.evtevex.utils.widget.gridviewpager.CoreViewPagerAdapter
import event.EventCenter

class VipChargeFragment : CoreBaseFragment(), PayResultsListener {

    /**
     * Overwritten in initBaseView from the "current_item" argument. A value of 1 opens the tier-2
     * panel and any other value opens tier 1.
     */
    var currentItem = 0//当前选中页（普通会员、vip会员）

    companion object {
        /**
         * Stores the index under "current_item", the key initBaseView reads back.
         */
        fun newInstance(currentItem: Int): VipChargeFragment {
            val fragment = VipChargeFragment()

            val args = Bundle()
            args.putInt("current_item", currentItem)
            fragment.arguments = args

            return fragment
        }
    }

    private val binding by lazy {
        FragmentVipChargeBinding.inflate(layoutInflater)
    }

    private var memberInfo: MemberInfoNewBean? = null

    private val settingViewModel by viewModels<SettingViewModel>()
    private val payViewModel by viewModels<PayViewModel>()

    /**
     * Remembered option index per tier, restored when that tab is shown again. Both start at 1, so
     * the second option is preselected. If a tier has only one option, the pay handlers fall back
     * to its last entry.
     */
    private var vipPosition = 1
    private var svipPosition = 1
    /**
     * The same list instance is handed to the option adapter, so the panels refresh it in place
     * with clear, addAll and notifyDataSetChanged instead of creating a new adapter.
     */
    private val priceList = mutableListOf<MemberInfoNewBean.MemberPriceBean>()

    private val adapter: VipChargeOptionAdapter by lazy {
        VipChargeOptionAdapter(
            priceList
        )
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext()).also {
            it.setOrientation(LinearLayoutManager.HORIZONTAL)
        }
    }

    private val vipPrivilegeList by lazy {
        arrayListOf<VipPrivilegeItemFragment>()
    }

    private val svipPrivilegeList by lazy {
        arrayListOf<VipPrivilegeItemFragment>()
    }

    /**
     * Wraps the privilege lists while they are still empty. Pages are added only when member info
     * arrives.
     */
    private val vipPrivilegeAdapter by lazy {
        CoreViewPagerAdapter(childFragmentManager, lifecycle = null, vipPrivilegeList)
    }

    private val svipPrivilegeAdapter by lazy {
        CoreViewPagerAdapter(childFragmentManager, null, svipPrivilegeList)
    }

    /**
     * The first access to the lazy binding inflates the layout here, and the option list is wired
     * before the view is returned.
     */
    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.apply {
            rvOptionsList.adapter = adapter
            rvOptionsList.layoutManager = layoutManager
        }.root
    }

    override fun initBaseView(rootView: View) {
        arguments?.let {
            // Falls back to 1, the tier-2 panel, when the key is absent.
            currentItem = it.getInt("current_item", 1)
        }

        PayListenerUtils.addPayResultListener(this)
        binding.vpVipPrivilegeList.adapter = vipPrivilegeAdapter
        initEvent()
    }

    private fun initEvent() {
        settingViewModel.loadMemberInfoNew()

        settingViewModel.memberInfoNewData.observe(this) {
            // A null emission is ignored, so the screen keeps whatever it showed before.
            if (it == null) return@observe

            memberInfo = it

            // The privilege pages are built before a panel is shown, because showVipPanel and
            // showSvipPanel size the indicator from these list sizes.
            for (vip in memberInfo!!.vip.data) {
                vipPrivilegeList.add(VipPrivilegeItemFragment(vip))
            }

            for (svip in memberInfo!!.svip.data) {
                svipPrivilegeList.add(VipPrivilegeItemFragment(svip))
            }

            if (currentItem == 1) {
                showSvipPanel()
            } else {
                showVipPanel()
            }
        }

        binding.btnVipType.setOnClickListener {
            // The current option index is stored for the tier that is shown before the VIP list
            // replaces it.
            if (adapter.vipType == 2) {
                svipPosition = adapter.selectedPosition
            } else {
                vipPosition = adapter.selectedPosition
            }

            showVipPanel()
        }

        binding.btnSvipType.setOnClickListener {
            // The index is kept for the tier that is shown and restored when that tab is picked
            // again.
            if (adapter.vipType == 1) {
                vipPosition = adapter.selectedPosition
            } else {
                svipPosition = adapter.selectedPosition
            }

            showSvipPanel()
        }

        binding.tvPayAli.setOnClickListener2 {
            if (priceList.isEmpty()) return@setOnClickListener2

            // Fall back to the last option when the selection is out of range
            val topup = if (priceList.size > adapter.selectedPosition) {
                // Example: with 3 options and selectedPosition 1 the second option is paid for.
                // With selectedPosition 4 the check fails and index 2 is used.
                priceList[adapter.selectedPosition]
            } else {
                priceList[priceList.lastIndex]
            }

            // The final true marks this as the Ali button. The WeChat handler passes false with
            // otherwise identical arguments.
            payViewModel.payPram(topup.id, "", 2, true)
        }

        binding.tvPayWechat.setOnClickListener2 {
            if (priceList.isEmpty()) return@setOnClickListener2

            // Same selection rule as the Ali handler.
            val topup = if (priceList.size > adapter.selectedPosition) {
                priceList[adapter.selectedPosition]
            } else {
                priceList[priceList.lastIndex]
            }

            payViewModel.payPram(topup.id, "", 2, false)
        }

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressed()
        }

        binding.tvVipProtocol.setOnClickListener {
            // Opens the in-app page for the user recharge agreement, titled "用户充值协议".
            RouterManager.h5Activity(
                activity,
                "app/protocol/index.html",
                "用户充值协议",
                "",
                0,
                null,
                "3"
            )
        }
    }

    /**
     * Tab styling and backgrounds change before the null check, so the tier-2 look appears even
     * when member info is missing and only the toast follows.
     */
    private fun showSvipPanel(checkedIndex: Int = svipPosition) {
        adapter.vipType = 2
        // The inactive tab is hidden through alpha only, so it still takes clicks and its listener
        // can switch back.
        binding.btnVipType.alpha = 0f
        binding.btnSvipType.alpha = 1f
        binding.clContent.setBackgroundResource(R.color.c_FFF5F1)
        binding.tvPayWechat.setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_we_chat_pay_btn)
        binding.tvPayAli.setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_ali_pay_btn)

        val svipInfo = memberInfo
        if (svipInfo == null) {
            Commom.toast("获取数据失败")
            return
        }
        svipInfo.apply {
            // The index is set before the list is replaced, so notifyDataSetChanged draws the new
            // options with the restored selection.
            adapter.selectedPosition = checkedIndex
            priceList.clear()
            priceList.addAll(svip.price)
            adapter.notifyDataSetChanged()
            binding.svpMemberAction.setAdapter(svipPrivilegeAdapter)
            binding.svpMemberAction.setVisibility(View.VISIBLE)
            // INVISIBLE keeps the tier-1 pager's layout space, whereas showVipPanel hides this
            // pager with GONE.
            binding.vpVipPrivilegeList.setVisibility(View.INVISIBLE)
        }

        // One 12dp slot per page plus one. Example: 4 pages at density 2 give 5 × 24 = 120 px.
        var width = (svipPrivilegeList.size + 1) * DisplayUtils.dip2px(
            context,
            12f
        )
        binding.indicatorView.layoutParams.width = width
        // The indicator is rebound to whichever pager is visible, so it tracks the current tier's
        // pages.
        binding.indicatorView.bindViewPager(binding.svpMemberAction)
    }

    /**
     * Mirror of showSvipPanel for tier 1, defaulting to the remembered vipPosition.
     */
    private fun showVipPanel(checkedIndex: Int = vipPosition) {
        adapter.vipType = 1
        binding.btnVipType.alpha = 1f
        binding.btnSvipType.alpha = 0f
        binding.clContent.setBackgroundResource(R.color.c_FFF9F0)
        binding.tvPayWechat.setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_we_chat_pay_svip_btn)
        binding.tvPayAli.setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_ali_pay_vip_btn)

        val vipInfo = memberInfo
        if (vipInfo == null) {
            Commom.toast("获取数据失败")
            return
        }
        vipInfo.apply {
            // The selection is restored before the adapter refresh for the same reason as in
            // showSvipPanel.
            adapter.selectedPosition = checkedIndex
            priceList.clear()
            priceList.addAll(vip.price)
            adapter.notifyDataSetChanged()
            binding.vpVipPrivilegeList.setAdapter(vipPrivilegeAdapter)
            binding.svpMemberAction.setVisibility(View.GONE)
            binding.vpVipPrivilegeList.setVisibility(View.VISIBLE)
        }

        var width =
            (vipPrivilegeList.size + 1) * DisplayUtils.dip2px(
                context,
                12f
            )
        binding.indicatorView.layoutParams.width = width
        // The indicator now follows the tier-1 pager instead of the tier-2 one.
        binding.indicatorView.bindViewPager(binding.vpVipPrivilegeList)
    }

    /**
     * Closes the progress dialog shown during payment and reports the cancellation.
     */
    override fun onPayCancel() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(R.string.str_pay_cancel))
    }

    override fun onPaySuccess(coin: String) {
        // Records the "1" flag under this key before any UI feedback.
        SPUtils.getInstance()
            .put("sp_key_user_coin_is_cz", "1")
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(R.string.str_pay_successful))
        // RESULT_OK lets the hosting activity's caller see that the purchase went through.
        requireActivity().setResult(Activity.RESULT_OK)

        // Notifies other screens through EventCenter so they refresh after the purchase.
        EventCenter.getInstance()
            .post("tag_page_me", false)
        EventCenter.getInstance()
            .post("tag_refresh_slide_request_count", "")
    }

    override fun onPayFailure() {
        DialogMaker.dismissProgressDialog()

        val coinDialogBean = CoinDialogBean().apply {
            // No toast here. A dialog description of type 13 is queued through
            // DialogUtils.addCoinBean instead.
            dialogType = 13
        }
        DialogUtils.addCoinBean(coinDialogBean)
    }
}
