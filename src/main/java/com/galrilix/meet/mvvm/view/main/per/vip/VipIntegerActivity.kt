/*
 * Shows point-priced membership tiers in a three-column grid and exchanges the chosen one through
 * SettingViewModel. initData asks the view model to load tiers, and the vipIntegerData observer
 * refills items, which also backs the adapter, and preselects the first tier. Tapping a row moves
 * the isSelect flag and redraws rows with payload 1. The pay button submits the first selected
 * tier's id, and a codeSendState of 1 shows a toast and closes the screen.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.Commom

@Route(path = "/YFFS/VipIntegerActivity")
class VipIntegerActivity : BaseVmActivity<SettingViewModel>(R.layout.activity_vip_girl) {

    /**
     * Backs the grid adapter, which reads isSelect from these objects; both the activity and the
     * adapter index into it by position.
     */
    var items: MutableList<VipIntegerBean.Data> = mutableListOf()

    private fun onPriceLoaded(bean: VipIntegerBean?) {
        // Accepts only a response with exactly three prices; a null bean, a null price or any
        // other count returns early and leaves the current grid and selection unchanged. The first
        // price is marked selected before the list is replaced.
        if (bean == null || bean.price?.size != 3) return
        bean.price[0].isSelect = true
        items.clear()
        items.addAll(bean.price)
        findViewById<RecyclerView>(com.galrilix.meet.R.id.rv_list).adapter?.notifyDataSetChanged()
    }

    private fun onExchangeResult(it: Int?) {
        if (it == 1) {
            Commom.toast("兑换成功")
            finish()
        }
    }

    private fun onBackClick(it: View) {
        finish()
    }

    private fun onAgreementClick(it: View) {
        RouterManager.h5Activity(
            this,
            "app/protocol/index.html",
            "用户充值协议",
            "",
            0,
            type = "3"
        )
    }

    private fun onPayClick(it: View) {
        exchangeSelected()
    }

    private fun exchangeSelected() {
        // Since onPriceLoaded preselects the first tier, null here mostly means no three-tier
        // response has been accepted yet.
        val selected = items.firstOrNull { it.isSelect }
        if (selected == null) {
            Commom.toast("请选择档位")
            return
        }
        mViewModel!!.submitInviteId(selected.id)
    }

    override fun initData() {
        mViewModel!!.loadVipIntegers()
    }

    override fun initObserver() {
        mViewModel!!.vipIntegerData.observe(this) { it ->
            onPriceLoaded(it)
        }
        // Only 1 counts as success; any other value, including null, leaves the screen open
        // without a message.
        mViewModel!!.codeSendState.observe(this) {
            onExchangeResult(it)
        }
    }

    override fun initView() {
        // 沉浸式状态栏设置
        ImmersionBar.with(this)
            .i(false)
            .M(true)
            .K(R.color.white)
            .c0(R.color.transparent)
            .e0(true)
            .C()

        findViewById<ImageView>(com.galrilix.meet.R.id.iv_back).setOnClickListener { onBackClick(it) }
        findViewById<RecyclerView>(com.galrilix.meet.R.id.rv_list).run {
            layoutManager = GridLayoutManager(this@VipIntegerActivity, 3)
            adapter = object : BaseQuickAdapter<VipIntegerBean.Data, BaseViewHolder>(
                R.layout.item_rv_vip_girl_new, items
            ) {
                init {
                    // Every flag is cleared first so at most one tier stays selected; a position
                    // outside items lands in the catch with no tier selected.
                    setOnItemClickListener { itq, _, layoutPosition ->
                        items.forEach {
                            it.isSelect = false
                        }
                        try {
                            items[layoutPosition].isSelect = true
                            // Payload 1 sends each row to the three-argument convert, which
                            // redraws only the selection styling instead of rebinding the texts.
                            itq.notifyItemRangeChanged(0, items.size, 1)
                        } catch (e: Exception) {

                        }
                    }
                }

                override fun convert(holder: BaseViewHolder, item: VipIntegerBean.Data) {
                    holder
                        .setText(R.id.tv, "${item.member_day}天")
                        .setText(R.id.tv1, "${item.dis_price}积分")
                    // Visibility is set in both branches because rows are recycled and would
                    // otherwise keep a previous tier's badge.
                    if (item.is_dis == "2") {
                        holder.setVisible(R.id.tv_best, true)
                    } else {
                        holder.setVisible(R.id.tv_best, false)
                    }
                    updateSelected(holder, item.isSelect)
                }

                override fun convert(
                    holder: BaseViewHolder, item: VipIntegerBean.Data, payloads: List<Any>
                ) {
                    // Payloads other than 1 are ignored, so an unknown payload leaves the row as
                    // it was drawn.
                    payloads.forEach { payload ->
                        when (payload) {
                            1 -> {
                                updateSelected(holder, item.isSelect)
                            }
                        }
                    }
                }

                // Each branch sets both background and text colour, so a recycled row never keeps
                // another tier's highlight.
                fun updateSelected(holder: BaseViewHolder, isSelected: Boolean) {
                    if (isSelected) {
                        holder.itemView.findViewById<View>(R.id.cl)
                            .setBackgroundResource(R.drawable.shape_shadow_c28e50)
                        holder.itemView.findViewById<TextView>(R.id.tv)
                            .setTextColor(Color.parseColor("#E4A962"))
                    } else {
                        holder.itemView.findViewById<View>(R.id.cl)
                            .setBackgroundResource(R.drawable.shape_shadow_b3e6e8ea)
                        holder.itemView.findViewById<TextView>(R.id.tv)
                            .setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
        }

        findViewById<TextView>(com.galrilix.meet.R.id.tv_agreement_2).setOnClickListener { onAgreementClick(it) }
        findViewById<TextView>(com.galrilix.meet.R.id.tv_pay).setOnClickListener { onPayClick(it) }
    }

}
