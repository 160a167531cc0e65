/*
 * Gives an adapter direct references to the six named views of one inflated item_intmacy_dialog
 * row, so it can fill them without searching the tree again. inflate builds the tree and passes it
 * to bind. bind looks each view up in a fixed order and either returns a binding holding all of
 * them or throws, naming the first view it could not find. bind can also be called alone on a row
 * inflated elsewhere. The binding never reads the tree again, so its fields stay tied to that one
 * row view.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evtevex.utils.R;

/**
 * Binding for item_intmacy_dialog: one intimacy level row of IntimacyAdapter.
 */
public final class ItemIntmacyDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView imgLock;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvIntimacy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View vLine;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument is
   * non-null.
   */
  private ItemIntmacyDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView img,
      @NonNull TextView imgLock,
      @NonNull TextView tvDescribe,
      @NonNull TextView tvIntimacy,
      @NonNull TextView tvName,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.img = img;
    this.imgLock = imgLock;
    this.tvDescribe = tvDescribe;
    this.tvIntimacy = tvIntimacy;
    this.tvName = tvName;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntmacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutParams from the layout root's XML are not built, so the container
    // that later adds the view decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntmacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_intmacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntmacyDialogBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the first missing view.
    int id;
    // Each lookup breaks out of this labelled block on a miss, which skips the constructor and
    // falls through to the throw below. Reaching the return means all six views were found.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_lock;
      TextView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemIntmacyDialogBinding((LinearLayout) rootView, img, imgLock, tvDescribe, tvIntimacy, tvName, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if img is present but img_lock is absent, id holds R.id.img_lock at the break, so
    // the message ends with the full resource name, package:id/img_lock.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
