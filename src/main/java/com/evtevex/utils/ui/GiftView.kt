/*
 * Gift panel that loads normal and VIP gift categories from locally cached beans into a tab strip
 * and shows the chosen category's gifts in a grid of 8 per page. After construction the host calls
 * initDialog and initData: initData wires the buttons, stores the recipient and fills the intimacy
 * and coin text. Picking a gift or changing the quantity recomputes the intimacy preview as price
 * times count. Send checks that this total fits the coin balance shown in tvCoin, then either
 * sends through IMManager or records a tracking event and opens the recharge dialog. pageTypeIsVip
 * ("0" or "1") decides which tab and category lists both initTab and onTabSelect read.
 */
package com.evtevex.utils.ui

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.g0_2
import com.evtevex.tablayout.CommonTabLayout
import com.evtevex.utils.R
import com.evtevex.utils.bean.GiftTypeBean
import com.evtevex.utils.bean.MsgSendedBean
import com.evtevex.utils.bean.TabEntity
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.inter.IUIKitCallBack1
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.IMManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.widget.CommonPopWindow
import com.evtevex.utils.widget.gridviewpager.GridViewPager

import dialog.DialogBuilder

import listener.OnTabSelectListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 礼物面板
 */
class GiftView : FrameLayout, OnTabSelectListener {

    /**
     * Each shorter constructor passes null attrs and a zero style to the three-argument one, so
     * every path runs the same init block.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Set by initDialog; while null, the dismiss calls after a send do nothing.
     */
    var dialog: DialogBuilder? = null
    /**
     * Read only in sendGiftCheck to choose the recharge-source tracking code; the empty default
     * matches no case, so no event is sent.
     */
    var page = ""

    /**
     * Tab titles for the normal ("0") and VIP ("1") modes, filled once from GiftTypeBean and then
     * kept.
     */
    var types1: MutableList<TabEntity> = ArrayList()
    var types2: MutableList<TabEntity> = ArrayList()
    /**
     * Gift categories for each mode, matched to the tabs by index: tab position N shows category
     * N's gifts.
     */
    var giftList1: MutableList<GiftCategoryEntity> = ArrayList()
    var giftList2: MutableList<GiftCategoryEntity> = ArrayList()
    /**
     * Only "0" and "1" are valid; any other value makes initTab and onTabSelect throw
     * RuntimeException.
     */
    var pageTypeIsVip: String = "0"

    var mToId: String = ""
    var mToName: String = ""

    /**
     * Gifts of the current tab. The selected gift is the first entry whose select flag is true.
     */
    val giftList: MutableList<GiftCategoryEntity.GiftEntity> = ArrayList()

    var tvQmCur: TextView
    var tvQm: TextView
    var tvCoin: TextView
    /**
     * Holds the gift quantity as text. sendGiftCheck parses it as Long, and updateQmGift and the
     * +/- buttons parse it as Int.
     */
    var tvCount: TextView
    var gvp: GridViewPager
    var tab: CommonTabLayout

    var tvTypeNormal: TextView
    var tvTypeVip: TextView

    var vGiftAdd: View
    var vGiftMinus: View
    var tvGiftPreview: TextView

    val contentContainer: ConstraintLayout

    /**
     * Property initializers above this block run first, so the lists already exist when initTab
     * reads them. The listener is attached before initTab so that its own onTabSelect(0) call
     * fills the grid.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_gift, this)
        tvQmCur = findViewById(R.id.tv_qmd_cur)
        tvQm = findViewById(R.id.tv_qmd)
        tvCoin = findViewById(R.id.tv_coin)
        tvCount = findViewById(R.id.tv_count)
        gvp = findViewById(R.id.gp_gift)
        tab = findViewById(R.id.tl_gift_type)
        tvTypeNormal = findViewById(R.id.tv_gift_normal)
        tvTypeVip = findViewById(R.id.tv_gift_vip)
        vGiftAdd = findViewById(R.id.v_gift_add)
        vGiftMinus = findViewById(R.id.v_gift_minus)
        tvGiftPreview = findViewById(R.id.tv_gift_preview)
        contentContainer = findViewById(R.id.content_container)

        tab.setOnTabSelectListener(this)
        initTab(pageTypeIsVip)
    }


    /**
     * Returns early in normal mode, so the tabs are not rebuilt and the grid selection is not
     * reset.
     */
    private fun clickTypeNormal() {
        if (pageTypeIsVip.equals("0")) {
            return
        }
        initTab("0")
        tvTypeNormal.isSelected = true
        tvTypeVip.isSelected = false
    }

