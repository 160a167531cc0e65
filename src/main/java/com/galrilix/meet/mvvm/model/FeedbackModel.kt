/*
 * Turns a feedback page type into the API's type code, blanks the ids that type does not use and
 * sends everything in one getApi() request.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class FeedbackModel : BaseModel() {
    fun submitFeedback(channel:Int,type:String,content:String,contact:String?,url:String,did:String,toUid:String,listener: ModelNetStateListener<String>){
        //页面类型转换为接口类型
        val mType = when(type){
            "0" -> {"1"}
            "1" -> {"2"}
            "2" -> {"3"}
            "4" -> {"4"}
            else -> {""}
        }

        //按类型清空不需要的did和touid
        var mDid = did
        var mToId = toUid
        // Example: page type "1" maps to "2" and keeps both ids, and "0" sends "1" with both ids
        // blank. Types "2" and "4" drop only did, and "3" or any other value sends an empty type
        // and keeps both ids.
        when(type){
            "0" -> {
                mDid=""
                mToId = ""
            }
            "2" -> {
                mDid=""
            }
            "4" -> {
                mDid=""
            }
        }
        // A null contact is sent as an empty string, and contact comes after url.
        request(getApi().feedback(channel,mType,content,url,contact?:"",mDid,mToId)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }
}
