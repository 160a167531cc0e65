/*
 * Builds payment requests and hands them to BaseModel's request. payPramMonth chains two of them
 * for a month card: payCreateOrder with type 3 first, then payOrder using the product_id and
 * order_id from that reply. The outcome goes to the PayMonthCard callback as a status string. The
 * order_id is saved through SpKeyConfig between the two requests.
 */
package com.evtevex.utils.model

import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class PayModel : BaseModel() {
    
    fun getMonthDayCoin(modelListener: ModelListener<String>){
        request(getApi().getMonthDayCoin().p(RxRequestFunction())
            .c(Rx.io()).D(modelListener))
    }
    
    fun payCreateOrder(id: String, mType: Int, amount:String, modelListener: ModelListener<PayCreateOrder>){
        request(getApi().payCreateOrder(id, mType, amount).p(RxRequestFunction())
            .c(Rx.io()).D(modelListener))
    }
    
    /**
     * Uses the same endpoint as payCreateOrder with two extra arguments: hasMonthCard is sent as
     * "1" or "0", and award_id is sent unchanged.
     */
    fun payCreateOrderH5(id: String, mType: Int, amount:String, hasMonthCard:Boolean, award_id:String, modelListener: ModelListener<PayCreateOrder>){
        request(getApi().payCreateOrder(id, mType, amount,
            if(hasMonthCard) "1" else "0", award_id).p(RxRequestFunction())
            .c(Rx.io()).D(modelListener))
    }
    
    fun payOrder(id: String, mType: Int, payment_type:String,order_no:String,modelListener: ModelListener<PayOrder>){
        request(getApi().payPram(id, mType, payment_type,order_no).p(RxRequestFunction())
                .c(Rx.io()).D(modelListener))
    }
    
    /**
     * 月卡
     */
    fun payPramMonth(id:String?,alipay: Boolean,s:PayMonthCard){
        // When g0_2.e(id) holds, the method returns without ever calling s, so callers get no
        // callback. Past this check, id is used with !!.
        if(g0_2.e(id)) return
        
        // Type 3 and an empty amount are fixed for the month-card order, and payOrder is sent type
        // 3 as well.
        payCreateOrder(id!!,3,"",object:ModelListenerImpl<PayCreateOrder>(){
            // A failed order creation (API or network error) reports "0" to s.
            override fun onFailed() {
                s.call("0", "",null,"")
            }
            
            override fun onSuccess(t: PayCreateOrder) {
                // The second request needs both product_id and order_id. If either fails this
                // check, "0" is reported to s.
                if(!g0_2.g(t.product_id)
                        &&!g0_2.g(t.order_id)){
                    // The order_id is saved before payOrder runs, so it stays stored even if the
                    // second request fails.
                    SpKeyConfig.savePrepayId(t.order_id)
                    // payment_type is one of two fixed strings, chosen by alipay.
                    payOrder(t.product_id,3,if(alipay) "C60b1b7d79e1da" else "C60e6bcabbd136",t.order_id,object:ModelListenerImpl<PayOrder>(){
                        override fun onApiError(e: ApiException) {
                            super.onApiError(e)
                            s.call("0", "",null,"")
                        }
    
                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            s.call("0", "",null,"")
                        }
    
                        // With alipay, s gets "0" if g0_2.g holds for order_id or sign. Otherwise
                        // s gets "2", the caller's id rather than product_id, and the PayOrder.
                        // Without alipay, s gets "1" and the reply is not checked.
                        override fun onSuccess(t: PayOrder) {
                            if(alipay) {
                                if (g0_2.g(t.order_id) || g0_2.g(t.sign)) {
                                    s.call("0", "",null,"")
                                }else{
                                    if(!g0_2.g(t.sign)){
                                        s.call("2", id,t,"2")
                                    } else {
                                        s.call("0", "",null,"")
                                    }
                                }
                            }else{
                                s.call("1", id,t,"1")
                            }
                        }
    
                    })
                } else {
                    s.call("0", "",null,"")
                }
                
                
            }
        })
    }
    
    /**
     * On success, str and payType carry the same code, "1" or "2". On failure, str is "0", with an
     * empty pid, a null order and an empty payType.
     */
    interface PayMonthCard{
        fun call(str:String,pid:String,p:PayOrder?,payType:String)
    }
}
