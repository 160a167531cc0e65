/*
 * Wraps the profile requests of ApiInterface and UserDetailApi. Each request is fired without
 * being kept, and its answer lands in a LiveData. Most calls end in a listener from poster, which
 * turns success, an API error and a network failure into a new BaseEntity. Its code tells the
 * cases apart: "1" for success, the server's code for an API error, and "-1" for a network
 * failure. Buying and setting a chat card both post to baseEntity, so an observer sees the same
 * kind of answer for either action.
 */
package com.galrilix.meet.mvvm.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.ChatcardGoldcateBean
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

/**
 * A profile's data: the user (MY_INDEX), the 1v1 chat card she offers and buying it, and a woman's
 * own chat-card price. Each answer is posted as the envelope's code, message and data.
 */
class UserDetailInfoModel : ViewModel() {
    private val api = NetHelper.getInstance().create(ApiInterface::class.java)
    private val detailApi = NetHelper.getInstance().create(UserDetailApi::class.java)

    val userInfoLiveData = MutableLiveData<BaseEntity<*>>()
    val chatCardGoldLiveData = MutableLiveData<BaseEntity<*>>()
    val chatCardLiveData = MutableLiveData<ChatcardGoldcateBean>()

    /** The answers of the actions (buying or setting a chat card): code and message (a text answer is the message). */
    val baseEntity = MutableLiveData<BaseEntity<*>>()

    /**
     * data maps the raw result to the entity's data and is the identity by default. A String
     * result also becomes msg, so a text answer appears as both message and data.
     */
    private fun <T> poster(target: MutableLiveData<BaseEntity<*>>, data: (T) -> Any? = { it }) = object : ModelListener<T>() {
        override fun onSuccess(result: T) = target.postValue(entity("1", result as? String ?: "", data(result)))
        // An API error carries no data, so observers must check code before reading data.
        override fun onApiError(e: ApiException) = target.postValue(entity(e.code, e.msg, null))
        override fun onNetError() = target.postValue(entity("-1", "网络异常", null))
    }

    private fun entity(code: String?, msg: String?, data: Any?) = BaseEntity<Any>().also {
        it.code = code
        it.msg = msg
        it.data = data
    }

    fun getUserInfo(uid: String) {
        api.meDetail(uid).p(RxRequestFunction()).c(Rx.io()).D(poster<UserInfoBean>(userInfoLiveData))
    }

    fun get1v1ChatcardGoldcate(uid: String) {
        // A card without chatcard_price is posted with data null, the same as no card. An observer
        // can therefore read data alone to tell whether she offers one.
        detailApi.get1v1ChatcardGoldcate(uid).p(RxRequestFunction()).c(Rx.io())
            .D(poster<ChatcardGoldcateDataBean?>(chatCardGoldLiveData) { if (it?.chatcard_price == null) null else it })
    }

    fun open1v1Chatcard(uid: String) {
        detailApi.open1v1Chatcard(uid).p(RxRequestFunction()).c(Rx.io()).D(poster<String>(baseEntity))
    }

    fun loadUserDetail() {
        // Only onSuccess is overridden here, so unlike the poster-based calls there is no
        // code-carrying answer for a failed request.
        detailApi.get1v1ChatcardList().p(RxRequestFunction()).c(Rx.io()).D(object : ModelListener<ChatcardGoldcateBean>() {
            override fun onSuccess(result: ChatcardGoldcateBean) = chatCardLiveData.postValue(result)
        })
    }

    fun setChatCardId(id: String) {
        detailApi.set1v1ChatcardGoldcate(id).p(RxRequestFunction()).c(Rx.io()).D(poster<String>(baseEntity))
    }
}
