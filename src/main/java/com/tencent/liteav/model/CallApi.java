package com.tencent.liteav.model;

import com.evtevex.utils.bean.BaseEntity;
import com.evtevex.utils.net.ApiURL;

import io.reactivex.e_2;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The backend's call endpoints: a room for a new call, the connection (first minute charged), one
 * more minute, and the hang-up. Minutes are charged to the paying side's coins; "2" answers that
 * it can't pay and the call is over.
 */
interface CallApi {

    class Room {
        public String room_id;
    }

    class Minutes {
        public String room_id;
        public int minutes;
        public String consumption;
        public long price;
        public String goldcoin;
    }

    /** is_video "1" video, "0" voice. */
    @FormUrlEncoded
    @POST(ApiURL.CALLING_ROOM_ID)
    e_2<BaseEntity<Room>> room(@Field("to_uid") String toUid, @Field("is_video") String isVideo);

    @FormUrlEncoded
    @POST(ApiURL.IM_CALL_START_CONNECT)
    e_2<BaseEntity<Minutes>> connect(@Field("room_id") String roomId);

    @FormUrlEncoded
    @POST(ApiURL.IM_CALL_TIME)
    e_2<BaseEntity<Minutes>> minute(@Field("room_id") String roomId, @Field("minute") int minute);

    @FormUrlEncoded
    @POST(ApiURL.IM_SEND_AUDIO_VIDEO_COIN_DEDUCT)
    e_2<BaseEntity<Minutes>> hangUp(@Field("room_id") String roomId);
}
