package com.evtevex.utils.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

/** Profile requests made outside a view model: the gifts a user received, and own profile edits. */
class PersonInfoModel : BaseModel() {

    fun giftReceivedList(page: String, uid: String, listener: ModelListener<List<GiftCategoryEntity.GiftEntity>?>) {
        request(api.getReceivedGiftList(page, uid).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    fun infoEdit(map: Map<String, String>, listener: ModelListener<UserInfoBean?>) {
        request(api.meDetailEdit(map).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}
