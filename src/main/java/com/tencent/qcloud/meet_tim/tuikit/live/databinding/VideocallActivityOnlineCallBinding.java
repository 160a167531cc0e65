/*
 * Maps the views of the videocall_activity_online_call layout onto typed final fields, so callers
 * can reach each control without looking it up by id. Either inflate overload builds the view tree
 * and passes its root to bind. bind looks up every required id in a fixed order and calls the
 * private constructor only once all lookups have succeeded. If any view is missing, it throws
 * instead, naming the first missing id. The instance holds nothing beyond these references, and
 * getRoot returns the same root that bind received.
 */
package com.tencent.qcloud.meet_tim.tuikit.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.tuikit.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.evtevex.utils.widget.ScaleImageView;
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;

public final class VideocallActivityOnlineCallBinding implements ViewBinding {
  /**
   * Root of the bound tree, exactly the view passed to bind. getRoot exposes it, so callers hand
   * it to setContentView or add it to a parent themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is an invisible ConstraintLayout positioning helper, so it has no content to fill.
   * Other views in the layout constrain against it.
   */
  @NonNull
  public final Guideline bottom;

  @NonNull
  public final RelativeLayout clGiftLayout;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * id.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout Group is a helper, not a drawn view. Setting its visibility applies that
   * visibility to every view it references.
   */
  @NonNull
  public final Group g10;

  @NonNull
  public final ScaleImageView imgDialing;

  @NonNull
  public final ScaleImageView imgHandsfree;

  @NonNull
  public final ScaleImageView imgHangup;

  @NonNull
  public final ScaleImageView imgMute;

  @NonNull
  public final CircleImageView imgSponsorAvatar;

  @NonNull
  public final ScaleImageView imgVideoAble;

  @NonNull
  public final ImageView ivSmallWindow;

  @NonNull
  public final ImageView ivTxAvatar;

  @NonNull
  public final ImageView ivTxAvatarSmall;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llDialing;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llHandsfree;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final LinearLayout llMeiyan;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llVideoAble;

  @NonNull
  public final RelativeLayout rlTrtc;

  @NonNull
  public final Guideline topGuideLine;

  /**
   * Declared with the SDK's video view class, so bind only succeeds if the layout's view under
   * this id is that class or a subclass.
   */
  @NonNull
  public final TXCloudVideoView trtcTcCloudView;

  @NonNull
  public final TXCloudVideoView trtcTcCloudViewSmall;

  @NonNull
  public final TextView tv10Des;

  @NonNull
  public final TextView tvConsumer;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvSponsorUserName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvWaitingForConnect;

  /**
   * Typed as plain View, so any view class placed under this id passes the lookup. Callers needing
   * more than View methods must cast.
   */
  @NonNull
  public final View v10Base;

  @NonNull
  public final LinearLayout vName;

  /**
   * Also typed as plain View. Whatever concrete class the layout uses here is not checked by bind.
   */
  @NonNull
  public final View vSmallVideoView;

  @NonNull
  public final LinearLayout vVip;

