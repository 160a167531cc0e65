/*
 * Prepares the IM connection before login and reports the outcome to an IntListener as an int.
 * With type "1" it reloads the server base URL and, when the URL changed, re-initializes IM;
 * otherwise it initializes IM only if not yet connected. Results are -1 for a failure or too many
 * passes, 0 when nothing needed redoing, and 1 after IM was re-initialized. The singleton's shared
 * retryCount caps how many base-URL passes may follow one another.
 */
package com.galrilix.meet.mvvm.view.login

import com.galrilix.meet.application.ImInitializer
import com.galrilix.meet.application.MeetApplication
import com.evtevex.utils.bean.BaseURLBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.inter.IntListener
import com.evtevex.utils.inter.SuccessInter
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.L

/**
 * <pre>
 *     desc   :   登录服用
 * </pre>
 */
object LoginCommon {
    /**
     * Shared by all calls because this is a singleton object. It rises on each successful base-URL
     * pass and goes back to 0 on any failure or when the cap trips, so it counts passes in a row
     * rather than errors.
     */
    var retryCount = 0

    /**
     *  切换服务器后 重试次数超过三次 则会返回错误(-1)  不走登录逻辑
     * @param type String?
     * @param baseUrlData BaseURLBean.BaseURLData?
     * @param listener IntListener?
     */
     fun checkImInitialized(
        type: String?,
        baseUrlData: BaseURLBean.BaseURLData?,
        listener: IntListener?
    ) {
        L.m(MC.M_LOGIN, "IM_初始化")
        // Only the exact string "1" takes the base-URL path; null or any other value falls through
        // to the plain IM check below.
        if (type == "1") {
            L.m(MC.M_LOGIN, "IM_初始化  切换 base url")
            NetCommon.initBaseUrlBean(baseUrlData, object : IntListener {
                // 0: base url 没变化, 1: 变了, 2: 出错了
                override fun result(state: Int) {
                    when (state) {
                        1 -> {
                            L.m(MC.M_LOGIN, "IM_初始化 切换 base url（变了）")
                            // Clears the connected flag before re-initializing, since the server
                            // behind the connection has changed.
                            ImInitializer.setConnected(false)
                            // The cap is checked before counting: starting from 0, four passes
                            // raise the count to 4, and the fifth sees 4 > 3, resets to 0 and
                            // reports -1 without re-initializing.
                            if (retryCount > 3) {
                                retryCount = 0
                                listener?.result(-1)
                                L.m(MC.M_LOGIN, "IM_初始化 切换 base url（变了） 防止死循环（退出）")
                            } else {
                                ImInitializer.init(
                                    MeetApplication.getApp(),
                                    object : SuccessInter {
                                        override fun success(obj: Any?) {
                                            L.m(
                                                MC.M_LOGIN,
                                                "IM_初始化 切换 base url（变了） im初始化成功"
                                            )
                                            // Only a successful re-init counts toward the cap, and
                                            // the listener then gets 1.
                                            retryCount++
                                            listener?.result(1)
                                        }

                                        override fun failed(code: String?, message: String?) {
                                            L.m(
                                                MC.M_LOGIN,
                                                "IM_初始化 切换 base url（变了） im初始化失败"
                                            )
                                            listener?.result(-1)
                                            // The reset runs after the listener, so a listener
                                            // that retries synchronously still sees the old count.
                                            retryCount = 0
                                        }
                                    })
                            }
                        }

                        0 -> {
                            L.m(MC.M_LOGIN, "IM_初始化 切换 base url（没变化）")
                            if (retryCount > 3) {
                                retryCount = 0
                                listener?.result(-1)
                                L.m(MC.M_LOGIN, "IM_初始化 切换 base url（没变化） 防止死循环（退出）")
                            } else {
                                // An unchanged URL counts toward the same cap and reports 0,
                                // meaning no re-init was needed.
                                retryCount++
                                listener?.result(0)
                            }
                        }

                        2 -> {
                            L.m(MC.M_LOGIN, "IM_初始化 切换 base url（出错了）")
                            // State 2 reports -1; any state other than 0, 1 or 2 produces no
                            // callback at all.
                            listener?.result(-1)
                            retryCount = 0
                        }
                    }
                }
            })
        } else {
            // This path leaves retryCount untouched on success, and both an existing connection
            // and a fresh init report 0.
            if (!ImInitializer.isConnected()) {
                L.m(MC.M_LOGIN, "IM_初始化  IM未初始化")
                ImInitializer.init(MeetApplication.getApp(), object : SuccessInter {
                    override fun success(obj: Any?) {
                        L.m(MC.M_LOGIN, "IM_初始化 初始化成功")
                        listener?.result(0)
                    }

                    override fun failed(code: String?, message: String?) {
                        L.m(MC.M_LOGIN, "IM_初始化 初始化失败")
                        listener?.result(-1)
                        retryCount = 0
                    }
                })
            } else {
                L.m(MC.M_LOGIN, "IM_初始化  已经初始化")
                listener?.result(0)
            }
        }
    }
}
