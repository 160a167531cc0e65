/*
 * Binds the required child views of fragment_home_card for typed access. Both inflate overloads
 * build the view tree and hand it to bind. bind looks up each id in turn below the given root and
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garsaren.citymet.R;
import com.evtevex.tablayout.CommonTabLayout;

public final class FragmentHomeCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout ctlTab;


  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final ImageView imgExample;

  @NonNull
  public final ImageView ivMission;

  @NonNull
  public final View vvStatus;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentHomeCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout ctlTab, @NonNull FrameLayout flCard,
      @NonNull FrameLayout flMsgContainer, @NonNull ImageView imgExample,
      @NonNull ImageView ivMission, @NonNull View vvStatus) {
    this.rootView = rootView;
    this.ctlTab = ctlTab;
    this.flCard = flCard;
    this.imgExample = imgExample;
    this.ivMission = ivMission;
    this.vvStatus = vvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own top view, not the
    // parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_home_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCardBinding bind(@NonNull View rootView) {
    // Holds the id being tried, so that after a break the error can name the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor; if fl_card is
    // absent, for example, id is still R.id.fl_card when control reaches the throw.
    missingId: {
      id = R.id.ctl_tab;
      CommonTabLayout ctlTab = ViewBindings.findChildViewById(rootView, id);
      if (ctlTab == null) {
        break missingId;
      }

      id = R.id.fl_card;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.fl_msg_container;
      FrameLayout flMsgContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMsgContainer == null) {
        break missingId;
      }

      id = R.id.img_example;
      ImageView imgExample = ViewBindings.findChildViewById(rootView, id);
      if (imgExample == null) {
        break missingId;
      }

      id = R.id.iv_mission;
      ImageView ivMission = ViewBindings.findChildViewById(rootView, id);
      if (ivMission == null) {
        break missingId;
      }

      id = R.id.vv_status;
      View vvStatus = ViewBindings.findChildViewById(rootView, id);
      if (vvStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FragmentHomeCardBinding((ConstraintLayout) rootView, ctlTab, flCard, flMsgContainer,
          imgExample, ivMission, vvStatus);
    }
    // Turns the id of the missing view into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
