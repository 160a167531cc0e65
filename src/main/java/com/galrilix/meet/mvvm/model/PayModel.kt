/*
 * Fetches the payable product list and the VIP benefit info, then creates and pays orders through
 * api. Each method builds one chain from its api call through p, c and D with a ModelListener and
 * hands it to request from BaseModel.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.PayProductListBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class PayModel : BaseModel() {


    fun getProductList(modelListener: ModelListener<PayProductListBean>) {
        request(
            api.payProductList()
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener)
        )
    }

    /**
     * 会员商品权益信息
     */
    fun getVipProducts(modelListener: ModelListener<PayProductListBean.ProductListBean>) {
        request(
            api.coinCostVipInfo()
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener)
        )
    }


    fun createOrder(
        id: String, payPlatform: Int, amount: String, applet: Boolean, modelListener: ModelListener<PayCreateOrder>
    ) {

        // applet is sent as the string 1 when true and 0 when false, while id, payPlatform and
        // amount pass through unchanged.
        request(
            api.payCreateOrder(id, payPlatform, amount, if (applet) "1" else "0")
                .p(RxRequestFunction<PayCreateOrder>())
                .c(Rx.io())
                .D(modelListener)
        )
    }

    fun payOrder(
        id: String, payPlatform: Int, payment_type: String, order_no: String, modelListener: ModelListener<PayOrder>
    ) {
        // The arguments go to api.payPram in the order they are declared here, with payPlatform
        // kept as an Int.
        request(
            api.payPram(id, payPlatform, payment_type, order_no)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener)
        )
    }


}
