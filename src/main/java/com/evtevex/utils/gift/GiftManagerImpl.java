package com.evtevex.utils.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.evtevex.utils.R;
import com.evtevex.utils.bean.GiftTypeBean;
import com.evtevex.utils.constant.SpKeyConfig;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.net.NetHelper;
import com.evtevex.utils.net.rx.Rx;
import com.evtevex.utils.net.rx.RxRequestFunction;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The gift manager: fills the gift cache from the server's catalogue (tab titles, normal and VIP
 * gifts, kept in SP for the gift panel and handed to GiftCache, which downloads the animation
 * files) and plays a gift's animation. The SVGA/JSON players are not in this build: the animation
 * is the gift's icon growing in and fading out, with the gift banner when a place for it is given.
 */
final class GiftManagerImpl extends GiftManager implements GiftBannerListener {

    /** How long one gift animation plays. */
    static final long ANIM_MS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private GiftCache cache;
    private GiftListener listener;
    private GiftBannerHelper banner;

    @Override
    public GiftManager init(Context context, Executor executor) {
        this.context = context.getApplicationContext();
        if (cache == null) {
            cache = new GiftCache(this.context, executor);
        }
        return this;
    }

    @Override
    public GiftManager setListener(GiftListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads the catalogue: the tab titles, then the normal and the VIP gifts. */
    @Override
    public GiftManager start(long duration, int startIndex) {
        giftCachedStart();
        GiftApi api = NetHelper.getInstance().create(GiftApi.class);
        api.giftTypes().p(new RxRequestFunction<>()).c(Rx.io()).D(new Step<GiftTypeBean>() {
            @Override
            public void onSuccess(GiftTypeBean types) {
                SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_GIFT_TYPE, new Gson().toJson(types));
                api.giftList(1).p(new RxRequestFunction<>()).c(Rx.io()).D(new Step<List<GiftCategoryEntity>>() {
                    @Override
                    public void onSuccess(List<GiftCategoryEntity> normal) {
                        SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_GIFT_LIST, new Gson().toJson(normal));
                        api.giftList(2).p(new RxRequestFunction<>()).c(Rx.io()).D(new Step<List<GiftCategoryEntity>>() {
                            @Override
                            public void onSuccess(List<GiftCategoryEntity> vip) {
                                SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_GIFT_LIST_VIP, new Gson().toJson(vip));
                                List<GiftCategoryEntity> all = new ArrayList<>();
                                if (normal != null) all.addAll(normal);
                                if (vip != null) all.addAll(vip);
                                cache.put(all);
                            }
                        });
                    }
                });
            }
        });
        return this;
    }

    /** One step of the catalogue load; any failure leaves the cache to be loaded again. */
    private abstract class Step<T> extends ModelListener<T> {
        @Override
        public void onApiError(ApiException e) {
            giftCachedFailed();
        }

        @Override
        public void onNetError() {
            giftCachedFailed();
        }
    }

    /**
     * Plays the animation of gift giftHtmlName in giftHtmlNameGroup; giftHtml, when given, shows
     * the banner. An unknown gift ends at once.
     */
    @Override
    public GiftManager showGift(String giftHtmlName, FrameLayout giftHtmlNameGroup, FrameLayout giftHtml) {
        GiftCategoryEntity.GiftEntity entity = cache == null ? null : cache.get(giftHtmlName);
        if (entity == null || giftHtmlNameGroup == null) {
            if (listener != null) listener.onFinishSuperGiftListener();
            return this;
        }
        if (listener != null) listener.onStartSuperGiftListener(entity.getId());
        ImageView view = new ImageView(giftHtmlNameGroup.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        giftHtmlNameGroup.addView(view, lp);
        Glide.with(view).load(entity.getIcon()).placeholder(R.drawable.shape_gift_placeholder)
                .error(R.drawable.shape_gift_placeholder).into(view);
        AnimationSet anim = new AnimationSet(true);
        ScaleAnimation grow = new ScaleAnimation(0.2f, 1f, 0.2f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        grow.setDuration(ANIM_MS / 3);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setStartOffset(ANIM_MS * 2 / 3);
        fade.setDuration(ANIM_MS / 3);
        anim.addAnimation(grow);
        anim.addAnimation(fade);
        view.startAnimation(anim);
        if (giftHtml != null) {
            if (banner == null) banner = new GiftBannerHelper(context, false, handler, this);
            banner.start("", "", entity, giftHtml);
        }
        handler.postDelayed(() -> {
            view.clearAnimation();
            giftHtmlNameGroup.removeView(view);
            if (listener != null) listener.onFinishSuperGiftListener();
        }, ANIM_MS);
        return this;
    }

    @Override
    public void onStartGiftBannerListener(String id) {
        if (listener != null) listener.onStartSuperGiftBannerListener(id);
    }

    @Override
    public void onFinishGiftBannerListener() {
        if (listener != null) listener.onFinishSuperGiftBannerListener();
    }
}