    private fun clickTypeVip() {
        // VIP mode cannot be entered while there are no VIP gifts, even if the button is visible.
        if (giftList2.isEmpty()) {
            return
        }
        if (pageTypeIsVip.equals("1")) {
            return
        }
        initTab("1")
        tvTypeNormal.isSelected = false
        tvTypeVip.isSelected = true
    }


    /**
     * Fills the tab and gift lists from local caches only while they are empty. Without a cached
     * GiftTypeBean it returns before the tabs are set, though the mode is already stored. It then
     * shows the mode's titles and selects tab 0.
     */
    private fun initTab(pageTypeIsVip: String) {
        this.pageTypeIsVip = pageTypeIsVip
        var _types2: List<GiftTypeBean.Data>? = null
        // _types2 is only read during the first load of types1. Once types1 has data, types2 is
        // never refilled from the cache.
        if (types1.isEmpty()) {
            val giftTypeBeanLocal = GiftTypeBean.getGiftTypeBean() ?: return
            val _types1 = giftTypeBeanLocal.types1
            if (_types1 != null && !_types1.isEmpty()) {
                val l = _types1.map { TabEntity(it.name) }
                types1.addAll(l)
            }
            _types2 = giftTypeBeanLocal.types2
        }
        if (types2.isEmpty() && _types2 != null && !_types2.isEmpty()) {
            val l = _types2.map { TabEntity(it.name) }
            types2.addAll(l)
        }
        if (giftList1.isEmpty()) {
            val _list =
                GiftCategoryEntity.getGiftListBean()
            if (_list != null && !_list.isEmpty()) {
                giftList1.addAll(_list)
            }
        }
        if (giftList2.isEmpty()) {
            val _list =
                GiftCategoryEntity.getGiftListBeanVip()
            if (_list != null && !_list.isEmpty()) {
                giftList2.addAll(_list)
            }
        }
        // The VIP switch is hidden, but keeps its space, unless both VIP titles and VIP categories
        // exist.
        if (giftList2.isEmpty() || types2.isEmpty()) {
            tvTypeVip.visibility = View.INVISIBLE
        } else {
            tvTypeVip.visibility = View.VISIBLE
        }
        val _typeData = when (pageTypeIsVip) {
            "0" -> {
                types1
            }
            "1" -> {
                types2
            }
            else -> throw java.lang.RuntimeException()
        }
        tab.setTabData(_typeData as ArrayList<TabEntity>)
        tab.currentTab = 0
        // Calling onTabSelect directly keeps the grid in step with tab 0, whether or not the tab
        // widget reports a change for the same index.
        onTabSelect(0)
    }

    private fun refreshGiftList(list: List<GiftCategoryEntity.GiftEntity>) {

        // Every gift is unselected on each refresh, so a selection never carries over between
        // tabs.
        giftList.clear()
        giftList.addAll(list)
        for (giftEntity in giftList) {
            giftEntity.select = false
        }
        // Every grid item click recomputes the intimacy preview from whichever gift is then
        // selected.
        gvp.setPageSize(8).setGridItemClickListener { _, _, _ ->
            updateQmGift()
        }.init(giftList)
    }


    /**
     * Sends entity.num as the amount. typer, 0 when the user's sex is "2" and 1 otherwise, is
     * passed on to IMManager.
     */
    private fun sendGift(
        toId: String,
        model: GiftCategoryEntity.GiftEntity,
        typer: Int,
        count: Long
    ) {
        IMManager.sendGiftMessage(toId, model.id, model.num, object : IUIKitCallBack1 {
            override fun onError(
                module: String?,
                errCode: Int,
                errMsg: String?,
                extraData: Any?
            ) {
                DialogMaker.dismissProgressDialog()
                // Error code 2 with a MsgSendedBean payload closes the panel. After 200 ms on the
                // main thread it shows that bean's title and description in a dialog whose confirm
                // action sends the same gift again.
                if (errCode == 2) {
                    if (extraData != null) {
                        dialog?.dismiss()
                        GlobalScope.launch(Dispatchers.Main) {
                            delay(200)
                            extraData as MsgSendedBean
                            DialogUtils.showProclamationDialog(
                                FProcessUtil.getTopActivity(),
                                true,
                                extraData.title,
                                extraData.describe
                            ) {
                                sendGift(
                                    toId,
                                    model,
                                    if (UserManager.getUser()?.sex == "2") 0 else 1,
                                    count
                                )
                            }
                        }
                    }

                } else {
                    // Shows errMsg when g0_2.e rejects it, and the generic "send failed" text
                    // otherwise.
                    if (g0_2.e(errMsg)) {
                        Commom.toast("发送失败")
                    } else {
                        Commom.toast(errMsg!!)
                    }
                }
            }

            override fun onSuccess(data: Any?) {
                Commom.toast("发送成功")
                DialogMaker.dismissProgressDialog()
                // On success the progress dialog and the panel's dialog are both closed.
                dialog?.dismiss()
            }
        }, typer, null)
    }

