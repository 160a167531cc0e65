/*
 * Submits an invitation code through a single getApi() call, chained with RxRequestFunction and
 * Rx.io() and handed to the inherited request().
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class CommonModel : BaseModel() {
    //提交邀请码
    fun submitInvitationCode(invitationCode: String?, modelListener: ModelListener<String>) {
        // invitationCode is nullable and is forwarded without a null check.
        request(
            getApi().commitInvitationCode(invitationCode)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener)
        )
    }
}
