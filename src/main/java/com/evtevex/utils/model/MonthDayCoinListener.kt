package com.evtevex.utils.model

import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.util.Commom

/**
 * Result of collecting the month card's daily coins (PayModel.getMonthDayCoin): a toast on
 * success; errors are toasted by ModelListenerImpl.
 */
class MonthDayCoinListener : ModelListenerImpl<String>() {

    override fun onSuccess(result: String?) {
        Commom.toast("领取成功")
    }
}