  /**
   * Private, so instances come only from bind. That guarantees every field was found non-null
   * before construction.
   */
  private VideocallActivityOnlineCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottom, @NonNull RelativeLayout clGiftLayout,
      @NonNull ConstraintLayout clRoot, @NonNull Group g10, @NonNull ScaleImageView imgDialing,
      @NonNull ScaleImageView imgHandsfree, @NonNull ScaleImageView imgHangup,
      @NonNull ScaleImageView imgMute, @NonNull CircleImageView imgSponsorAvatar,
      @NonNull ScaleImageView imgVideoAble, @NonNull ImageView ivSmallWindow,
      @NonNull ImageView ivTxAvatar, @NonNull ImageView ivTxAvatarSmall, @NonNull ImageView ivVip,
      @NonNull LinearLayout llDialing, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llHandsfree, @NonNull LinearLayout llHangup,
      @NonNull LinearLayout llMeiyan, @NonNull LinearLayout llMute,
      @NonNull LinearLayout llVideoAble, @NonNull RelativeLayout rlTrtc,
      @NonNull Guideline topGuideLine, @NonNull TXCloudVideoView trtcTcCloudView,
      @NonNull TXCloudVideoView trtcTcCloudViewSmall, @NonNull TextView tv10Des,
      @NonNull TextView tvConsumer, @NonNull TextView tvGift, @NonNull TextView tvSponsorUserName,
      @NonNull TextView tvTime, @NonNull TextView tvVip, @NonNull TextView tvWaitingForConnect,
      @NonNull View v10Base, @NonNull LinearLayout vName, @NonNull View vSmallVideoView,
      @NonNull LinearLayout vVip) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.clGiftLayout = clGiftLayout;
    this.clRoot = clRoot;
    this.g10 = g10;
    this.imgDialing = imgDialing;
    this.imgHandsfree = imgHandsfree;
    this.imgHangup = imgHangup;
    this.imgMute = imgMute;
    this.imgSponsorAvatar = imgSponsorAvatar;
    this.imgVideoAble = imgVideoAble;
    this.ivSmallWindow = ivSmallWindow;
    this.ivTxAvatar = ivTxAvatar;
    this.ivTxAvatarSmall = ivTxAvatarSmall;
    this.ivVip = ivVip;
    this.llDialing = llDialing;
    this.llGift = llGift;
    this.llHandsfree = llHandsfree;
    this.llHangup = llHangup;
    this.llMeiyan = llMeiyan;
    this.llMute = llMute;
    this.llVideoAble = llVideoAble;
    this.rlTrtc = rlTrtc;
    this.topGuideLine = topGuideLine;
    this.trtcTcCloudView = trtcTcCloudView;
    this.trtcTcCloudViewSmall = trtcTcCloudViewSmall;
    this.tv10Des = tv10Des;
    this.tvConsumer = tvConsumer;
    this.tvGift = tvGift;
    this.tvSponsorUserName = tvSponsorUserName;
    this.tvTime = tvTime;
    this.tvVip = tvVip;
    this.tvWaitingForConnect = tvWaitingForConnect;
    this.v10Base = v10Base;
    this.vName = vName;
    this.vSmallVideoView = vSmallVideoView;
    this.vVip = vVip;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which is safe because bind casts the
   * root to that type before constructing.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument overload with no parent. The root then gets no layout params
   * from a parent, and the caller must attach it.
   */
  @NonNull
  public static VideocallActivityOnlineCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. A non-null parent supplies the layout params for the root
   * even when attachToParent is false. When attachToParent is true, parent must be non-null
   * because addView is called on it directly.
   */
  @NonNull
  public static VideocallActivityOnlineCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater. Passing true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.videocall_activity_online_call, parent, false);
    // Attaches manually after inflation, so the returned binding still wraps the layout root
    // rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws a NullPointerException naming the id if the inflated layout lacks any required view.
    return bind(root);
  }

  /**
   * Works for any view already holding this layout, such as one inflated elsewhere. The root must
   * be a ConstraintLayout or the cast throws ClassCastException. Lookups run in declaration order,
   * so when several views are missing, only the first in this order is reported.
   */
  @NonNull
  public static VideocallActivityOnlineCallBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out and its id is reported below.
    int id;
    // The labeled block lets a single break skip straight to the error path. A successful run
    // returns from inside the block and never reaches the throw.
    missingId: {
      // id is assigned before each search, so after a break it still holds the id that failed.
      // Example: if cl_gift_layout is absent, id equals R.id.cl_gift_layout when control leaves
      // the block.
      id = R.id.bottom;
      // findChildViewById searches the root's descendants and returns null when the id is not
      // present, which is what triggers the break.
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cl_gift_layout;
      RelativeLayout clGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (clGiftLayout == null) {
        break missingId;
      }

      // No null check is needed here: the root itself is the clRoot view, so a cast replaces a
      // search.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.g_10;
      Group g10 = ViewBindings.findChildViewById(rootView, id);
      if (g10 == null) {
        break missingId;
      }

      id = R.id.img_dialing;
      ScaleImageView imgDialing = ViewBindings.findChildViewById(rootView, id);
      if (imgDialing == null) {
        break missingId;
      }

      id = R.id.img_handsfree;
      ScaleImageView imgHandsfree = ViewBindings.findChildViewById(rootView, id);
      if (imgHandsfree == null) {
        break missingId;
      }

      id = R.id.img_hangup;
      ScaleImageView imgHangup = ViewBindings.findChildViewById(rootView, id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.img_mute;
      ScaleImageView imgMute = ViewBindings.findChildViewById(rootView, id);
      if (imgMute == null) {
        break missingId;
      }

      id = R.id.img_sponsor_avatar;
      CircleImageView imgSponsorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgSponsorAvatar == null) {
        break missingId;
      }

      id = R.id.img_video_able;
      ScaleImageView imgVideoAble = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoAble == null) {
        break missingId;
      }

      id = R.id.iv_small_window;
      ImageView ivSmallWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallWindow == null) {
        break missingId;
      }

      id = R.id.iv_tx_avatar;
      ImageView ivTxAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivTxAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tx_avatar_small;
      ImageView ivTxAvatarSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivTxAvatarSmall == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_dialing;
      LinearLayout llDialing = ViewBindings.findChildViewById(rootView, id);
      if (llDialing == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_handsfree;
      LinearLayout llHandsfree = ViewBindings.findChildViewById(rootView, id);
      if (llHandsfree == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      LinearLayout llHangup = ViewBindings.findChildViewById(rootView, id);
      if (llHangup == null) {
        break missingId;
      }

      id = R.id.ll_meiyan;
      LinearLayout llMeiyan = ViewBindings.findChildViewById(rootView, id);
      if (llMeiyan == null) {
        break missingId;
      }

      id = R.id.ll_mute;
      LinearLayout llMute = ViewBindings.findChildViewById(rootView, id);
      if (llMute == null) {
        break missingId;
      }

      id = R.id.ll_video_able;
      LinearLayout llVideoAble = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAble == null) {
        break missingId;
      }

      id = R.id.rl_trtc;
      RelativeLayout rlTrtc = ViewBindings.findChildViewById(rootView, id);
      if (rlTrtc == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view;
      TXCloudVideoView trtcTcCloudView = ViewBindings.findChildViewById(rootView, id);
      if (trtcTcCloudView == null) {
        break missingId;
      }

      id = R.id.trtc_tc_cloud_view_small;
      TXCloudVideoView trtcTcCloudViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (trtcTcCloudViewSmall == null) {
        break missingId;
      }

      id = R.id.tv_10_des;
      TextView tv10Des = ViewBindings.findChildViewById(rootView, id);
      if (tv10Des == null) {
        break missingId;
      }

      id = R.id.tv_consumer;
      TextView tvConsumer = ViewBindings.findChildViewById(rootView, id);
      if (tvConsumer == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_sponsor_user_name;
      TextView tvSponsorUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSponsorUserName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_waiting_for_connect;
      TextView tvWaitingForConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingForConnect == null) {
        break missingId;
      }

      id = R.id.v_10_base;
      View v10Base = ViewBindings.findChildViewById(rootView, id);
      if (v10Base == null) {
        break missingId;
      }

      id = R.id.v_name;
      LinearLayout vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R.id.v_small_video_view;
      View vSmallVideoView = ViewBindings.findChildViewById(rootView, id);
      if (vSmallVideoView == null) {
        break missingId;
      }

      id = R.id.v_vip;
      LinearLayout vVip = ViewBindings.findChildViewById(rootView, id);
      if (vVip == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null, which is what lets the constructor's
      // parameters all be marked non-null.
      return new VideocallActivityOnlineCallBinding((ConstraintLayout) rootView, bottom,
          clGiftLayout, clRoot, g10, imgDialing, imgHandsfree, imgHangup, imgMute,
          imgSponsorAvatar, imgVideoAble, ivSmallWindow, ivTxAvatar, ivTxAvatarSmall, ivVip,
          llDialing, llGift, llHandsfree, llHangup, llMeiyan, llMute, llVideoAble, rlTrtc,
          topGuideLine, trtcTcCloudView, trtcTcCloudViewSmall, tv10Des, tvConsumer, tvGift,
          tvSponsorUserName, tvTime, tvVip, tvWaitingForConnect, v10Base, vName, vSmallVideoView,
          vVip);
    }
    // Converts the numeric id into its full resource name, so the message reads like the package
    // plus the id's type and name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report the missing view, so callers catching a layout mismatch
    // must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
