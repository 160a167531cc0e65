/*
 * Gathers account and membership server calls: phone and WeChat binding, verification codes,
 * points redemption, account removal, member and grade settings, payout accounts and VIP products.
 * All but one method builds the api call, chains RxRequestFunction, Rx.io() and the listener onto
 * it, and hands it to the inherited request. Nothing is returned, so results reach callers only
 * through the listener.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.CodeBean
import com.evtevex.utils.bean.MemberInfoBean
import com.evtevex.utils.bean.MemberInfoNewBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.SchedulerProvider

class SettingModel : BaseModel() {

    /**
     * 绑定手机号
     * @param phone 手机号
     * @param code 验证码
     */
    fun bindPhone2(
        phone: String,
        code: String,
        listener: ModelNetStateListener<String>
    ) {
        // Phone and code are forwarded to bindPhone in that order with no local format check.
        request(api.bindPhone(phone, code).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 绑定微信
     * @param openId
     */
    fun bindWechat(openId:String, listener: ModelNetStateListener<String>) {
        request(api.bindWecaht(openId).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 积分兑换
     */
    fun payIntegral(id: String, modelListener: ModelListener<String>) {
        request(api.integerPay(id).p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    /**
     * 加载用户信息
     */
    fun loadUserInfo(listener: ModelNetStateListener2<User>) {
        // Unlike the other methods, this one does not use request. It composes
        // ResponseTransformer.handleResult() and the schedulers from SchedulerProvider's shared
        // instance, then subscribes the ModelNetStateListener2 directly with RxJava's
        // subscribeWith.
        api.loginUserInfo().compose(ResponseTransformer.handleResult()).compose(SchedulerProvider.getInstance().applySchedulers()).subscribeWith(listener)
    }

    /**
     * 注销账号
     */
    fun logoff2(modelListener: ModelListener<String>) {
        request(api.logoff().p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    /**
     * 加载会员配置
     */
    fun loadMemberConfig(listener: ModelNetStateListener<MemberInfoBean>){
        request(api.memberConfig().p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 加载会员配置NEW
     */
    fun loadMemberConfigNew(listener: ModelNetStateListener<MemberInfoNewBean>){
        // Uses a separate endpoint from loadMemberConfig and yields MemberInfoNewBean rather than
        // MemberInfoBean; neither method calls the other.
        request(api.memberConfigNew().p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 设置会员配置
     * @param catetype
     * @param isVip 为true时传"2"，否则传"1"
     */
    fun setMemberCategory(catetype: String,isVip:Boolean, listener: ModelNetStateListener<String>) {
        // Example: setMemberCategory("a", true, l) calls api.setMemberConfig("2", "a"). The flag
        // string goes first and catetype second, the reverse of this method's parameter order.
        request(api.setMemberConfig(if (isVip)"2" else "1", catetype).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 设置微信
     */
    fun setImWechat(
        w: String,
        id: String,
        listener: ModelNetStateListener<String>
    ) {
        request(api.imSetWechat(w, id).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 设置默认账户
     * @param id
     */
    fun setDefaultBindAccount(id:Int,listener: ModelNetStateListener<String>){
        request(api.bindingWechatOrAlipayDefault(id).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 加载绑定账户列表
     */
    fun loadBindPayTypes(listener: ModelNetStateListener<BindAccountBean>){
        request(api.bindPayType().p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 加载充值套餐列表
     */
    fun loadVipProductList(modelListener: ModelListener<VipIntegerBean>){
        request(api.payProductListVipGirl().p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    /**
     * 获取验证码
     * @param phone 手机号
     */
    fun requestCode3(
        phone: String,
        listener: ModelNetStateListener<CodeBean>
    ){
        request(api.requestCode(phone).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    /**
     * 加载GRADE配置
     */
    fun loadConfigureGrade(modelListener: ModelListener<ChargeList>) {
        request(api.getConfigureGrade().p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }


    /**
     * 设置grade
     */
    fun setConfigureGrade2(id: Int, open: String, type: String, level: String, modelListener: ModelListener<ChargeList>) {
        // All four values go to setConfigureGrade in parameter order. The listener is typed
        // ChargeList, the same type loadConfigureGrade yields.
        request(api.setConfigureGrade(id, open, type, level).p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

}
