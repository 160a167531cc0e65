/*
 * Binds item_home_me_service: a ConstraintLayout root with an ImageFilterView, an ImageView and
 * two TextViews. bind looks the four views up in a fixed order and stops at the first id that has
 * no view. It then throws a NullPointerException naming that id's resource. Only when all four are
 * found does bind build the binding through the private constructor. inflate creates the root
 * unattached, adds it to parent if asked, and hands it to bind.
 */
package com.galrilix.meet.databinding;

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
import com.garsaren.citymet.R;

/** Holds the views of item_home_me_service (as the view-binding build step generates it). */
public final class ItemHomeMeServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ifvPoint;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already checked for null, so the constructor only stores
   * references.
   */
  private ItemHomeMeServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ifvPoint, @NonNull ImageView ivIcon, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ifvPoint = ifvPoint;
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeMeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeMeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the returned view is the layout root. If
    // attachToParent is true with a null parent, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_me_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeMeServiceBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, a missing tv_num leaves id equal to R.id.tv_num and skips the
    // tv_title lookup.
    int id;
    missingId: {
      id = R.id.ifv_point;
      ImageFilterView ifvPoint = ViewBindings.findChildViewById(rootView, id);
      if (ifvPoint == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all four children were found.
      return new ItemHomeMeServiceBinding((ConstraintLayout) rootView, ifvPoint, ivIcon, tvNum, tvTitle);
    }
    // getResourceName gives the package:type/entry form of the failed id, so the message shows the
    // layout id by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
