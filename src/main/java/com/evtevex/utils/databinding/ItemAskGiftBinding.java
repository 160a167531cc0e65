/*
 * Binds the item_ask_gift layout to typed fields. Both inflate overloads build the view tree
 * without attaching it, add it to the parent only on request, and then hand it to bind. bind looks
 * up the image, coin and name views by id. An instance is created only after all three lookups
 * succeed, so callers can read the public fields without null checks.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtevex.utils.R;
import com.evtevex.utils.widget.ScaleImageView;
import com.evtevex.widget.DrawableTextView;

/**
 * Only bind calls the private constructor, so every instance holds a root and three non-null child
 * views.
 */
public final class ItemAskGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScaleImageView iv;

  @NonNull
  public final DrawableTextView tvCoin;

  @NonNull
  public final TextView tvName;

  private ItemAskGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ScaleImageView iv,
      @NonNull DrawableTextView tvCoin, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAskGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAskGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_ask_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAskGiftBinding bind(@NonNull View rootView) {
    // The last id looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv;
      // The lookup is cast to the declared type, so a view with this id but another class throws
      // ClassCastException here instead of being reported as missing.
      ScaleImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      DrawableTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast.
      return new ItemAskGiftBinding((ConstraintLayout) rootView, iv, tvCoin, tvName);
    }
    // For example, if iv and tv_coin are found but tv_name is not, id still holds R.id.tv_name and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
