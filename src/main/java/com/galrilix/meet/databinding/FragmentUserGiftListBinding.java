/*
 * Wraps fragment_user_gift_list with only its FrameLayout root and no child fields, so the layout
 * is used as a whole through getRoot. inflate creates the root, optionally attaches it, and passes
 * it to bind, which casts and wraps it. c(inflater) returns the same as the one-argument inflate.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/**
 * Binding for fragment_user_gift_list (UserGiftListFragment), under its obfuscated name c(inflater) = inflate.
 */
public final class FragmentUserGiftListBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  private FragmentUserGiftListBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserGiftListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for the root's layout params here; it is added to parent afterwards, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserGiftListBinding bind(@NonNull View rootView) {
    return new FragmentUserGiftListBinding((android.widget.FrameLayout) rootView);
  }

  /**
   * Equal to inflate(inflater) with a null parent, so the root has no layout params from a
   * container until it is added to one.
   */
  @NonNull
  public static FragmentUserGiftListBinding c(@NonNull LayoutInflater inflater) {
    return inflate(inflater);
  }
}
