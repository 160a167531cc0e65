/*
 * Wraps the withdraw, conversion, invite and account-binding API calls. Each method builds one
 * ApiInterface call, chains it with RxRequestFunction, Rx.io() and the caller's listener, and
 * hands it to BaseModel's request. No state is kept between calls, so they need no set order.
 */
package com.evtevex.utils.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.bean.ChangeBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.bean.HintMessageBean
import com.evtevex.utils.bean.InviteIntegralBean
import com.evtevex.utils.bean.WithDrawBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

object WithDrawModel : BaseModel() {
    fun getWithDraw(modelListener: ModelListenerImpl<WithDrawBean>) {
        request(api.getWithDraw().p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    fun applyWithdraw(map: Map<String, Any?>, listener: ModelListenerImpl<ChangeBean>) {
        request(api.applyWithdraw(map).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * This overload sends goodsid and banktype instead of a map and reports a HintMessageBean
     * rather than a ChangeBean.
     */
    fun applyWithdraw(
        goodsid: Int,
        banktype: Int,
        modelListener: ModelListenerImpl<HintMessageBean>
    ) {
        request(api.applyWithdraw(goodsid, banktype).p(RxRequestFunction()).c(Rx.io()).D(modelListener))

    }

    fun getIntegralMoney(listener: ModelListenerImpl<ChangeCashOrGoldBean.D>) {
        // Sets type to 1 on the shared cash-or-gold list endpoint; conversionMoney then posts the
        // chosen conversion as a map.
        request(api.getChangeCashOrGoldeList(type = 1).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
    fun conversionMoney(map: Map<String, Any?>, listener: ModelListenerImpl<ChangeBean>) {
        request(api.changeCashOrGolde(map).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    fun inviteIntegral(ids: String, modelListener: ModelListenerImpl<InviteIntegralBean>) {
        request(api.inviteIntegral(ids).p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    /**
     * The four strings go to bindingWechatOrAlipay in the same order they are received.
     */
    fun payAccountBind(types: String, name: String, certificates: String, collections: String, listener: ModelListenerImpl<BindAccountBean.Data>) {
        request(api.bindingWechatOrAlipay(types, name, certificates, collections).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}
