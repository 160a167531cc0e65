package com.galrilix.meet.mvvm.model

import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.ChatcardGoldcateBean
import com.evtevex.utils.bean.ChatcardGoldcateDataBean
import com.evtevex.utils.bean.MenuShowBean
import com.evtevex.utils.net.ApiURL
import io.reactivex.e_2
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The profile page's requests that ApiInterface doesn't hold: the 1v1 chat card and the chat menu. */
interface UserDetailApi {

    /** The chat card a woman offers (data null when she offers none). */
    @FormUrlEncoded
    @POST(ApiURL.POST_CHAT_CAR_GOLD_CATE)
    fun get1v1ChatcardGoldcate(@Field("to_uid") to_uid: String): e_2<BaseEntity<ChatcardGoldcateDataBean>>

    /** Buys her chat card; code "0" when the coins are not enough. */
    @FormUrlEncoded
    @POST(ApiURL.POST_OPEN_CHAT_CAR_GOLD_CATE)
    fun open1v1Chatcard(@Field("to_uid") to_uid: String): e_2<BaseEntity<String>>

    /** A woman's own chat-card price choices and the one she chose. */
    @POST(ApiURL.POST_CHAT_CAR_LIST)
    fun get1v1ChatcardList(): e_2<BaseEntity<ChatcardGoldcateBean>>

    @FormUrlEncoded
    @POST(ApiURL.POST_SET_CAR_GLOD)
    fun set1v1ChatcardGoldcate(@Field("chatcard_goldcate_id") id: String): e_2<BaseEntity<String>>

    /** Which extra entries (guard) the menus show for a peer. */
    @FormUrlEncoded
    @POST(ApiURL.CHAT_MENU_SHOW)
    fun menuShow(@Field("to_uid") to_uid: String): e_2<BaseEntity<MenuShowBean>>
}
