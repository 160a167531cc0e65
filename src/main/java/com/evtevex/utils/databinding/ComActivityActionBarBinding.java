/*
 * Binds the action-bar activity layout to typed view fields. Both inflate overloads inflate
 * com_activity_action_bar and pass the root to bind(). bind() looks up each required child by id
 * in a fixed order and builds the binding only when all seven are found; otherwise it throws and
 * names the first missing id. Callers then reach the side buttons and icons, the centre title, the
 * bar container and the content frame through public final fields, and getRoot() returns the outer
 * LinearLayout.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evtevex.utils.R;

/**
 * Binding for com_activity_action_bar: the title bar of CoreActionBarActivity over the page frame flContent.
 */
public final class ComActivityActionBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btLeft;

  @NonNull
  public final TextView btRight;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout rlActionbar;

  @NonNull
  public final TextView tvCenter;

  private ComActivityActionBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btLeft,
      @NonNull TextView btRight,
      @NonNull FrameLayout flContent,
      @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight,
      @NonNull RelativeLayout rlActionbar,
      @NonNull TextView tvCenter) {
    this.rootView = rootView;
    this.btLeft = btLeft;
    this.btRight = btRight;
    this.flContent = flContent;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlActionbar = rlActionbar;
    this.tvCenter = tvCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComActivityActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a container, so its layout_ attributes
    // are dropped; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComActivityActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.com_activity_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs in both cases, so a layout that lacks a required id fails right after inflation.
    return bind(root);
  }

  @NonNull
  public static ComActivityActionBarBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the first missing view.
    int id;
    // Each failed check breaks out of this labeled block to the throw below, and only the path
    // where every view is found returns from inside it. Example: if both bt_right and tv_center
    // are absent, bt_right is reported because it is checked first.
    missingId: {
      id = R.id.bt_left;
      TextView btLeft = ViewBindings.findChildViewById(rootView, id);
      if (btLeft == null) {
        break missingId;
      }

      id = R.id.bt_right;
      TextView btRight = ViewBindings.findChildViewById(rootView, id);
      if (btRight == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_actionbar;
      RelativeLayout rlActionbar = ViewBindings.findChildViewById(rootView, id);
      if (rlActionbar == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ComActivityActionBarBinding((LinearLayout) rootView, btLeft, btRight, flContent, ivLeft, ivRight, rlActionbar, tvCenter);
    }
    // getResourceName returns the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
