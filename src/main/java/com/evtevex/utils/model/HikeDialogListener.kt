package com.evtevex.utils.model

import android.content.Context
import com.evtevex.utils.bean.RechargeBean
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelListenerImpl
import java.util.ArrayList

/**
 * Receives the lack-money product list (ReChargeUtils.productList) and then shows the lack-money
 * dialog with it and the arguments ReChargeUtils.hikeDialog was given. Errors are toasted.
 */
class HikeDialogListener(
    private val context: Context,
    private val isCancel: Boolean,
    private val callActivityMoveToBack: Boolean,
    private val s: AnyListener
) : ModelListenerImpl<ArrayList<RechargeBean?>?>() {

    override fun onSuccess(result: ArrayList<RechargeBean?>?) {
        ReChargeUtils.showLackMoneyDialog(context, isCancel, result ?: ArrayList(), callActivityMoveToBack, s)
    }
}
