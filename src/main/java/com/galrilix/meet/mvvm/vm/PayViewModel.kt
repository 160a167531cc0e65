/*
 * Loads purchasable products, pay channels and the user's wallet into LiveData, then runs a
 * two-step purchase. payPram checks its input and asks the model to create an order. On success it
 * stores the order id through SpKeyConfig.savePrepayId and calls payOrder, which requests the
 * payment data and hands it to the PayUtils singleton. Alipay uses payment(2) with the returned
 * sign, and WeChat uses payment(1) with the whole PayOrder. The progress dialog is dismissed on
 * every failure path shown here.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.galrilix.meet.mvvm.model.PayModel
import com.galrilix.meet.utils.allpayUtils.PayUtils
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.PayProductListBean
import com.evtevex.utils.bean.UserWallet
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil

open class PayViewModel(application: Application) : BaseViewModel<PayModel>(
    application
) {

    /**
     * productList and payChannels are posted together, and only when both lists from the same
     * response have at least one entry.
     */
    val productList = MutableLiveData<List<PayProductListBean.ProductListBean>>()
    val payChannels = MutableLiveData<List<PayProductListBean.PayPlatChannel>>()
    val userWallet = MutableLiveData<UserWallet>()

    fun loadPayOptions() {
        model!!.getProductList(object : ModelNetStateListener<PayProductListBean>(this) {
            override fun onSuccess(t: PayProductListBean) {
                // A null paylist or payPlatChannel counts as size 0, so it shows the toast and
                // leaves both LiveData unchanged.
                if ((t.paylist?.size ?: 0) > 0) {
                    if ((t.payPlatChannel?.size ?: 0) > 0) {
                        productList.postValue(t.paylist)
                        payChannels.postValue(t.payPlatChannel)
                    } else {
                        Commom.toast("充值列表获取失败")
                    }
                } else {
                    Commom.toast("充值列表获取失败")
                }
                // The wallet is posted whether or not the list check passed, so a response with an
                // empty paylist can still update userWallet.
                if (t.userWallet != null) {
                    userWallet.postValue(t.userWallet)
                }
            }
        })
    }

    val selectedProduct = MutableLiveData<PayProductListBean.ProductListBean>()
    /**
     * Posts the single product returned by getVipProducts into selectedProduct.
     */
    fun loadProductList() {
        model!!.getVipProducts(object : ModelNetStateListener<PayProductListBean.ProductListBean>(this) {
            override fun onSuccess(t: PayProductListBean.ProductListBean) {
                selectedProduct.postValue(t)
            }
        })
    }

    /**
     * @param isAliPay true for Alipay, false for WeChat Pay
     */
    fun payPram(id: String?, buyStr: String?, type: Int, isAliPay: Boolean, vip_price: Boolean = false) {
        // A type of 0 or less stops here with a toast, before any request is made.
        if (type <= 0) {
            Commom.toast("type空")
            return
        }
        // When CheckUtil.checkEmpty reports true for id, nothing is requested, and the id!! calls
        // below rely on this guard.
        if (CheckUtil.checkEmpty(id, "id空")) {
            return
        }

        // A null buyStr is sent as an empty string. A failed create-order only dismisses the
        // progress dialog and shows no toast, unlike the failure in payOrder.
        model!!.createOrder(id!!, type, buyStr ?: "", vip_price, object : ModelNetStateListener<PayCreateOrder>(this) {
            override fun onFailed() {
                super.onFailed()
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(t: PayCreateOrder) {
                s_2.j(" 支付：sign::::::$t")
                // Both g0_2.g checks must return false before the second step. The order id is
                // saved before payOrder starts, and the channel string sent is chosen by isAliPay.
                if (!g0_2.g(t.product_id) && !g0_2.g(t.order_id)) {
                    SpKeyConfig.savePrepayId(t.order_id)

                    payOrder(t.product_id, type, if (isAliPay) "C60b1b7d79e1da" else "C60e6bcabbd136", t.order_id, isAliPay, id!!)
                } else {
                    // No further request follows on this path, so the dialog has to be dismissed
                    // here.
                    DialogMaker.dismissProgressDialog()
                    Commom.toast("充值参数格式化失败")
                }
            }
        })
    }

    private fun payOrder(pid: String, type: Int, channel: String, orderId: String, isAliPay: Boolean, id: String) {
        model!!.payOrder(pid, type, channel, orderId, object : ModelNetStateListener<PayOrder>(this) {
            override fun onFailed() {
                super.onFailed()
                DialogMaker.dismissProgressDialog()
                Commom.toast("充值参数格式化失败")
            }

            override fun onSuccess(t: PayOrder) {
                // The Alipay branch needs both order_id and sign to pass the g0_2.g checks before
                // launching. The WeChat branch passes the PayOrder on without any checks.
                if (isAliPay) {
                    if (g0_2.g(t.order_id)) {
                        Commom.toast("orderid空")
                        DialogMaker.dismissProgressDialog()
                    } else if (g0_2.g(t.sign)) {
                        Commom.toast("sig空")
                        DialogMaker.dismissProgressDialog()
                    } else if (!g0_2.g(t.sign)) {
                        s_2.j("阿里支付：sign::::::" + t.sign)
                        // The top activity is looked up when the callback runs, not when payPram
                        // was called.
                        PayUtils.getInstance().setContext(FProcessUtil.getTopActivity()).setPayAliResult(t.sign).setPid(pid).payment(2)
                    } else {
                        DialogMaker.dismissProgressDialog()
                    }
                } else {
                    PayUtils.getInstance().setContext(FProcessUtil.getTopActivity()).setPayWeChatResult(t).setPid(pid).payment(1)
                }
            }
        })
    }
}
