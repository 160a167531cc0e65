/*
 * Runs a coin recharge screen: PayViewModel loads pay options and products, and LiveData observers
 * push the results into a three-column grid, the wallet balance, a pay-channel list and a header
 * view. The first selected product that arrives inflates the header, including an optional
 * month-card panel; later ones only rebind its text views. Tapping a grid cell opens the pay
 * dialog through startCoinPay, and checkAgreementAndPay sends the pay request only once the
 * agreement box is ticked. The activity registers itself as a pay listener in initView and
 * unregisters in onDestroy; the success, failure and cancel callbacks close the progress dialog,
 * and success reloads the data through initData.
 */
package com.galrilix.meet.mvvm.view.main.per.pay

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.g0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.view.main.per.setting.ServicesActivity
import com.galrilix.meet.mvvm.vm.PayViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.PayProductListBean
import com.evtevex.utils.bean.PayProductListBean.PayPlatChannel
import com.evtevex.utils.bean.PayProductListBean.ProductListBean
import com.evtevex.utils.bean.PayProductListBean.ProductListBean.MonthCard
import com.evtevex.utils.bean.UserWallet
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.inter.PayResultsListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.PayModel
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import dialog.DialogBuilder
import event.EventCenter

@Route(path = "/YFFS/RechargeActivity")
class RechargeActivity : BaseVmActivity<PayViewModel>(R.layout.activity_per_recharge),
    PayResultsListener, AnyListener {


    /**
     * The helpers receive the activity explicitly and serve as the observer bodies and the dialog
     * entry point.
     */
    companion object {
        @JvmStatic
        fun startCoinPay(
            activity: RechargeActivity,
            pureCoin: Boolean,
            coin: String,
            bean: ProductListBean
        ) {
            // The pureCoin argument is passed as showCoinPayDialog's monthCardMode. The grid click
            // passes agreementChecked right after resetting it, so a grid tap always opens the
            // dialog with monthCardMode false.
            activity.showCoinPayDialog(pureCoin, coin, bean)
        }


        private fun updateProductList(activity: RechargeActivity, list: List<ProductListBean>?) {
            activity.getAdapter().setList(list)
        }

        private fun updateUserWallet(activity: RechargeActivity, wallet: UserWallet?) {
            if (wallet != null) {
                // A null wallet skips both storing the balance under this key and showing it.
                b0_2.c().q("sp_key_user_coin", wallet.goldcoin)
                // The text of tv_2 is what interceptBack returns to the caller as the "data"
                // extra.
                activity.findViewById<TextView>(com.galrilix.meet.R.id.tv_2).setText(wallet.goldcoin)
            }
        }

        private fun updatePayChannels(
            activity: RechargeActivity,
            list: List<PayPlatChannel>?
        ) {
            // A null or empty list keeps the previous channels; a non-empty one replaces them
            // entirely. size > 0 implies the list is non-null, which is what the !! relies on.
            if ((list?.size ?: 0) > 0) {
                activity.getPayPlatChannels().clear()
                activity.getPayPlatChannels().addAll(list!!.toList())
            }
        }

        private fun onSelectedProductChanged(
            activity: RechargeActivity,
            bean: ProductListBean?
        ) {
            // Only the first emission builds the header and clears headerMode; every later
            // emission rebinds the existing header views. A null emission throws on the !!.
            if (activity.isHeaderMode()) {
                activity.addHeaderView(bean!!)
                activity.setHeaderMode(false)
            } else {
                activity.bindProductInfo(bean!!)
            }
        }
    }


    /** 金币文本  */
    private var coinText: String = ""
    /**
     * Filled only by updatePayChannels.
     */
    private val payPlatChannels = mutableListOf<PayProductListBean.PayPlatChannel>()
    private var selectedProduct: ProductListBean? = null
    /**
     * Stays true until the first selected product has built the header.
     */
    private var headerMode = true
    /** 月卡模式  */
    private var monthCardMode = false
    // 头部 View
    private var dayGiveText: TextView? = null
    /**
     * The header view references stay null until addHeaderView runs, and bindProductInfo uses safe
     * calls on them.
     */
    private var payGiveText: TextView? = null
    private var priceText: TextView? = null
    private var preferenceText: TextView? = null
    private var monthCardLayout: ConstraintLayout? = null
    private var monthNameText: TextView? = null
    private var monthTipText: TextView? = null
    private var monthChargeText: TextView? = null
    /**
     * Coin amount from the month card; onPaySuccess shows it in the month-card success dialog.
     */
    private var monthCardCoin: String? = null
    private var monthCard: MonthCard? = null

    /** 支付弹窗中的自定义View  */
    private var dialogView: View? = null
    /**
     * Reset to false on every grid tap before the dialog opens.
     */
    private var agreementChecked = false
    // 商品列表
    private val productList = mutableListOf<ProductListBean>()
    /**
     * Created on the first getAdapter call and backed by productList.
     */
    private val adapterLazy = lazy {
        val list = getProductList()
        val adapter: BaseQuickAdapter<ProductListBean, BaseViewHolder> = object :
            BaseQuickAdapter<ProductListBean, BaseViewHolder>(R.layout.item_rv_recharge_grid, list) {
            override fun convert(holder: BaseViewHolder, item: ProductListBean) {
                // Activity type "1" shows discount_price instead of price. Type "2" with a
                // day_bili_content that g0_2.e does not reject reveals the describe line and turns
                // the present-coin text orange. Any other item shows its base price.
                val activity_type = item.activity_type
                var price = item.price
                // The defaults are restored on every bind because holders are reused; otherwise a
                // recycled cell would keep the previous item's describe text and orange color.
                holder.setGone(R.id.tv_describe, true)
                holder.setTextColor(
                    R.id.tv_present_coin,
                    ContextCompat.getColor(this@RechargeActivity, com.evtevex.utils.R.color.c_858b98)
                )
                //活动类型，1-活动价，2-比例活动
                if (activity_type == "1") {
                    price = item.discount_price
                } else if (activity_type == "2" && !g0_2.e(item.day_bili_content)) {
                    holder.setGone(R.id.tv_describe, false)
                    holder.setText(R.id.tv_describe, item.day_bili_content)
                    holder.setTextColor(
                        R.id.tv_present_coin,
                        ContextCompat.getColor(this@RechargeActivity, com.evtevex.utils.R.color.c_fd7440)
                    )
                }
                holder.setText(R.id.tv_icon, item.goldcoin)
                    .setText(
                        R.id.tv_money, "￥" + CommonUtil.cent2yuan(price)
                    )
                    .setText(
                        R.id.tv_present_coin,
                        if (g0_2.e(item.addcoin_countent)) "" else item.addcoin_countent
                    )
            }
        }
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Sends a 1-based position, so the third cell reports "3".
                BuryingPointManager.basePoint("u_Coin_recharge_type", 0, (position + 1).toString())
                agreementChecked = false
                selectedProduct = adapter.data[position]
                // coinText is built from price, while checkAgreementAndPay later sends
                // discount_price.
                coinText = CommonUtil.cent2yuan(selectedProduct!!.price)
                startCoinPay(
                    this@RechargeActivity,
                    agreementChecked,
                    coinText,
                    selectedProduct!!
                )
            }

        })
        adapter
    }

    @JvmField
    @Autowired
    var resultCode = 0

    @JvmField
    @Autowired
    var sourceType = 0

    /**
     * Also called after a successful payment to reload the products and the wallet.
     */
    override fun initData() {
        mViewModel!!.loadPayOptions()
        mViewModel!!.loadProductList()
    }

    /**
     * Each observer is bound to this activity's lifecycle and forwards to a companion helper.
     */
    override fun initObserver() {
        mViewModel!!.let {
            it.productList.observe(this) { list -> updateProductList(this, list) }
            it.userWallet.observe(this) { wallet -> updateUserWallet(this, wallet) }
            it.payChannels.observe(this) { list -> updatePayChannels(this, list) }
            it.selectedProduct.observe(this) { bean -> onSelectedProductChanged(this, bean) }
        }
    }

    override fun initView() {
        // Registered here and removed in onDestroy, so the pay callbacks below reach this screen
        // only while it exists.
        PayListenerUtils.addPayResultListener(this)
        initRecyclerView()
        val string = getString(R.string.str_me_recharge_bottom_tips)
        val spannableString = SpannableStringBuilder()
        spannableString.append(string)
        val tips = "联系客服(点我找客服)"
        // The resource string must contain tips, or start is -1 and setSpan fails. If tips starts
        // at index 10, the span covers 10 until 21, its 11 characters.
        val start = string.indexOf(tips)
        val end = start + tips.length
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens a chat with the customer-service IM uid through a router URL, then clears
                // that service's unread marker.
                val url = "yffs://meet.com/YFFS/ChatActivity?uid=${ApiURL.getTenImServiceIM()}&"
                RouterManager.openUrlActivity(url)
                RxBusTags.imNewServiceMsgClear()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Removes the default link underline and leaves the color to the
                // ForegroundColorSpan.
                ds.isUnderlineText = false
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, com.evtevex.utils.R.color.btn_color_main)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val textView = findViewById<TextView>(R.id.tv_customer_service)
        // Without LinkMovementMethod, the ClickableSpan would receive no clicks.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = spannableString
    }

    override fun interceptBack(): Boolean {
        // Hands the injected resultCode and the displayed coin balance back to the caller.
        setResult(resultCode, Intent().putExtra("data", findViewById<TextView>(com.galrilix.meet.R.id.tv_2).text))
        return super.interceptBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // For source types 1 and 2, the floating-window activity is brought back to the front
        // after this screen closes.
        if (sourceType == 1 || sourceType == 2) {
            FloatingWindowManager.getInstance().moveActivityToFront()
        }
        PayListenerUtils.removePayResultListener(this)
    }

    override fun onOkClick(view: View?) {
        // Opens the inventory page with argument 1.
        RouterManager.openInventoryActivity(1)
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(com.galrilix.meet.R.id.rv).let {
            // Three products per row; the header spans above the grid.
            it.layoutManager = GridLayoutManager(this, 3)
            it.adapter = getAdapter()
        }
    }

    /**
     * 检查是否同意充值协议
     *
     * @param view
     * @param pureCoin 是否是购买纯金币
     */
    private fun checkAgreementAndPay(
        dialog: DialogBuilder,
        view: TextView,
        pureCoin: Boolean,
        bean: ProductListBean,
        alipay: Boolean
    ) {
        //判断时候勾选支付协议
        if (!view.isSelected) {
            Commom.toast("请阅读并勾选《充值协议》")
            return
        }
        // The progress dialog is closed by the pay callbacks or by onPause.
        DialogMaker.showProgressDialog(this, false)
        // Sends discount_price, not price; alipay is true for the Alipay button and false for
        // WeChat.
        mViewModel!!.payPram(bean.id, bean.discount_price, 1, alipay, pureCoin)
        // Dismissed only after the request has been issued, so the unchecked path above keeps the
        // dialog.
        dialog.dismiss()
    }

    /**
     * 充值头部信息UI绑定
     *
     * @param bean
     */
    private fun bindProductInfo(bean: ProductListBean) {
        dayGiveText?.text = bean.day_give
        payGiveText?.text = bean.pay_give
        priceText?.text = "￥" + bean.price
        // When g0_2.g accepts forvip, a default VIP bonus line is shown instead.
        preferenceText?.text = if (g0_2.g(bean.forvip))
            "vip至高享10%额外赠送"
        else
            bean.forvip
        // Only a forvip text mentioning customer service turns blue and opens ServicesActivity on
        // click.
        if (!g0_2.g(bean.forvip) && bean.forvip.contains("联系客服")) {
            preferenceText?.let {
                it.setTextColor(ContextCompat.getColor(this, com.evtevex.utils.R.color.c_019fff))
                it.setOnClickListener(View.OnClickListener { v: View? ->
                    CheckUtil.checkFastClick()
                    com.blankj.utilcode.util.a.v(
                        ServicesActivity::class.java
                    )
                })
            }
        }

        //月卡
        val card_info = bean.card_info
        monthCard = card_info
        // The visibility is read back, so a null card_info hides the panel and skips this whole
        // block. monthCard is also kept for the pay dialog.
        monthCardLayout?.setVisibility(if (card_info != null) View.VISIBLE else View.GONE)
        if (monthCardLayout?.getVisibility() == View.VISIBLE) {
            monthCardCoin = card_info.pay_give_coin
            monthNameText?.text = card_info.pay_give
            monthTipText?.text = card_info.day_give
            // Without an expire_time, the button shows the card price; otherwise it shows the
            // renewal label.
            monthChargeText?.text = if (g0_2.g(card_info.expire_time)) "￥" + card_info.price else "续费"
            monthCardLayout?.setOnClickListener { v: View ->
                monthCardMode = true
                BuryingPointManager.basePoint("u_Monthly_card_Source", 1, "2")
                DialogUtils.showMonthDayExpireDialog(
                    this,
                    true,
                    card_info.id,
                    card_info.price,
                    object : PayModel.PayMonthCard {
                        override fun call(
                            type: String,
                            pid: String,
                            mOrder: PayOrder?,
                            payType: String
                        ) {
                            // Only result types "1" and "2" that come with an order are passed to
                            // ReChargeUtils.hike; all others are ignored.
                            if (("1" == type || "2" == type) && mOrder != null) {
                                ReChargeUtils.hike(pid, mOrder, payType)
                            }
                        }
                    })
            }
        }
    }

    /**
     * add Header View
     *
     * @param bean
     */
    private fun addHeaderView(bean: ProductListBean) {
        // Inflated without a parent because the adapter attaches it as a header.
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.item_rv_recharge_header, null, false)
        dayGiveText = view.findViewById(R.id.tv_name)
        payGiveText = view.findViewById(R.id.tv_tip)
        priceText = view.findViewById(R.id.tv_charge)
        preferenceText = view.findViewById(R.id.tv_preference_describe)
        // The click captures the bean from when the header was built; later rebinds do not change
        // what opens.
        view.findViewById<ConstraintLayout>(R.id.cl)
            .setOnClickListener(View.OnClickListener { v: View? ->
                openVipPage(
                    bean
                )
            })
        monthCardLayout = view.findViewById(R.id.cl_month)
        monthNameText = view.findViewById(R.id.tv_name_month)
        monthTipText = view.findViewById(R.id.tv_tip_month)
        monthChargeText = view.findViewById(R.id.tv_charge_month)
        // Bound before the header is attached, so it appears filled in.
        bindProductInfo(bean)
        // Clears any earlier header, so only one is ever present; 0 and 1 are the index and
        // vertical orientation.
        getAdapter().removeAllHeaderView()
        getAdapter().addHeaderView(view, 0, 1)
    }

    fun openVipPage(productListBean: ProductListBean) {
        CheckUtil.checkFastClick()
        BuryingPointManager.basePoint("u_VIP_Source", 1, "5")
        val typer = productListBean.typer
        // typer and member_lev must be numeric strings and are shifted to zero-based values: typer
        // "2" becomes 1.
        val i = typer.toInt() - 1
        val member_lev = productListBean.member_lev
        RouterManager.openVipActivityWithParams(this, 0, i, member_lev.toInt() - 1)
    }

    /**
     * 显示购买支付的弹窗
     *
     * @param monthCardMode
     * @param coin
     */
    private fun showCoinPayDialog(monthCardMode: Boolean, coin: String, bean: ProductListBean) {
        // Stored because onPaySuccess and result read it after the dialog closes.
        this.monthCardMode = monthCardMode
        dialogView = DialogUtils.showCoinPayDialog2(coin, bean, monthCard, this,
            { dialog, view ->
                val pureCoin = dialogView!!.findViewById<ImageView>(R.id.iv_23).isSelected
                val tvAgreementSelect = dialogView!!.findViewById<TextView>(R.id.tv_agreement_select)
                when (view.id) {
                    R.id.tv_agreement_select -> {
                        // Toggles the selected state that checkAgreementAndPay checks.
                        tvAgreementSelect.isSelected = !tvAgreementSelect.isSelected
                    }

                    R.id.tv_agreement ->  //充值协议
                        RouterManager.h5Activity(
                            this,
                            "app/protocol/index.html",
                            "用户充值协议",
                            "",
                            0,
                            type = "3"
                        )

                    R.id.v_alipy -> {
                        BuryingPointManager.basePoint("u_Coin_recharge_type01", 0, "0")
                        checkAgreementAndPay(dialog, tvAgreementSelect, pureCoin, bean, true)
                    }

                    R.id.v_wechat -> {
                        BuryingPointManager.basePoint("u_Coin_recharge_type01", 0, "1")
                        checkAgreementAndPay(dialog, tvAgreementSelect, pureCoin, bean, false)
                    }
                }
            }
        )
    }

    /**
     * 充值支付回调
     */
    override fun onPaySuccess(s: String?) {
        // Marks under this key that a recharge has happened, then posts to the me page.
        b0_2.c().q("sp_key_user_coin_is_cz", "1")
        DialogMaker.dismissProgressDialog()
        EventCenter.getInstance().post("tag_page_me", false)
        // In month-card mode, the success dialog shows monthCardCoin, or "+300金币" when g0_2.g
        // accepts it, and reloads the data from its callback. Otherwise a toast is shown and the
        // data reloads immediately.
        if (monthCardMode) {
            DialogUtils.showMonthSuccessfulDialog(
                this,
                if ((g0_2.g(monthCardCoin))) "+300金币" else monthCardCoin, true,
                object : AnyListener {
                    override fun result(o: Any?) {
                        initData()
                    }
                })
        } else {
            ToastUtils.F(resources.getString(com.evtevex.utils.R.string.str_pay_successful))
            initData()
        }
    }

    override fun onPayFailure() {
        DialogMaker.dismissProgressDialog()
        val coinDialogBean = CoinDialogBean()
        // Queues a coin dialog of type 13 after closing the progress dialog.
        coinDialogBean.dialogType = 13
        DialogUtils.addCoinBean(coinDialogBean)
    }

    override fun onPayCancel() {
        DialogMaker.dismissProgressDialog()
        ToastUtils.F(resources.getString(com.evtevex.utils.R.string.str_pay_cancel))
    }

    override fun onPause() {
        super.onPause()
        // Also dismissed here, so a progress dialog from checkAgreementAndPay does not remain
        // after the screen leaves the foreground.
        DialogMaker.dismissProgressDialog()
    }

    override fun result(any: Any?) {
        // Receiving "13" while in month-card mode replays the month-card panel click, which
        // reopens its purchase dialog.
        if ("13" == any && monthCardMode) {
            monthCardLayout?.performClick()
        }
    }

    //---------------------getter & setter---------------------------------\//
    fun getDialogView(): View? {
        return dialogView
    }

    fun setDialogView(dialogView: View?) {
        this.dialogView = dialogView
    }

    fun getProductList(): MutableList<ProductListBean> {
        return productList
    }

    fun isAgreementChecked(): Boolean {
        return agreementChecked
    }

    fun setAgreementChecked(agreementChecked: Boolean) {
        this.agreementChecked = agreementChecked
    }

    fun getSelectedProduct(): ProductListBean? {
        return selectedProduct
    }

    fun setSelectedProduct(selectedProduct: ProductListBean?) {
        this.selectedProduct = selectedProduct
    }

    fun getCoinText(): String {
        return coinText
    }

    fun setCoinText(coinText: String) {
        this.coinText = coinText
    }

    fun getPayPlatChannels(): MutableList<PayProductListBean.PayPlatChannel> {
        return payPlatChannels
    }

    fun getAdapter(): BaseQuickAdapter<ProductListBean, BaseViewHolder> {
        // The first call here creates the adapter and its click handler.
        return adapterLazy.value
    }

    fun isHeaderMode(): Boolean {
        return headerMode
    }

    fun setHeaderMode(headerMode: Boolean) {
        this.headerMode = headerMode
    }

    fun setMonthCardMode(monthCardMode: Boolean) {
        this.monthCardMode = monthCardMode
    }
    //---------------------getter & setter---------------------------------//
}
