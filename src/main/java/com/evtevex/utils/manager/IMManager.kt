/*
 * Forwards call, chat and gift actions to TUIKitLive, TIMHelperJava, TUIKitLiveChatController and
 * CommonReflect by looking up a method by name through reflection and invoking it with a null
 * receiver, so each target must be a static method with exactly the listed parameter types. Every
 * reflective call sits in a try block that swallows any exception, so a missing method or a
 * failing call does nothing, and the queries fall back to false or an empty string. toIdIsAlive
 * combines requestCurrentCallUid with finishImCall, while sendGiftMessage bypasses reflection and
 * sends through NetCommon, reporting to its callback.
 */
package com.evtevex.utils.manager

import com.blankj.utilcode.util.g0_2
import com.tencent.qcloud.meet_tim.TIMHelperJava
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.meet_tim.tuikit.live.helper.TUIKitLiveChatController
import com.galrilix.meet.common.CommonReflect
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.inter.IUIKitCallBack
import com.evtevex.utils.inter.IUIKitCallBack1
import com.evtevex.utils.inter.SuccessInter3
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.floating_window.ENUM_FLOATING_WINDOW_TYPE
import com.evtevex.utils.util.floating_window.FloatingWindowManager

object IMManager {
    fun callActivityAndSpeedMoveToBack() {
        FloatingWindowManager.getInstance().initFloatingSerVice(null, null)
    }

    /**
     * The lookup asks for a primitive boolean third parameter, so the target must declare boolean,
     * not Boolean; toIdIsAlive calls this with the default empty roomId and byServer false.
     */
    fun finishImCall(toid: String, roomId: String = "", byServer: Boolean = false) {
        try {
            val finishCall =
                TUIKitLive::class.java.getMethod(
                    "finishCall",
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType
                )
            finishCall.invoke(null, toid, roomId, byServer)
        } catch (_: Exception) {
        }
    }

    fun isCalling(): Boolean {
        return try {
            val isCalling = TUIKitLive::class.java.getMethod(
                "isCalling"
            )
            // A null or non-Boolean result throws on the cast and is caught, so it also reads as
            // false.
            isCalling.invoke(null) as Boolean
        } catch (_: Exception) {
            false
        }
    }

    fun openChat(bean: UserInfoBean?) {
        // A null bean returns before any reflection is attempted.
        if (bean == null) return
        try {
            val openChat = TIMHelperJava::class.java.getMethod(
                "openChat",
                UserInfoBean::class.java
            )
            openChat.invoke(null, bean)
        } catch (_: Exception) {
        }
    }

    fun requestCurrentCallUid(): String {
        return try {
            val imCallToId = TUIKitLive::class.java.getMethod(
                "imCallToId"
            )
            // As in isCalling, a failed lookup or a non-String result yields an empty string,
            // which toIdIsAlive then compares against toid.
            imCallToId.invoke(null) as String
        } catch (_: Exception) {
            ""
        }
    }

    fun sendImMsgById(
        id: String,
        giftId: String,
        giftCount: Int,
        giftName: String,
        giftIcon: String,
        giftImage: String,
        listener: IUIKitCallBack
    ) {
        try {
            val getGiftEnity = GiftCategoryEntity.GiftEntity()
            getGiftEnity.setId(giftId)
            // The count travels as text, so giftCount 3 is stored as "3".
            getGiftEnity.setNum(giftCount.toString())
            getGiftEnity.setIcon(giftIcon)
            getGiftEnity.setImage(giftImage)
            getGiftEnity.setTitle(giftName)
            val giftRun = TIMHelperJava::class.java.getMethod(
                "sendGift",
                String::class.java,
                GiftCategoryEntity.GiftEntity::class.java,
                IUIKitCallBack::class.java
            )
            giftRun.invoke(null, id, getGiftEnity, listener)
        } catch (_: Exception) {
        }
    }

