/*
 * Binds the item_like_me layout to typed fields: an image view and three text views, which are the
 * accost, describe and name views. The inflate overloads create the tree detached, attach it if
 * asked, and pass it to bind. bind resolves each child by id in field order. It does not look up
 * item; item is the root itself. An instance exists only when all four lookups succeed, otherwise
 * bind throws naming the first absent id.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;

public final class ItemLikeMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView img;

  /**
   * Same object as rootView, so item and getRoot() return the one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout item;

  @NonNull
  public final TextView llAccost;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvName;

  private ItemLikeMeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView img,
      @NonNull ConstraintLayout item, @NonNull TextView llAccost, @NonNull TextView tvDescribe,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.img = img;
    this.item = item;
    this.llAccost = llAccost;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeMeBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img;
      // A view with this id that is not an ImageFilterView throws ClassCastException at this
      // assignment.
      ImageFilterView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here even if ll_accost, tv_describe or tv_Name are also absent.
      ConstraintLayout item = (ConstraintLayout) rootView;

      id = R.id.ll_accost;
      TextView llAccost = ViewBindings.findChildViewById(rootView, id);
      if (llAccost == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The id is tv_Name with a capital N; a view whose id is tv_name in the layout does not
      // match it.
      id = R.id.tv_Name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemLikeMeBinding((ConstraintLayout) rootView, img, item, llAccost, tvDescribe,
          tvName);
    }
    // For example, with img and ll_accost present but tv_describe absent, id holds
    // R.id.tv_describe here, and the last lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
