/*
 * Wraps an inflated view_charge_chat_card so the dialog code can reach its title, content and
 * three other TextViews as fields. inflate only creates the tree and optionally attaches it, while
 * bind does every lookup. bind checks the five views in the order of the fields and stops at the
 * first gap, so any binding it returns has every field set. The root must be a LinearLayout, or
 * the final cast fails.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evtevex.utils.R;

/**
 * Binding for view_charge_chat_card: the chat-card charge prompt of DialogUtils.chargeChatCard.
 */
public final class ViewChargeChatCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView containerContent;

  @NonNull
  public final TextView containerTitle;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView llGift;

  @NonNull
  public final TextView llHangup;

  private ViewChargeChatCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView containerContent,
      @NonNull TextView containerTitle,
      @NonNull TextView ivClose,
      @NonNull TextView llGift,
      @NonNull TextView llHangup) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerTitle = containerTitle;
    this.ivClose = ivClose;
    this.llGift = llGift;
    this.llHangup = llHangup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChargeChatCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped, so whoever adds the view supplies
    // its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChargeChatCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_charge_chat_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChargeChatCardBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the first missing view.
    int id;
    // Lookups run container_content, container_title, iv_close, ll_gift, ll_hangup. If both
    // iv_close and ll_hangup are missing, only iv_close is reported, because the scan stops there.
    missingId: {
      id = R.id.container_content;
      TextView containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_title;
      TextView containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      TextView llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_hangup;
      TextView llHangup = ViewBindings.findChildViewById(rootView, id);
      if (llHangup == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ViewChargeChatCardBinding((LinearLayout) rootView, containerContent, containerTitle, ivClose, llGift, llHangup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
