/*
 * Wraps IM SDK and backend calls behind callbacks that report through AnyListener. Each method
 * gives its caller one value: an SDK object, a ConversationInfo, a server bean or a string.
 * Failures and rejected input are reported as null, or as a message string in
 * requestAudioVideoCoin. SDK and network results arrive asynchronously, so callers must handle the
 * value in the listener and not after the call returns.
 */
package com.tencent.qcloud.meet_tim.uikit.common

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.meet_tim.uikit.modules.conversation.base.ConversationInfo
import com.evtevex.utils.bean.IMC2CAudioVideoCoinBean
import com.evtevex.utils.bean.ImCustomInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxListener
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.util.FProcessUtil

object IMCommonUtil {
    /**
     * Returns null for a null user, and also when the custom data cannot be cast or parsed.
     */
    fun customInfoByV2TIMUserFullInfo(v2TIMUserFullInfo: V2TIMUserFullInfo?): ImCustomInfoBean? {
        if (v2TIMUserFullInfo == null) {
            return null
        }
        val customInfo = v2TIMUserFullInfo.getCustomInfo()
        // The JSON profile bean is stored as UTF-8 bytes under the "Height" custom-info key. A
        // missing key makes the cast throw, and the catch below turns that into null.
        val bs = customInfo.get("Height")
        return try {
            JSON.parseObject(String(bs as ByteArray, Charsets.UTF_8), ImCustomInfoBean::class.java)
        } catch (e: Exception) {
            null
        }
    }

    fun exitGroup(gid: String?) {
        if (g0_2.g(gid)) {
            return
        }
        // The callback is null, so the result of leaving the group is not reported.
        V2TIMManager.getInstance().quitGroup(gid, null)
    }

    fun loadGroupList(listener: AnyListener?) {
        V2TIMManager.getGroupManager()
            .getJoinedGroupList(object : V2TIMValueCallback<List<V2TIMGroupInfo>?> {
                override fun onSuccess(v2TIMGroupInfos: List<V2TIMGroupInfo>?) {
                    // Exactly one joined group is accepted. Zero groups, two or more groups, or a
                    // null entry all give null.
                    if (v2TIMGroupInfos == null || v2TIMGroupInfos.size != 1 || v2TIMGroupInfos[0] == null) {
                        listener?.result(null)
                        return
                    }
                    val info = v2TIMGroupInfos[0]
                    // The group is wrapped as a group conversation whose draft is cleared.
                    val info1 = ConversationInfo()
                    info1.setGroup(true)
                    info1.setId(info.getGroupID())
                    info1.setTitle(info.getGroupName())
                    info1.setDraft(null)
                    listener?.result(info1)
                }

                // SDK errors become null, and the code and description are dropped.
                override fun onError(code: Int, desc: String) {
                    listener?.result(null)
                }
            })
    }

    /**
     * The listener gets an IMC2CAudioVideoCoinBean on success. For API code "120011" it gets "999"
     * after the VIP dialog is shown. Any other API error gives e.msg, and a rejected ID or a
     * network error gives null. Callers must check the type of the result.
     */
    fun requestAudioVideoCoin(toId: String?, callType: String, listener: AnyListener?) {
        if (g0_2.g(toId)) {
            ToastUtils.F("ID is null")
            listener?.result(null)
            return
        }
        val ai = NetHelper.getInstance().create(
            ApiInterface::class.java
        )
        ai.imSendChatC2CCRequestAudioVideoCoin(toId!!, callType = callType)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(object : RxListener<IMC2CAudioVideoCoinBean>() {
                override fun onSuccess(imc2CAudioVideoCoinBean: IMC2CAudioVideoCoinBean?) {
                    listener?.result(imc2CAudioVideoCoinBean)
                }

                override fun onApiError(e: ApiException) {
                    if ("120011" == e.code) {
                        DialogUtils.showVipDialog(FProcessUtil.getTopActivity(), e.msg)
                        listener?.result("999")
                    } else {
                        listener?.result(e.msg)
                    }
                }

                // Loading events are ignored, so the listener is called only once the request has
                // finished.
                override fun onLoading() {}
                override fun onNetError() {
                    listener?.result(null)
                }
            })
    }

    fun userInfo(uid: String?, listener: AnyListener?) {
        // When g0_2.g rejects uid, the listener gets null, like requestAudioVideoCoin.
        if (g0_2.g(uid)) {
            listener?.result(null)
            return
        }
        // The SDK takes a list of IDs, so the single uid is wrapped in a one-element list.
        val list = ArrayList<String>()
        list.add(uid!!)
        V2TIMManager.getInstance()
            .getUsersInfo(list, object : V2TIMValueCallback<List<V2TIMUserFullInfo>?> {
                override fun onSuccess(v2TIMUserFullInfos: List<V2TIMUserFullInfo>?) {
                    // Only a single result is accepted. An empty list, a null list or extra
                    // entries all give null.
                    if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size != 1) {
                        s_2.m("getUsersInfo success but is empty")
                        listener?.result(null)
                        return
                    }
                    val info = v2TIMUserFullInfos[0]
                    listener?.result(info)
                    s_2.m("CommonUtil success, v2TIMUserFullInfo = $info")
                }

                override fun onError(code: Int, desc: String) {
                    listener?.result(null)

                    s_2.m("getUsersInfo err code = $code, desc = $desc")
                }
            })
    }
}
