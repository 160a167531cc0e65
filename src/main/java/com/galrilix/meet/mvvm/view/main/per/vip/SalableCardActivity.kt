/*
 * Shows a chat-card purchase screen. initData loads the card tiers into cardList, which is the
 * same list the three-column grid adapter shows. The tier with is_default == 1 counts as selected,
 * and tapping a cell moves that mark. The WeChat and Alipay channels are shown or hidden from
 * stored values, and the first visible one is pre-selected. The pay button sends the marked tier
 * and the selected channel to SalableCardModel.payVip. Payment outcomes arrive through
 * PayResultsListener, registered in initView and removed in onDestroy.
 */
package com.galrilix.meet.mvvm.view.main.per.vip

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.e_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.g_2
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.bean.SalableCardBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.inter.PayResultsListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.SalableCardModel
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.hwangjr.rxbus.RxBus
import kotlin.math.roundToInt

@Route(path = "/YFFS/SalableCardActivity")
class SalableCardActivity : BaseActivity(R.layout.activity_salable_card, false), PayResultsListener {

    /**
     * Created in initView; showCardInfo calls it with ?. so an early load result cannot crash.
     */
    private var adapter: BaseQuickAdapter<SalableCardBean.ListAllDTO, BaseViewHolder>? = null
    /**
     * This list instance is handed to the adapter, so it must be changed in place (clear/addAll)
     * and followed by a notify; assigning a new list would leave the grid showing the old one.
     */
    val cardList = mutableListOf<SalableCardBean.ListAllDTO>()

