package com.evtevex.utils.model

import android.app.Activity
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.SalableCardBean
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.galrilix.meet.utils.allpayUtils.PayUtils

/**
 * The salable (VIP) cards: their list, buying one, and the profile completion form that the
 * register dialog sends.
 */
object SalableCardModel : BaseModel() {
    /** Order type of a VIP purchase (1 coins, 2 VIP, 3 month card). */
    private const val ORDER_TYPE_VIP = 2
    private const val PAYMENT_ALIPAY = "C60b1b7d79e1da"
    private const val PAYMENT_WECHAT = "C60e6bcabbd136"

    /** The cards on sale (MEMBER_CHAT_LIST). */
    fun salableCardList(modelListener: ModelListenerImpl<SalableCardBean?>) {
        request(getApi().salableCardList()
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }

    /**
     * The register dialog's profile fields (MY_SET_INFO); [characters] are tag ids, sent comma
     * separated.
     */
    fun submitInfo(
        province: String?,
        area: String?,
        city: String?,
        birthday: String?,
        jobId: String?,
        characters: List<String>,
        personalSignature: String?,
        modelListener: ModelListenerImpl<String?>
    ) {
        request(getApi().submitPerfectInfo(
            province ?: "", area ?: "", city ?: "", birthday ?: "", jobId ?: "",
            characters.joinToString(","), personalSignature ?: ""
        )
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }

    /**
     * Buys [card]: a VIP order is made for it, then paid with [channel] "1" WeChat Pay or "2"
     * Alipay from [activity]. The result reaches the pages through PayListenerUtils.
     */
    fun payVip(card: SalableCardBean.ListAllDTO, channel: String, activity: Activity) {
        val alipay = channel == "2"
        DialogMaker.showProgressDialog(activity, false)
        val pay = PayModel()
        pay.payCreateOrder(card.id, ORDER_TYPE_VIP, "", object : ModelListenerImpl<PayCreateOrder>() {
            override fun onFailed() {
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(t: PayCreateOrder) {
                if (g0_2.g(t.product_id) || g0_2.g(t.order_id)) {
                    DialogMaker.dismissProgressDialog()
                    return
                }
                SpKeyConfig.savePrepayId(t.order_id)
                pay.payOrder(t.product_id, ORDER_TYPE_VIP, if (alipay) PAYMENT_ALIPAY else PAYMENT_WECHAT, t.order_id,
                    object : ModelListenerImpl<PayOrder>() {
                        override fun onFailed() {
                            DialogMaker.dismissProgressDialog()
                        }

                        override fun onSuccess(p: PayOrder) {
                            DialogMaker.dismissProgressDialog()
                            if (alipay) {
                                if (g0_2.g(p.sign)) return
                                PayUtils.getInstance().setContext(activity).setPayAliResult(p.sign)
                                    .setPid(t.product_id).payment(PayUtils.PAY_TYPE_ALI)
                            } else {
                                PayUtils.getInstance().setContext(activity).setPayWeChatResult(p)
                                    .setPid(t.product_id).payment(PayUtils.PAY_TYPE_WX)
                            }
                        }
                    })
            }
        })
    }
}
