/*
 * Keeps the logged-in user as JSON under the "user" key in SPUtils storage. The user getter reads
 * and parses that string on every access, so each check sees what was last stored. Storing an
 * empty string makes it return null. cacheUserInfo and cacheDiskUserInfo write the record, while
 * the other methods derive login, sex, authentication and service-account answers from it.
 * getUserId and getUserSex may call ExitLogin when their field check holds.
 */
package com.evtevex.utils.manager

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.util.L

object UserManager {

    @get:JvmName("readUser")
    var user: User? = null
        get() {
            val value = SPUtils.getInstance().getString("user")
            L.d("UserManager::" + value)
            field = if (!TextUtils.isEmpty(value)) User.getUser(value) else null
            return field
        }

    fun getUser(): User? = user

    fun isLogin(): Boolean {
        // Each user access reads and parses storage again. The status must be exactly "1".
        if (user?.uid?.isNotEmpty() == true && user?.token?.isNotEmpty() == true && user?.status == "1") {
            return true
        }
        return false
    }

    fun getUserId(): String {
        var userId: String? = ""
        // When this check holds, an empty string is returned, and the login may also be exited.
        if (g0_2.g(user?.uid)) {
            if (a.q(MainActivity::class.java)) {
                ExitLogin.exitLogin()
            }
        } else userId = user?.uid
        return userId.orEmpty()
    }

    fun getUserSex(): String
        {
            // On the else branch, "0" is used only when the stored sex is null. The first branch
            // returns "".
            var sex = "0"
            if (g0_2.g(user?.sex)) {
                if (a.q(MainActivity::class.java)) {
                    ExitLogin.exitLogin()
                }
                sex = ""
            } else sex = user?.sex ?: sex
            return sex
        }

    fun cacheUserInfo(u: UserLogin?): UserManager {
        // Token, uid and status come from the stored record, not the incoming object, so a profile
        // refresh keeps the session. A non-User argument keeps its own token.
        if (u is User) {
            val current = user
            u.token = current?.token
            u.uid = current?.uid
            u.status = current?.status
            if (!g0_2.e(u.meiyankey)) {
                SPUtils.getInstance().put("momo_meiyan_sp_key_license", u.meiyankey, true)
            }
            SpKeyConfig.putAuditSwitch(u.off)
        }
        // A missing token writes "", which the getter reads as no user.
        if (g0_2.e(u?.token)) {
            SPUtils.getInstance().put("user", "")
        } else {
            val json = u?.toJson()
            L.d("UserManager::cacheUserInfo::" + json)
            SPUtils.getInstance().put("user", json)
        }
        return this
    }

    fun isFemale(): Boolean {
        return "2" == getUserSex()
    }

    fun cacheDiskUserInfo(): User? {
        // Writes the parsed user back as JSON, or "" when none is stored.
        SPUtils.getInstance().put("user", user?.toJson() ?: "")
        return user
    }


    fun isRealCardAuth() = "2" == user?.idcard_auth_state

    fun isRealPersonAuth() = "2" == user?.realperson_auth_state

    /**
     * 是否是女性&&是否已经实名认证
     */
    fun isWomanRealName(showToast: Boolean = true) =
        if ("2" == getUserSex() && ("2" != user?.realperson_auth_state || "2" != user?.idcard_auth_state)) {
            RouterManager.openAuth(showToast)
            false
        } else true


    private var userInfoBean:UserInfoBean?=null

    fun getUserInfoBean():UserInfoBean?{
        // Builds a new bean from the stored user on each call, and returns null when no user is
        // stored.
        val current = user ?: return null
        return UserInfoBean().apply {
            this.uid = current.uid
            this.head_portrait =  current.head_portrait
            this.nickname =  current.nickname
            this.sex = current.sex
            this.birth = current.birthday
            age = current.age
        }
    }
    fun setUserInfoBean(value:UserInfoBean?){
        userInfoBean = value
    }

    fun isChatFromService(toId:String?):Boolean{
        return ApiURL.getTenImSererId() == toId
    }

    @JvmStatic
    fun isChatToService(toId:String?):Boolean{
        return ApiURL.getTenImServiceIM() == toId
    }

    @JvmStatic
    fun isServiceChat(toId:String?):Boolean{
        // Also true when the current user is the service account, whatever toId is.
        return ApiURL.getTenImServiceIM() == toId || ApiURL.getTenImServiceIM() == getUserId()
    }

    @JvmStatic
    fun isService():Boolean{
        return ApiURL.getTenImServiceIM() == getUserId()
    }
}
