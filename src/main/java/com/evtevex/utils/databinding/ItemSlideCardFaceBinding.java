/*
 * Binds the item_slide_card_face layout to typed fields. It uses the same seventeen ids, types and
 * lookup order as ItemSlideCardBinding and differs only in the layout resource it inflates. The
 * inflate overloads create the tree detached, attach it to the parent only on request, and then
 * call bind. bind resolves each child in field order and throws NullPointerException naming the
 * first id it cannot find. Because only bind reaches the private constructor, a returned binding
 * never holds a null field.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;
import com.evtevex.utils.widget.banner.Banner;
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;

public final class ItemSlideCardFaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * A Guideline is a child view like the rest, so item_slide_card_face must contain one with this
   * id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgRealName;

  @NonNull
  public final ImageView imgRealPeople;

  @NonNull
  public final ImageView imgUnLike;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public final TextView tvHw;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvName;

  /**
   * Plain View type: whatever class the layout uses for v_left passes the lookup, and vRight works
   * the same way.
   */
  @NonNull
  public final View vLeft;

  @NonNull
  public final View vRight;

  /**
   * Arguments are positional and mostly share types, so the order here, the order in bind and the
   * field order must change together.
   */
  private ItemSlideCardFaceBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Guideline guideline, @NonNull CircleImageView imgHead, @NonNull ImageView imgLike,
      @NonNull ImageView imgRealName, @NonNull ImageView imgRealPeople, @NonNull ImageView imgUnLike,
      @NonNull ImageView imgVip, @NonNull TextView tvAge, @NonNull TextView tvDescribe,
      @NonNull TextView tvHomePage, @NonNull TextView tvHw, @NonNull TextView tvJob,
      @NonNull TextView tvLocation, @NonNull TextView tvName, @NonNull View vLeft,
      @NonNull View vRight) {
    this.rootView = rootView;
    this.banner = banner;
    this.guideline = guideline;
    this.imgHead = imgHead;
    this.imgLike = imgLike;
    this.imgRealName = imgRealName;
    this.imgRealPeople = imgRealPeople;
    this.imgUnLike = imgUnLike;
    this.imgVip = imgVip;
    this.tvAge = tvAge;
    this.tvDescribe = tvDescribe;
    this.tvHomePage = tvHomePage;
    this.tvHw = tvHw;
    this.tvJob = tvJob;
    this.tvLocation = tvLocation;
    this.tvName = tvName;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideCardFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from inflation; a container assigns them
    // when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideCardFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.item_slide_card_face, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideCardFaceBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    // The block ends at the first null lookup, so a layout missing several of these ids reports
    // only the earliest one in this order.
    missingId: {
      id = R.id.banner;
      // A child with this id but of another class throws ClassCastException at this assignment,
      // not the missing-view exception.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_head;
      // The lookup succeeds only if the layout declares img_head as a CircleImageView or a
      // subclass of it.
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_like;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_real_name;
      ImageView imgRealName = ViewBindings.findChildViewById(rootView, id);
      if (imgRealName == null) {
        break missingId;
      }

      id = R.id.img_real_people;
      ImageView imgRealPeople = ViewBindings.findChildViewById(rootView, id);
      if (imgRealPeople == null) {
        break missingId;
      }

      id = R.id.img_un_like;
      ImageView imgUnLike = ViewBindings.findChildViewById(rootView, id);
      if (imgUnLike == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_home_page;
      TextView tvHomePage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePage == null) {
        break missingId;
      }

      id = R.id.tv_hw;
      TextView tvHw = ViewBindings.findChildViewById(rootView, id);
      if (tvHw == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_left;
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.v_right;
      View vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned views; a root that is not a
      // ConstraintLayout still fails this cast.
      return new ItemSlideCardFaceBinding((ConstraintLayout) rootView, banner, guideline, imgHead,
          imgLike, imgRealName, imgRealPeople, imgUnLike, imgVip, tvAge, tvDescribe, tvHomePage,
          tvHw, tvJob, tvLocation, tvName, vLeft, vRight);
    }
    // For example, if only v_right is absent, all sixteen earlier lookups succeed, id holds
    // R.id.v_right, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
