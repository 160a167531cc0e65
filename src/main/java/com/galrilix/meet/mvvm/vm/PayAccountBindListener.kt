package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener

/**
 * The listener is built with a null owner and both flags false; its result goes to the given
 * view model's pageState.
 */
class PayAccountBindListener protected constructor(private var viewModel: SettingViewModel?) : ModelNetStateListener<BindAccountBean.Data?>(null, false, false) {
    override fun onSuccess(data: BindAccountBean.Data?) {
        // pageState is 1 when defaults is "1". Anything else, including null data, gives 2.
        if(data?.defaults == "1"){
            viewModel!!.pageState.postValue(1)
        }else{
            viewModel!!.pageState.postValue(2)
        }
        DialogMaker.dismissProgressDialog()
    }

    override fun onFailed() {
        super.onFailed()
        DialogMaker.dismissProgressDialog()
    }
}