    override fun initView() {
        // Paired with the removal in onDestroy so pay callbacks do not reach a destroyed screen.
        PayListenerUtils.addPayResultListener(this)
        g_2.o0(this).i(false).M(true).K(R.color.white).c0(R.color.transparent)
            .e0(true).C()
        findViewById<View>(id.v_status_height)?.let { it.layoutParams.height = e_2.e() }
        // The ASJY package variant swaps three text colours; the adapter below applies the same
        // check to selected cells.
        if (AppConstants.pName() == AppConstants.MAJIA.ASJY) {
            findViewById<TextView>(id.tv_card_describe).setTextColor(
                ContextCompat.getColor(
                    this@SalableCardActivity,
                    com.evtevex.utils.R.color.c_ffba2f
                )
            )
            findViewById<TextView>(id.tv_describe).setTextColor(
                ContextCompat.getColor(
                    this@SalableCardActivity,
                    com.evtevex.utils.R.color.c_e09e1b
                )
            )
            findViewById<TextView>(id.tv_agreement_2).setTextColor(
                ContextCompat.getColor(
                    this@SalableCardActivity,
                    com.evtevex.utils.R.color.c_ffc544
                )
            )
        }
        findViewById<RecyclerView>(id.recycler).layoutManager =
            GridLayoutManager(this@SalableCardActivity, 3)
        adapter = object :
            BaseQuickAdapter<SalableCardBean.ListAllDTO, BaseViewHolder>(R.layout.item_salable_card_vip, cardList) {
            init {
                setOnItemClickListener { adapter, _, position ->
                    onAdapterItemClick(adapter, position)
                }
            }

            private fun onAdapterItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
                try {
                    if (cardList.size > 0) {
                        for (i in cardList.indices) {
                            // Keeps exactly one tier marked; tapping position 2 in a four-card
                            // list leaves is_default as 0,0,1,0.
                            cardList[i].is_default = if (i == position) 1 else 0
                        }
                    }
                    // Reports a 1-based position (tap at 0 sends "1"), matching the count that
                    // initData reports for the default tier.
                    BuryingPointManager.basePoint("u_Chat_card_type", 0, (position + 1).toString())
                    // A full refresh is needed because the previously selected cell must also
                    // redraw.
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                }
            }

            override fun convert(holder: BaseViewHolder, item: SalableCardBean.ListAllDTO) {
                // The price must parse as a float; it is then rounded to a whole number, so "29.9"
                // shows as 30.
                holder.setText(R.id.tv_price, item.price.toFloat().roundToInt().toString())
                    .setText(R.id.tv_day, "${item.timer}天")
                // The selected cell gets a different background; price and sign colours below
                // follow the same is_default test.
                holder.setBackgroundResource(
                    R.id.v_bg,
                    if (item.is_default == 1) com.evtevex.utils.R.drawable.shape_8_884fff else com.evtevex.utils.R.drawable.shape_8_f6f6fa
                )
                holder.setTextColor(
                    R.id.tv_price_sign,
                    ContextCompat.getColor(
                        context,
                        if (item.is_default == 1) (if (AppConstants.pName() == AppConstants.MAJIA.ASJY) com.evtevex.utils.R.color.c_ffc544 else com.evtevex.utils.R.color.c_884FFF) else com.evtevex.utils.R.color.c_1c182e
                    )
                )
                holder.setTextColor(
                    R.id.tv_price,
                    ContextCompat.getColor(
                        context,
                        if (item.is_default == 1) (if (AppConstants.pName() == AppConstants.MAJIA.ASJY) com.evtevex.utils.R.color.c_ffc544 else com.evtevex.utils.R.color.c_884FFF) else com.evtevex.utils.R.color.c_1c182e
                    )
                )
            }
        }
        findViewById<RecyclerView>(id.recycler).adapter = adapter
        findViewById<TextView>(id.tv_agreement_2).setOnClickListener {
            // Opens the recharge agreement page in the in-app web screen.
            RouterManager.h5Activity(
                this@SalableCardActivity,
                "app/protocol/index.html",
                "用户充值协议",
                "", 0, null, "3"
            )
        }
        setupPayChannels()
    }

    private fun setupPayChannels() {
        // A stored value below 1 keeps the matching pay channel available
        val showWechat = b0_2.c().f("C60b1b7d79e1da") < 1
        val showAlipay = b0_2.c().f("C60e6bcabbd136") < 1
        // With at least one channel available, each visible row gets a click handler and one is
        // pre-selected.
        if (showWechat || showAlipay) {
            findViewById<ConstraintLayout>(id.cl_wei).visibility = if (showWechat) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(id.cl_alipay).visibility = if (showAlipay) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(id.cl_wei).setOnClickListener { v ->
                selectWeiPay()
            }
            findViewById<ConstraintLayout>(id.cl_alipay).setOnClickListener { v ->
                selectAlipay()
            }
            // WeChat is preferred when both are visible; performClick runs the handler, so it sets
            // the check images and also sends the channel tracking event.
            if (findViewById<ConstraintLayout>(id.cl_wei).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(id.cl_wei).performClick()
            } else if (findViewById<ConstraintLayout>(id.cl_alipay).visibility == View.VISIBLE) {
                findViewById<ConstraintLayout>(id.cl_alipay).performClick()
            }
        } else {
            // With both channels hidden, neither check image is selected.
            findViewById<ConstraintLayout>(id.cl_wei).visibility = View.GONE
            findViewById<ConstraintLayout>(id.cl_alipay).visibility = View.GONE
        }
        // The pay button is wired whether or not any channel is shown.
        findViewById<TextView>(id.tv_open_vip).setOnClickListener { v ->
            payForVip()
        }
    }

    /**
     * The two check images are mutually exclusive; payForVip reads their selected state to choose
     * the channel. The tracking value is "0" for WeChat and "1" for Alipay.
     */
    private fun selectWeiPay() {
        findViewById<ImageView>(id.img_check_wei).isSelected = true
        findViewById<ImageView>(id.img_check_alipay).isSelected = false
        BuryingPointManager.basePoint("u_Chat_card_recharge01", 0, "0")
    }

    private fun selectAlipay() {
        findViewById<ImageView>(id.img_check_wei).isSelected = false
        findViewById<ImageView>(id.img_check_alipay).isSelected = true
        BuryingPointManager.basePoint("u_Chat_card_recharge01", 0, "1")
    }

    private fun payForVip() {
        CheckUtil.checkFastClick()
        // Takes the first tier marked as default; if none is marked, the user is asked to pick a
        // tier.
        val card = cardList.firstOrNull { it.is_default == 1 }
        if (card == null) {
            Commom.toast("请选择档位")
        } else {
            if (findViewById<ImageView>(id.img_check_wei).isSelected) {
                // Channel code "1" is sent for WeChat and "2" for Alipay.
                SalableCardModel.payVip(card, "1", this@SalableCardActivity)
            } else if (findViewById<ImageView>(id.img_check_alipay).isSelected) {
                SalableCardModel.payVip(card, "2", this@SalableCardActivity)
            } else {
                findViewById<TextView>(id.tv_open_vip).visibility = View.GONE
            }
        }
    }

    override fun initData() {
        // The progress dialog is dismissed on success, API error and network error, and also in
        // onPause.
        DialogMaker.showProgressDialog(this@SalableCardActivity)
        SalableCardModel.salableCardList(object : ModelListenerImpl<SalableCardBean?>() {
                override fun onSuccess(beanSalableCard: SalableCardBean?) {
                    DialogMaker.dismissProgressDialog()
                    if (beanSalableCard != null) {
                        cardList.clear()
                        cardList.addAll(beanSalableCard.listAll)
                        // count is the 1-based position of each card, so a default tier in third
                        // place reports "3".
                        var count = 0
                        cardList.forEach {
                            count ++
                            if (it.is_default == 1) BuryingPointManager.basePoint("u_Chat_card_type", 0, count.toString())
                        }
                        showCardInfo(beanSalableCard)
                    }
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onNetError() {
                    super.onNetError()
                    DialogMaker.dismissProgressDialog()
                }
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showCardInfo(card: SalableCardBean) {
        if (!TextUtils.isEmpty(card.describe)) {
            // Strips every plain space character before display; an empty description leaves the
            // layout's text unchanged.
            if (card.describe.contains(" ")) {
                card.describe = card.describe.replace(" ", "")
            }
            findViewById<TextView>(id.tv_describe).text = card.describe
        }
        // Refreshes the grid after cardList was replaced in place.
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        PayListenerUtils.removePayResultListener(this)
    }

    /**
     * Dismisses any progress dialog whenever the screen pauses, in addition to the load and pay
     * callbacks.
     */
    override fun onPause() {
        super.onPause()
        DialogMaker.dismissProgressDialog()
    }

    /**
     * Cancel and failure only dismiss the dialog and show a message; the screen stays open for
     * another try.
     */
    override fun onPayCancel() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(com.evtevex.utils.R.string.str_pay_cancel))
    }

    override fun onPayFailure() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(com.evtevex.utils.R.string.str_pay_fail))
    }

    override fun onPaySuccess(s: String?) {
        b0_2.c().q("sp_key_user_coin_is_cz", "1")
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(com.evtevex.utils.R.string.str_pay_successful))
        // Tells subscribers of "tag_page_me" that a purchase happened; this screen itself stays
        // open after success.
        RxBus.get().post("tag_page_me", false)
    }
}