    fun toC2CCall(
        video: Boolean,
        toid: String,
        enough: Boolean,
        speedType: Int,
    ) {
        try {
            val startC2CCall = TUIKitLiveChatController::class.java.getMethod(
                "startC2CCall",
                Int::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            startC2CCall.invoke(
                null,
                if (video) 2 else 1,
                toid,
                enough,
                speedType
            )
        } catch (_: Exception) {
        }
    }

    fun toIdIsAlive(toid: String, forceClose: Boolean = false): Boolean {
        // Only the branch where the current call uid matches toid returns true; both other
        // branches return false and, when forceClose is set, end the call for toid.
        return if (g0_2.e(toid)) {
            if (forceClose) {
                finishImCall(toid)
            }
            false
        } else if (g0_2.a(requestCurrentCallUid(), toid)) {
            true
        } else {
            if (forceClose) {
                finishImCall(toid)
            }
            false
        }
    }

    fun overSpeed10(finishPage: Boolean) {
        // The floating window is destroyed only when it is the SPEED_VIDEO_10 type, but
        // endSpeed10Call is invoked either way.
        if (FloatingWindowManager.getInstance()
                .floatingType() == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO_10
        ) {
            FloatingWindowManager.getInstance().destroyFloatingService(true)
        }
        try {
            val endSpeed10Call = CommonReflect::class.java.getMethod(
                "endSpeed10Call",
                Boolean::class.javaPrimitiveType
            )
            endSpeed10Call.invoke(null, finishPage)
        } catch (_: Exception) {
        }
    }

    fun refreshSpeed10TopUserCallback(uid: String?, nickname: String?, head_portrait: String?) {
        try {
            val refreshCallbackInfo = CommonReflect::class.java.getMethod(
                "refreshCallbackInfo",
                UserInfoBean::class.java
            )
            // A fresh bean carries only uid, nickname and head_portrait; every other field keeps
            // the value UserInfoBean gives it on construction.
            refreshCallbackInfo.invoke(null, UserInfoBean().apply {
                this.uid = uid
                this.nickname = nickname
                this.head_portrait = head_portrait
            })
        } catch (_: Exception) {
        }
    }

    /**
     * Returns without calling the callback when the real-name check fails; failed toId or giftId
     * checks report code -1 under the "gift" tag. A caller-supplied xj_msg_id is used as is,
     * otherwise generateMsgId builds one.
     */
    @JvmStatic
    fun sendGiftMessage(
        toId: String?,
        giftId: String?,
        giftCount: String?,
        callback: IUIKitCallBack1?,
        typer: Int = 0,
        xj_msg_id: String?,
    ) {
        if (!UserManager.isWomanRealName(true)) return
        if (g0_2.e(toId)) {
            callback?.onError("gift", -1, "toid空", null)
            return
        }
        if (g0_2.e(giftId)) {
            callback?.onError("gift", -1, "id空", null)
            return
        }
        val msg_id = xj_msg_id ?: generateMsgId(toId)
        NetCommon.commonSendMessage_Gift(
            msg_id,
            toId!!,
            giftId!!,
            giftCount!!,
            object : SuccessInter3 {
                override fun failed(type: String, message: String?, data: Any?) {
                    // Any failure type containing the character 2, such as "2" or "12", is
                    // reported as code 2 with its data; every other type becomes -1 and the data
                    // is dropped.
                    if (type.contains("2")) {
                        callback?.onError("gift", 2, message, data)
                        return
                    }
                    callback?.onError("gift", -1, message, null)
                }

                override fun success(data: Any?) {
                    // Success always reports an empty string, whatever data the request returned.
                    callback?.onSuccess("")
                }
            },
            typer
        )
    }

    /**
     * The id is time in milliseconds, user id and target joined by underscores, so time 1000, user
     * "u1" and a null toId give "1000_u1_0".
     */
    fun generateMsgId(toId: String?): String {
        return "${System.currentTimeMillis()}_${UserManager.getUserId()}_${toId ?: "0"}"
    }
}
