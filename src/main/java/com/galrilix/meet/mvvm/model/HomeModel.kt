/*
 * Fetches the home recommendation lists and the woman-face data, and submits the woman settings.
 * These methods use a different chain from the other models. Each getApi() call is composed with
 * ResponseTransformer.handleResult() and then SchedulerProvider's applySchedulers(). It is then
 * subscribed with the caller's ModelListener2 through subscribeWith instead of going to request().
 * No state is kept between calls.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.HomeFaceBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelListener2
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.SchedulerProvider

class HomeModel : BaseModel() {

    //不发起请求
    fun loadHomeRecommend(
        page: String,
        rec_rule: String,
        listener: ModelListener2<HomeListBean.D>
    ) {
    }

    /**
     * isFemale is sent as the integer 1 when true and 0 when false; page and rec_rule pass through
     * as strings.
     */
    fun fetchHomeRecommendList(
        isFemale: Boolean,
        page: String,
        rec_rule: String,
        listener: ModelListener2<HomeListBean.D>
    ) {
        // handleResult is composed before applySchedulers, so the result transform is part of the
        // chain that gets the schedulers applied.
        getApi()
            .getHomeRecommendList2(if (isFemale) 1 else 0, page, rec_rule)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    /**
     * Both flags stay strings and go to applyHomeYZWomanSetList in the same order.
     */
    fun submitHomeWomanSetList(is_mobile: String, is_video: String, listener: ModelListener2<String>) {
        getApi()
            .applyHomeYZWomanSetList(is_mobile, is_video)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    /**
     * nuid, limit_yes and limit_no are forwarded unchanged and in that order to getHomeYZList.
     */
    fun fetchHomeYZList(
        nuid: String,
        limit_yes: String, limit_no: String, listener: ModelListener2<HomeListBean.D>
    ) {
        getApi()
            .getHomeYZList(nuid, limit_yes, limit_no)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    fun fetchHomeWomanFaces(listener: ModelListener2<HomeFaceBean>) {
        getApi()
            .getHomeYZWomanList()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    /**
     * Returns the same HomeFaceBean type as fetchHomeWomanFaces, but sends url, is_mobile and
     * is_video through applyHomeYZWomanList.
     */
    fun fetchHomeWomanList(
        url: String,
        is_mobile: String,
        is_video: String,
        listener: ModelListener2<HomeFaceBean>
    ) {
        getApi()
            .applyHomeYZWomanList(url, is_mobile, is_video)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }
}
