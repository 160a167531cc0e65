package com.evtevex.utils.model

import android.app.Activity
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import io.reactivex.e_2
import retrofit2.http.POST

/**
 * Shared checks: membership levels of the signed-in user ("1" not a member, "2" VIP, "3" and
 * "4" SVIP) and whether the app already runs other pages.
 */
object CommonUtils {

    /** True when [activity] is not the root of its task, so other pages of the app run below it. */
    @JvmStatic
    fun isAll(activity: Activity): Boolean = !activity.isTaskRoot

    /** VIP or SVIP. */
    @JvmStatic
    fun isVip(): Boolean = isMember(UserManager.user?.is_member)

    /** SVIP only. */
    @JvmStatic
    fun issVip(): Boolean = isSvip(UserManager.user?.is_member)

    /** A listed user is VIP or SVIP. */
    @JvmStatic
    fun isItemVip(item: HomeListBean.Data?): Boolean = isMember(item?.is_member)

    /** A listed user is SVIP. */
    @JvmStatic
    fun isItemsVip(item: HomeListBean.Data?): Boolean = isSvip(item?.is_member)

    /** Asks the server which payment channels are open and keeps its answer (SP "key_pay_status"). */
    @JvmStatic
    fun getPayStatus() {
        NetHelper.getInstance().create(PayStatusApi::class.java).payStatus()
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    SPUtils.getInstance().put("key_pay_status", result ?: "")
                }
            })
    }

    private interface PayStatusApi {
        @POST(ApiURL.PAY_STATUS_PAY_CHALL)
        fun payStatus(): e_2<BaseEntity<String>>
    }

    internal fun isMember(isMember: String?) = isMember == "2" || isSvip(isMember)

    internal fun isSvip(isMember: String?) = isMember == "3" || isMember == "4"
}
