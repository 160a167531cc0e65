/*
 * Keeps one shared gift holder and fills the GiftView inside it. showGift checks the target id,
 * name and page, then asks NetCommon.coinAndQm for a Local5StringBean. It then reuses the holder
 * if its view belongs to the top activity, or builds one from R.layout.dialog_gift, and passes the
 * bean's values to GiftView. refreshData later pushes a value into that same GiftView and does
 * nothing until showGift has set the holder.
 */
package com.evtevex.utils.manager

import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.R
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.ui.GiftView
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import e5.a
import e5.p_2

object GiftManager {
    /**
     * Shared by both methods; it is null until showGift builds one, and reset to null on an
     * activity change or when the E lambda runs.
     */
    private var giftPopupWindow: a? = null

    /**
     * 刷新金币数
     */
    fun refreshData(s: String?) {
        if (giftPopupWindow == null) return
        if (giftPopupWindow!!.q()) {
            val view = giftPopupWindow!!.m().findViewById<GiftView>(R.id.gv)
            try {
                // A null s gives null without an exception; "120" gives 120, while "12a" makes
                // toLong throw, so the catch passes null instead.
                view.refreshCoin(s?.toLong())
            } catch (e: Exception) {
                view.refreshCoin(null)
            }
        }
    }

    /**
     * 某页面显示礼物
     */
    fun showGift(toUid: String?, toName: String?, page: String) {
        // Each check that fails shows its message through Commom.toast and returns before any
        // request is made.
        if (g0_2.e(toUid)) {
            Commom.toast("id错误")
            return
        }
        if (g0_2.e(toName)) {
            Commom.toast("姓名空")
            return
        }
        if (g0_2.e(page)) {
            Commom.toast("page空")
            return
        }
        NetCommon.coinAndQm(toUid, object : AnyListener {
            override fun result(o: Any?) {
                // A null result, or one whose s1 makes g0_2.e true, stops here before any view is
                // touched.
                if (o == null || g0_2.e((o as Local5StringBean).s1)) {
                    ToastUtils.F("金币余额获取失败")
                    return
                }
                try {
                    val topActivity = FProcessUtil.getTopActivity()
                    // If the holder's view belongs to another activity, l() is called on it and
                    // the field is cleared so a new one is built for the top activity; when the
                    // holder is null, the safe calls make this a no-op.
                    if (giftPopupWindow?.m()?.context != topActivity) {
                        try {
                            giftPopupWindow?.l()
                            giftPopupWindow = null
                        } catch (e: Exception) {
                        }
                    }
                    if (giftPopupWindow == null) {
                        val contentHolder = p_2(R.layout.dialog_gift)

                        giftPopupWindow = a.r(topActivity)
                            .z(contentHolder)
                            .y(R.color.transparent)
                            .x(true)
                            .A(Gravity.BOTTOM)
                            .E {
                                // Clearing the field here makes refreshData return early and the
                                // next showGift build a new holder.
                                if (giftPopupWindow != null) {
                                    giftPopupWindow = null
                                }
                            }
                            .G(0, 0, 0, 0)
                            .C { obj: a -> obj.l() }
                            .a()
                        giftPopupWindow!!.v()
                    } else {
                        // On the reuse path, v() is called only when q() is false.
                        if (!giftPopupWindow!!.q()) {
                            giftPopupWindow!!.v()
                        }
                    }
                    val view = giftPopupWindow!!.m()
                    val v_bottom = view.findViewById<View>(R.id.v_bottom)
                    // Only page "6" shows the bottom spacer; its height comes from b0_2.c().g with
                    // 138 as the fallback argument, converted by e0_2.a.
                    if (page == "6") {
                        val f = b0_2.c().g("sp_key_navigation_bar_height", 138).toFloat()
                        v_bottom.layoutParams.height = e0_2.a(f)
                        v_bottom.visibility = View.VISIBLE
                    } else {
                        v_bottom.visibility = View.GONE
                    }

                    val giftView = view.findViewById<GiftView>(R.id.gv)
                    // initDialog gets the holder and page before initData receives the bean's s2,
                    // s3 and s1, in that order.
                    giftView.initDialog(giftPopupWindow!!, page)
                    giftView.initData(toUid, toName, o.s2, o.s3, o.s1)
                } catch (e: java.lang.Exception) {
                    // Any exception raised while building or filling the view is caught here and
                    // reported through ToastUtils.F, so it does not leave the callback.
                    e.printStackTrace()
                    ToastUtils.F("初始化失败")
                }
            }

        })
    }
}
