/*
 * Fetches, for one user id, which extra menu entries to show, and publishes each successful result
 * through menuLiveData for observers.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.MenuShowBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.galrilix.meet.mvvm.model.UserDetailApi

/** Which extra entries (guard) the menus show for a peer (CHAT_MENU_SHOW). */
class ChatInputModel : ViewModel() {
    val menuLiveData = MutableLiveData<MenuShowBean?>()

    fun menuShow(uid: String) {
        // Only the onSuccess override below writes menuLiveData, so observers see a new value only
        // after a successful response.
        NetHelper.getInstance().create(UserDetailApi::class.java).menuShow(uid)
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<MenuShowBean>() {
                // postValue hands the value to the main thread, so it can be called from whichever
                // thread runs the callback.
                override fun onSuccess(result: MenuShowBean) = menuLiveData.postValue(result)
            })
    }
}
