/*
 * Gives one shared GiftManager, created through the Holder class, and a giftCached state: 0
 * uncached, 1 started, 2 cached. GiftCache sets 2 after a successful scan and 0 after a failure,
 * so cacheGift, which acts only in state 0, can start caching again.
 */
package com.evtevex.utils.gift;

import android.content.Context;
import android.widget.FrameLayout;

import common.ExecutorProvider;

import java.util.concurrent.Executor;

/**
 * 礼物管理类
 */
public abstract class GiftManager {

    public int giftCached = 0;

    public static GiftManager getInstance() {
        return GiftManager.Holder.INSTANCE;
    }

    /**
     * 后台缓存礼物
     */
    public static void cacheGift(Context context){
        if(getInstance().isUnCached()){
            // Initializes with the shared executor, then starts with a duration of 0 and start
            // index 0.
            getInstance().init(context, ExecutorProvider.get()).start(0,0);
        }
    }

    public boolean isUnCached(){
        return giftCached == 0;
    }
    public boolean isCachedSuccess(){
        return giftCached == 2 ;
    }

    public void giftCachedStart(){
        giftCached =  1;
    }
    public void giftCachedSuccess(){
        giftCached =  2;
    }
    public void giftCachedFailed(){
        giftCached =  0;
    }

    public abstract GiftManager init(Context context, Executor executor);

    public abstract GiftManager setListener(GiftListener listener);

    public abstract GiftManager start(long duration, int startIndex);

    public abstract GiftManager showGift(String giftHtmlName, FrameLayout giftHtmlNameGroup, FrameLayout giftHtml);


    private static final class Holder {
        /**
         * Created when getInstance first touches Holder; class initialization makes exactly one
         * instance.
         */
        private static final GiftManager INSTANCE = new GiftManagerImpl();
    }
}
