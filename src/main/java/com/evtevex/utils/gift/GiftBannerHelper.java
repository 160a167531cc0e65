/*
 * Shows one gift banner view in a FrameLayout the caller supplies, sliding it in and later out.
 * start fills in sender, anchor, gift title and icon, while startRotary hides that row and shows a
 * single HTML note line instead. Both methods detach the view from any earlier container, replace
 * the parent's children and play the in-animation with this object as its listener. When that
 * animation ends, end() is posted on the shared Handler after WAIT_TIME, unless the banner was
 * built for our own message. end() plays the out-animation, then detaches the view and notifies
 * the listener.
 */
package com.evtevex.utils.gift;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evtevex.utils.R;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.widget.MarqueeTextView;

import common.ViewVisibility;

class GiftBannerHelper implements Animation.AnimationListener {

    private View mView;

    private Context mContext;
    private GiftBannerListener mListener;
    private Handler mHandler;
    private Animation in;
    private Animation out;
    private FrameLayout parent;
    private GiftCategoryEntity.GiftEntity entity;
    private boolean isOurMessage;
    /**
     * Auto-dismiss delay in milliseconds. It is static, so start (3000) and startRotary (4000)
     * change it for every instance, and autoEnd reads the value in force when the in-animation
     * finishes.
     */
    private static int WAIT_TIME = 3 * 1000;
    private MarqueeTextView tvNoteDescription;
    private LinearLayout llGiftBannerContent;

    private TextView mSenderName;
    private TextView mAnchorName;
    private TextView mGiftName;
    private ImageView mGiftIcon;

    GiftBannerHelper(Context context, boolean isOurMessage,Handler handler, GiftBannerListener listener) {
        this.mContext = context;
        this.mListener = listener;
        this.mHandler = handler;
        this.isOurMessage = isOurMessage;

        // With a null root the view has no parent until start or startRotary adds it.
        mView = LayoutInflater.from(context).inflate(R.layout.gift_banner_layout, null);
        tvNoteDescription = (MarqueeTextView)mView.findViewById(R.id.tv_note_description);
        llGiftBannerContent = (LinearLayout)mView.findViewById(R.id.ll_gift_banner_content);
        mSenderName = (TextView) mView.findViewById(R.id.tv_banner_sender_name);
        mAnchorName = (TextView) mView.findViewById(R.id.tv_banner_anchor_name);

        mGiftName = (TextView) mView.findViewById(R.id.tv_banner_gift_name);
        mGiftIcon = (ImageView) mView.findViewById(R.id.iv_banner_gift_icon);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (mListener != null) {
            // startRotary never sets entity, so a rotary banner reports the id from the last start
            // call, or "0" if start was never called.
            mListener.onStartGiftBannerListener(entity == null?"0":entity.getId());
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This listener only belongs to the in-animation, because end() gives the out-animation
        // its own listener; in is dropped so the next start loads a fresh one.
        if (in != null) {
            in.cancel();
            in = null;
        }
        autoEnd();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    private void autoEnd() {
        // Banners for our own message stay on screen until a caller invokes end().
        if (isOurMessage) {
            return;
        }
        // The runnable is not kept, so once posted it always runs end() on the handler's thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                end();
            }
        }, WAIT_TIME);
    }

    void start(String senderName, String anchorName,GiftCategoryEntity.GiftEntity entity, FrameLayout parent) {
        if (mView == null) {
            return;
        }
        if (entity == null) {
            return;
        }
        if (parent == null) {
            return;
        }
        // Restores the 3000 ms delay that startRotary may have raised to 4000.
        WAIT_TIME = 3 * 1000;
        ViewVisibility.show(llGiftBannerContent);
        ViewVisibility.hide(tvNoteDescription);
        this.entity = entity;
        // addView needs a view with no parent, so the view is first taken out of both the stored
        // parent and its actual parent.
        clear();
        this.parent = parent;
        // Any other child of the new parent, such as an earlier banner, is removed.
        this.parent.removeAllViews();
        this.parent.addView(mView);
        in = AnimationUtils.loadAnimation(mContext, R.anim.super_gift_banner_in);
        in.setAnimationListener(this);
        mView.startAnimation(in);

        mSenderName.setText(senderName);
        mAnchorName.setText(anchorName);
        mGiftName.setText(entity.getTitle());
        // Glide.with(mView) binds the image load to the banner view.
        Glide.with(mView).load(entity.getIcon()).into(mGiftIcon);
    }

    void startRotary(String senderName, String num, String giftName,
                     FrameLayout parent) {
        if (mView == null) {
            return;
        }
        if (parent == null) {
            return;
        }
        // entity is neither checked nor changed here.
        WAIT_TIME = 4 * 1000;
        clear();
        this.parent = parent;
        this.parent.removeAllViews();
        this.parent.addView(mView);
        in = AnimationUtils.loadAnimation(mContext, R.anim.super_gift_banner_in);
        in.setAnimationListener(this);
        mView.startAnimation(in);

        ViewVisibility.hide(llGiftBannerContent);
        ViewVisibility.show(tvNoteDescription);
        String note = senderName + " " + "福星高照，在幸运大转盘中抽中礼物 ";
        note = note+ "<font color= '#FF3C3C'>"+giftName+"</font>" +" X"+num;
        // Html.fromHtml renders the font tag, so the gift name appears in that color, followed by
        // " X" and the count.
        tvNoteDescription.setText(Html.fromHtml(note));
    }

    private void clear() {
        mView.clearAnimation();
        if (parent != null) {
            parent.removeAllViews();
            parent = null;
        }

        if (mView == null) {
            return;
        }
        // The view's real parent can differ from the stored parent, for example after a previous
        // clear nulled it.
        ViewGroup mW = (ViewGroup) mView.getParent();
        if (mW != null) {
            mW.removeAllViews();
        }
    }

    public void end() {
        // The out-animation is loaded lazily and reset to null when it ends, so each dismissal
        // uses a fresh one.
        if (out == null) {
            out = AnimationUtils.loadAnimation(mContext, R.anim.super_gift_banner_out);
        }
        Animation.AnimationListener o = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                if (out != null) {
                    out.cancel();
                    out = null;
                }
                // Detaches the view before the listener hears of the finish, so the listener can
                // start a new banner at once.
                clear();
                if (mListener != null) {
                    mListener.onFinishGiftBannerListener();
                }
            }
        };
        out.setAnimationListener(o);
        mView.startAnimation(out);
    }
}
