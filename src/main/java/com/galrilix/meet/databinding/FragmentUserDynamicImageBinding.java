/*
 * Wraps fragment_user_dynamic_image: a FrameLayout root holding one ImageView, ifvCover, which is
 * found by id when the binding is built. inflate creates the root without attaching it, adds it to
 * parent when asked, and hands it to bind, which casts the root and runs the lookup.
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
 * Binding for fragment_user_dynamic_image: one photo of the profile header pager (UsersDynamicImageFragment).
 */
public final class FragmentUserDynamicImageBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView ifvCover;

  private FragmentUserDynamicImageBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
    // Whatever ImageView type the layout uses under ifv_cover is stored here as a plain ImageView,
    // through findViewById's generic return.
    this.ifvCover = root.findViewById(R.id.ifv_cover);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDynamicImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDynamicImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root, while the attach is left to the check below.
    View root = inflater.inflate(R.layout.fragment_user_dynamic_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDynamicImageBinding bind(@NonNull View rootView) {
    return new FragmentUserDynamicImageBinding((android.widget.FrameLayout) rootView);
  }
}
