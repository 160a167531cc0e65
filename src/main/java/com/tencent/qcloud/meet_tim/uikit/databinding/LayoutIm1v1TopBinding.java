/*
 * Binds the children of the 1v1 top layout resource, a ConstraintLayout root, to typed fields.
 * inflate builds the tree and hands the root to bind. bind finds ten child views by id in a fixed
 * order and builds the instance only when all are found; otherwise it throws with the first
 * missing id's resource name. Unlike the other two bindings, one field, cl, is not looked up but
 * is the root itself, so the root is reachable both through getRoot and through that field.
 */
package com.tencent.qcloud.meet_tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.uikit.R;

public final class LayoutIm1v1TopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, assigned in bind by a cast rather than a lookup, so it can
   * never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageFilterView ivAvatar;

  @NonNull
  public final ImageView ivVipLabel;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrivilege;

  @NonNull
  public final TextView tvRealIdcard;

  @NonNull
  public final TextView tvRealName;

  /**
   * Typed as plain View, unlike the TextView fields around it, so callers need a cast to use
   * TextView methods on it.
   */
  @NonNull
  public final View tvSalableName;

  @NonNull
  public final TextView tvTj;

  @NonNull
  public final ImageFilterView vAcceptLeftIcon;

  /**
   * Private; the rootView and cl arguments receive the same object from bind.
   */
  private LayoutIm1v1TopBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageFilterView ivAvatar, @NonNull ImageView ivVipLabel, @NonNull TextView tvGender,
      @NonNull TextView tvName, @NonNull TextView tvPrivilege, @NonNull TextView tvRealIdcard,
      @NonNull TextView tvRealName, @NonNull View tvSalableName, @NonNull TextView tvTj,
      @NonNull ImageFilterView vAcceptLeftIcon) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivAvatar = ivAvatar;
    this.ivVipLabel = ivVipLabel;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvPrivilege = tvPrivilege;
    this.tvRealIdcard = tvRealIdcard;
    this.tvRealName = tvRealName;
    this.tvSalableName = tvSalableName;
    this.tvTj = tvTj;
    this.vAcceptLeftIcon = vAcceptLeftIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIm1v1TopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIm1v1TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_im_1v1_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return LayoutIm1v1TopBinding.bind(root);
  }

  @NonNull
  public static LayoutIm1v1TopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Casting first means a root of the wrong type throws ClassCastException before any lookup,
      // unlike the other two bindings, where the cast comes only after every lookup.
      ConstraintLayout cl = (ConstraintLayout) rootView;

      // From here each lookup sets id first, so a break leaves id on the missing view. For
      // example, if iv_avatar and tv_name are both absent, the message names iv_avatar.
      id = R.id.iv_avatar;
      ImageFilterView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip_label;
      ImageView ivVipLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLabel == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      id = R.id.tv_real_idcard;
      TextView tvRealIdcard = ViewBindings.findChildViewById(rootView, id);
      if (tvRealIdcard == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_salable_name;
      View tvSalableName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalableName == null) {
        break missingId;
      }

      id = R.id.tv_tj;
      TextView tvTj = ViewBindings.findChildViewById(rootView, id);
      if (tvTj == null) {
        break missingId;
      }

      id = R.id.v_accept_left_icon;
      ImageFilterView vAcceptLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (vAcceptLeftIcon == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and cl arguments are the same
      // ConstraintLayout.
      return new LayoutIm1v1TopBinding((ConstraintLayout) rootView, cl, ivAvatar, ivVipLabel,
          tvGender, tvName, tvPrivilege, tvRealIdcard, tvRealName, tvSalableName, tvTj,
          vAcceptLeftIcon);
    }
    // Runs only after a break, with id set to the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
