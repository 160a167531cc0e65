package api

import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.MessageInfoBean
import com.evtevex.utils.net.ApiURL
import io.reactivex.Observable
import io.reactivex.e_2
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The conversation list of the message tab (MessageModel). The list-editing calls answer with an
 * envelope of their own ({code, msg}) as their data.
 */
interface MessageApi {

    /** type 1: mark every conversation of the list read; type 2: clear the list. */
    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_CHAT_READ_ALL)
    suspend fun markChatRead(
        @Field("list_type") listType: Int,
        @Field("type") type: Int,
        @Field("id") id: Int
    ): BaseEntity<String>

    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_CHAT_CLEAR_CONTENT)
    fun clearMessages(@Field("id") id: Int, @Field("to_uid") toUid: Int): e_2<BaseEntity<BaseEntity<String>>>

    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_CHAT_UNREAD)
    fun clearUnread(@Field("id") id: Int, @Field("to_uid") toUid: Int): e_2<BaseEntity<BaseEntity<String>>>

    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_CHAT_DEL)
    fun deleteConversation(@Field("id") id: Int, @Field("to_uid") toUid: Int): e_2<BaseEntity<BaseEntity<String>>>

    /** flag 1 pins the conversation, 0 unpins it. */
    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_CHAT_UP)
    fun setTop(
        @Field("id") id: Int,
        @Field("to_uid") toUid: Int,
        @Field("flag") flag: Int
    ): e_2<BaseEntity<BaseEntity<String>>>

    @FormUrlEncoded
    @POST(ApiURL.MESSAGE_ACCOST_LIST)
    fun fetchMessageInfo(@Field("list_type") listType: Int): Observable<Response<BaseEntity<MessageInfoBean>>>
}
