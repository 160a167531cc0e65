/*
 * Maps the views of the videocall_man layout onto typed final fields. Inflation and binding work
 * the same way as in the other binding class: inflate builds the tree, bind checks each required
 * id in order, and a missing view produces an exception naming its id. The root must be a
 * ConstraintLayout, and it is stored twice, once privately for getRoot and once as clRoot.
 */
package com.tencent.qcloud.meet_tim.tuikit.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.tuikit.live.R;
import com.evtevex.utils.widget.ScaleImageView;

public final class VideocallManBinding implements ViewBinding {
  /**
   * The view given to bind. getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ScaleImageView imgDialing;

  @NonNull
  public final ScaleImageView imgHangup;

  @NonNull
  public final ScaleImageView imgVideoAble;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llDialing;

  @NonNull
  public final LinearLayout llHangup;

  @NonNull
  public final LinearLayout llVideoAble;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvVip;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View v;

  @NonNull
  public final LinearLayout vVip;

  private VideocallManBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull ScaleImageView imgDialing, @NonNull ScaleImageView imgHangup,
      @NonNull ScaleImageView imgVideoAble, @NonNull ImageView ivAvatar, @NonNull ImageView ivVip,
      @NonNull LinearLayout llDialing, @NonNull LinearLayout llHangup,
      @NonNull LinearLayout llVideoAble, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tvAge,
      @NonNull TextView tvVip, @NonNull View v, @NonNull LinearLayout vVip) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.imgDialing = imgDialing;
    this.imgHangup = imgHangup;
    this.imgVideoAble = imgVideoAble;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.llDialing = llDialing;
    this.llHangup = llHangup;
    this.llVideoAble = llVideoAble;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvAge = tvAge;
    this.tvVip = tvVip;
    this.v = v;
    this.vVip = vVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the inflated root carries no parent layout params until the caller
   * attaches it.
   */
  @NonNull
  public static VideocallManBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required whenever
   * attaching.
   */
  @NonNull
  public static VideocallManBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach fixed to false, so the value returned is the layout root that bind
    // expects and not the parent.
    View root = inflater.inflate(R.layout.videocall_man, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id first, so a failed search leaves that id available for the error
   * message. Views are checked in the order below, and the first absent one ends the search.
   */
  @NonNull
  public static VideocallManBinding bind(@NonNull View rootView) {
    // Any required view that is missing breaks out and its id is reported below.
    int id;
    missingId: {
      // The root is cast rather than searched, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.img_dialing;
      ScaleImageView imgDialing = ViewBindings.findChildViewById(rootView, id);
      if (imgDialing == null) {
        break missingId;
      }

      id = R.id.img_hangup;
      ScaleImageView imgHangup = ViewBindings.findChildViewById(rootView, id);
      if (imgHangup == null) {
        break missingId;
      }

      id = R.id.img_video_able;
      ScaleImageView imgVideoAble = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoAble == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.ll_hangup;
      LinearLayout llHangup = ViewBindings.findChildViewById(rootView, id);
      if (llHangup == null) {
        break missingId;
      }

      id = R.id.ll_video_able;
      LinearLayout llVideoAble = ViewBindings.findChildViewById(rootView, id);
      if (llVideoAble == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v_vip;
      LinearLayout vVip = ViewBindings.findChildViewById(rootView, id);
      if (vVip == null) {
        break missingId;
      }

      // Only reached when every lookup found its view, so no field of the new binding is null.
      return new VideocallManBinding((ConstraintLayout) rootView, clRoot, imgDialing, imgHangup,
          imgVideoAble, ivAvatar, ivVip, llDialing, llHangup, llVideoAble, tv1, tv2, tv3, tv4,
          tvAge, tvVip, v, vVip);
    }
    // getResourceName turns the stored id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
