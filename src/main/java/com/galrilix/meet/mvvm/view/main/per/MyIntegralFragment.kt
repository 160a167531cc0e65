/*
 * Shows the user's points and earnings figures from a BenifitBean passed in by the hosting
 * activity, plus a VIP entry only for users whose sex value is "2". The view binding is inflated
 * lazily, and its root is the fragment's layout, so the same binding serves both the view setup
 * and later data updates.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.annotation.SuppressLint
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrilix.meet.databinding.FragmentMyIntegralBinding
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.BenifitBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2

/**
 * @desc: 我的积分
 */
class MyIntegralFragment : CoreBaseFragment() {


    private val binding by lazy { FragmentMyIntegralBinding.inflate(layoutInflater) }

    @SuppressLint("SetTextI18n")
    fun bindBenefit(bean: BenifitBean?) {
        // A null bean leaves the previous texts in place; gift_profit_totals is written to two
        // different views.
        if (bean != null) {
            binding.tvIntegralTotals.text = bean.integral_totals
            binding.tvAvailableNums.text = "可提现" + bean.available_nums + "元"
            binding.tvGiftProfit.text = bean.gift_profit_totals
            binding.tvChatUpTotals.text = bean.chat_up_totals
            binding.tvVoiceVideoTotal.text = bean.voice_video_total
            binding.tvGiftProfitTotals.text = bean.gift_profit_totals
        }
    }

    override fun initBaseView(rootView: View) {
        // Sex "2" shows the VIP entry and routes clicks; any other value, null included, hides it.
        if (UserManager.getUserSex() == "2"){
            binding.tvVip.visibility = View.VISIBLE
            binding.tvVip.setOnClickListener2 {
                RouterManager.openVipIntegerActivity()
            }
        }else{
            binding.tvVip.visibility = View.GONE
        }
    }

    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }
}