    /**
     * Sends only when a gift is selected and the total fits the balance. Example: price 10 × count
     * 30 = 300 against a balance of 250 takes the recharge branch. If the count or balance text is
     * not numeric, the catch shows a generic error toast.
     */
    private fun sendGiftCheck() {
        val entity = giftList.firstOrNull { it.select }
        if (entity == null) {
            Commom.toast("请选择礼物")
            return
        }
        try {

            val count = tvCount.text.toString().toLong()
            val price = entity.price
            if (price.toLong() * count > tvCoin.text.toString().toLong()) {
                val topActivity = FProcessUtil.getTopActivity()
                DialogUtils.dismissDialog(topActivity)
                if (topActivity != null) {
                    val canonicalName = topActivity.javaClass.canonicalName
                    if ("com.tencent.liteav.ui.TRTCAudioCallActivity" == canonicalName) {
                    } else if ("com.tencent.liteav.ui.TRTCVideoCallActivity" == canonicalName) {
                    }
                }
                // Maps the host page to a recharge-source code: "5"→"2", "6"→"3", "3"→"5",
                // "1"→"8". Any other page records nothing.
                when (page) {
                    "5" -> {
                        BuryingPointManager.basePoint(
                            "u_Recharge_pop_up_Source",
                            1,
                            "2"
                        )
                    }
                    "6" -> {
                        BuryingPointManager.basePoint(
                            "u_Recharge_pop_up_Source",
                            1,
                            "3"
                        )
                    }
                    "3" -> {
                        BuryingPointManager.basePoint(
                            "u_Recharge_pop_up_Source",
                            1,
                            "5"
                        )
                    }
                    "1" -> {
                        BuryingPointManager.basePoint(
                            "u_Recharge_pop_up_Source",
                            1,
                            "8"
                        )
                    }
                }
                ReChargeUtils.hikeDialog(
                    context,
                    true,
                    false
                ) {}
            } else {
                DialogMaker.showProgressDialog(context)

                // The count is written into the entity because sendGift sends model.num as the
                // quantity.
                entity.num = count.toString()
                sendGift(
                    mToId, entity, if (UserManager.getUser()?.sex == "2") 0 else 1, count
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Commom.toast("出错了")
        }
    }

    /**
     * Shows "title:total°C", where total is price times count, e.g. price 52 × count 3 gives
     * "…:156°C". With no gift selected, entity!! throws and the text is cleared.
     */
    private fun updateQmGift() {
        try {
            val entity = giftList.firstOrNull { it.select }
            val price = entity?.price
            val qm = price?.toLong() ?: 0
            val toLong = tvCount.text.toString().toInt()
            val qmCount = qm * toLong
            tvQmCur.text = "${(entity!!.title ?: "")}:${qmCount}°C"
        } catch (e: Exception) {
            tvQmCur.text = ""
        }
    }

    /**
     * Returns before any setup when g0_2.g accepts mToId. Otherwise it forces normal mode and
     * replaces every click listener, so calling it again rebinds them rather than stacking them.
     */
    fun initData(
        mToId: String?,
        mToName: String?,
        qm: String,
        qmCur: String,
        coin: String
    ) {
        if (g0_2.g(mToId)) {
            return
        }
        clickTypeNormal()
        tvTypeNormal.isSelected = true
        tvTypeVip.isSelected = false

        tvTypeNormal.setOnClickListener {
            clickTypeNormal()
        }
        tvTypeVip.setOnClickListener {
            clickTypeVip()
        }

        val topActivity =
            FProcessUtil.getTopActivity()
        val s = topActivity.toString()
        // The preview button is hidden when the top activity's string form contains the audio-call
        // or video-call activity name.
        tvGiftPreview.visibility =
            if (s.indexOf("TRTCVideoCallActivity") > 0 ||
                s.indexOf("TRTCAudioCallActivity") > 0
            )
                View.GONE
            else View.VISIBLE
        tvGiftPreview.setOnClickListener2 { v ->
            val entity = giftList.firstOrNull { it.select }
            if (entity == null || g0_2.e(entity.image)) {
                Commom.toast("没有预览效果")
            } else {
                // The selected gift is serialized with n_2.g and passed under the "gift" extra.
                val intent = Intent(v.context, GiftAnimActivity::class.java)
                intent.putExtra("gift", com.blankj.utilcode.util.n_2.g(entity))
                v.context.startActivity(intent)
            }
        }



        this.mToId = mToId!!
        this.mToName = mToName!!
        try {
            // Adds "+" only to positive values: "5" gives "+5°C", "-3" and "0" show as is. Text
            // that is not a number leaves the label unchanged.
            this.tvQmCur.text =
                "${if (qmCur.toLong() > 0) "+" else ""}$qmCur°C"
        } catch (e: Exception) {
        }
        tvQm.text = "当前亲密度 ${qm}°C"
        // This text is also the balance that sendGiftCheck compares against.
        this.tvCoin.text = coin

        tvCount.setOnClickListener {
        }
        findViewById<View>(R.id.tv_send).setOnClickListener {
            sendGiftCheck()
        }
        vGiftMinus.setOnClickListener {
            val toInt = tvCount.text.toString().toInt()
            // The count never drops below 1. The add button has no upper limit.
            if (toInt > 1) {
                tvCount.text = "${toInt - 1}"
            }
            updateQmGift()
        }
        vGiftAdd.setOnClickListener {
            val toInt = tvCount.text.toString().toInt()

            tvCount.text = "${toInt + 1}"
            updateQmGift()
        }
        findViewById<View>(R.id.tv_pay).setOnClickListener {
            val topActivity =
                FProcessUtil.getTopActivity()
            DialogUtils.dismissDialog(topActivity)
            // typer is 1 from the audio-call activity, 2 from the video-call activity and 0
            // otherwise, and is passed to the recharge screen.
            var typer = 0
            if (topActivity != null) {
                val canonicalName = topActivity.javaClass.canonicalName
                if ("com.tencent.liteav.ui.TRTCAudioCallActivity" == canonicalName) {
                    typer = 1
                } else if ("com.tencent.liteav.ui.TRTCVideoCallActivity" == canonicalName) {
                    typer = 2
                }
            }
            BuryingPointManager.basePoint(
                "u_Coin_recharge_Source",
                1,
                "1"
            )
            RouterManager.openRechargeActivity(
                null,
                314,
                typer
            )
            IMManager.callActivityAndSpeedMoveToBack()
        }
    }


    /**
     * Must be called before a send for the panel to close on success and for page-based tracking
     * to apply.
     */
    fun initDialog(d: DialogBuilder, page: String) {
        this.dialog = d
        this.page = page
    }

    /**
     * Tab positions index into the current mode's categories. An out-of-range position, e.g. any
     * tab while the category list is empty, is swallowed and leaves the grid as it was.
     */
    override fun onTabSelect(position: Int) {
        val list: List<GiftCategoryEntity> = when (pageTypeIsVip) {
            "0" -> {
                giftList1
            }
            "1" -> {
                giftList2
            }
            else -> throw java.lang.RuntimeException()
        }
        try {
            refreshGiftList(list[position].giftList)
        } catch (e: Exception) {
        }
    }

    override fun onTabReselect(position: Int) {
    }


    /**
     * 刷新金币余额，为空或小于0时读取本地缓存
     */
    fun refreshCoin(l: Long?) {
        // Both null and -1 take the cached value, whose default is "0". A balance of 0 is shown
        // directly.
        if ((l ?: -1) < 0) {
            tvCoin.text =
                b0_2.c().k("sp_key_user_coin", "0")
        } else {
            tvCoin.text = l!!.toString()
        }
    }

    /**
     * Offers preset counts of 188, 99, 30, 10 and 1. Each choice sets the count, closes the popup
     * and recomputes the intimacy preview.
     */
    fun showPopNum(v: View) {
        CommonPopWindow.newBuilder()
            .setView(R.layout.pop_gift_num_layout)
            .setViewOnClickListener { mPopWindow, view, layoutResId ->
                view.findViewById<View>(R.id.ll_188).setOnClickListener {
                    tvCount.text = "188"
                    mPopWindow?.dismiss()
                    updateQmGift()
                }
                view.findViewById<View>(R.id.ll_99).setOnClickListener {
                    tvCount.text = "99"
                    mPopWindow?.dismiss()
                    updateQmGift()
                }
                view.findViewById<View>(R.id.ll_30).setOnClickListener {
                    tvCount.text = "30"
                    mPopWindow?.dismiss()
                    updateQmGift()
                }
                view.findViewById<View>(R.id.ll_10).setOnClickListener {
                    tvCount.text = "10"
                    mPopWindow?.dismiss()
                    updateQmGift()
                }
                view.findViewById<View>(R.id.ll_1).setOnClickListener {
                    tvCount.text = "1"
                    mPopWindow?.dismiss()
                    updateQmGift()
                }
            }
            .build(context)
            .showAsUp(v)
    }


}
