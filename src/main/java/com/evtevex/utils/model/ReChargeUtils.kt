/*
 * Holds recharge and payment helpers built on PayModel and the ApiInterface product list. The
 * lack-money dialog flow runs in a fixed order: the dialog choice, then payCreateOrder, then
 * storing the order id, then payOrder, then a reflective call into PayUtils. Each step starts only
 * from the previous step's success callback. isCZ checks one stored flag.
 */
package com.evtevex.utils.model

import android.annotation.SuppressLint
import android.content.Context
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.utils.allpayUtils.PayUtils
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.RechargeBean
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import java.util.ArrayList

object ReChargeUtils {
    /**
     * Starts PayModel's getMonthDayCoin request on a new PayModel, with a new MonthDayCoinListener
     * to receive the result.
     */
    fun getMonthDayCoin() {
        PayModel().getMonthDayCoin(MonthDayCoinListener())
    }

    @SuppressLint("CheckResult")
    fun productList(modelListener: ModelListener<ArrayList<RechargeBean?>?>) {
        // The lackProductList call is chained with RxRequestFunction, Rx.io() and the caller's
        // listener, so the list reaches the caller only through that listener.
        NetHelper.getInstance().create(ApiInterface::class.java)
            .lackProductList()
            .p(RxRequestFunction()).c(Rx.io()).D(modelListener)
    }

    fun hikeDialog(
        context: Context,
        isCancel: Boolean,
        callActivityMoveToBack: Boolean,
        s: AnyListener
    ) {
        // Loads the product list first; HikeDialogListener gets the list together with the dialog
        // arguments.
        productList(HikeDialogListener(context, isCancel, callActivityMoveToBack, s))
    }

    fun showLackMoneyDialog(
        context: Context,
        isCancel: Boolean,
        list: ArrayList<RechargeBean?>,
        callActivityMoveToBack: Boolean,
        f: AnyListener
    ) {
        // The dialog callback hands over the chosen pay type m and a bean; a null bean skips
        // ordering entirely, but f.result(m) still runs.
        DialogUtils.showLackMoneyDialog(
            context, isCancel,
            list, callActivityMoveToBack
        ) { m, bean ->
            bean?.let {
                // pay type "3" does not create an order here
                if (m == "3") {
                    return@let
                }
                PayModel().payCreateOrder(
                    bean.goodsid.toString(),
                    bean.type,
                    it.price.toString(),
                    object : ModelListenerImpl<PayCreateOrder>() {
                        override fun onApiError(e: ApiException) {
                            super.onApiError(e)
                        }

                        override fun onSuccess(it: PayCreateOrder?) {
                            // The order goes on only when the response is non-null and both
                            // product_id and order_id pass the g0_2.g checks; otherwise it stops
                            // without notice.
                            if (it == null || g0_2.g(it.product_id) || g0_2.g(
                                    it.order_id
                                )
                            ) {
                                return
                            }
                            // The order id is saved as the prepay id before payOrder is sent.
                            SpKeyConfig.savePrepayId(it.order_id)
                            // Pay type "2" picks the first code string and any other type picks
                            // the second; for example m = "1" sends the second.
                            PayModel().payOrder(
                                it.product_id,
                                bean.type,
                                if (m == "2") "C60b1b7d79e1da" else "C60e6bcabbd136",
                                it.order_id,
                                object : ModelListenerImpl<PayOrder>() {
                                    override fun onSuccess(p: PayOrder) {
                                        // Here it is the created order from the outer callback, so
                                        // its product_id is paired with the returned PayOrder p.
                                        hike(it.product_id, p, m)
                                    }

                                    override fun onApiError(e: ApiException) {
                                        super.onApiError(e)
                                    }
                                })
                        }
                    })
            }
            // Runs for every dialog callback, including a null bean and type "3". It runs right
            // after the order request starts, so it does not wait for the payment result.
            f.result(m)
        }
    }

    /**
     * Finds PayUtils' public no-argument constructor and its hikeWay(String, String, PayOrder,
     * String) method at runtime. It then calls that method with the order's sign, the product id,
     * the order and the pay type; a missing constructor or method throws a reflection exception
     * here.
     */
    fun hike(pid: String, p: PayOrder, payType: String) {
        val clz = PayUtils::class.java
        val instance = clz.getConstructor().newInstance()
        clz.getMethod(
            /* name = */ "hikeWay",
            String::class.java,
            String::class.java,
            PayOrder::class.java,
            String::class.java
        ).invoke(instance, p.sign, pid, p, payType)
    }

    fun isCZ(): Boolean {
        val sp = b0_2.c()
        // Returns true only when the value read for this key, with "0" given as the default, is
        // exactly "1".
        val ret = sp.k("sp_key_user_coin_is_cz", "0")
        return ret == "1"
    }
}
