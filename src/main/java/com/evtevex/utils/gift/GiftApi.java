package com.evtevex.utils.gift;

import com.evtevex.utils.bean.GiftTypeBean;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.net.ApiURL;
import com.evtevex.utils.bean.BaseEntity;

import java.util.List;

import io.reactivex.e_2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The gift catalogue endpoints that fill the gift cache (paths in ApiURL).
 */
interface GiftApi {
    /** The tab titles: types1 normal gifts, types2 VIP gifts. */
    @POST(ApiURL.GIFT_TYPE_LIST)
    e_2<BaseEntity<GiftTypeBean>> giftTypes();

    /** The gifts by tab, type 1 normal and 2 VIP, in the order of the tab titles. */
    @FormUrlEncoded
    @POST(ApiURL.GIFT_LIST)
    e_2<BaseEntity<List<GiftCategoryEntity>>> giftList(@Field("type") int type);
}
