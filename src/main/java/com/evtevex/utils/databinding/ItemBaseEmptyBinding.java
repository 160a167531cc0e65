/*
 * Wraps the empty-state item layout. inflate() creates item_base_empty, and bind() wraps the given
 * root directly. Unlike the other bindings it checks no ids: the constructor looks up
 * tv_empty_view with findViewById on the root and stores whatever that returns.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/**
 * Binding for item_base_empty: the empty-list placeholder of BaseEmptyAdapter.
 */
public final class ItemBaseEmptyBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.TextView tvEmptyView;

  private ItemBaseEmptyBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
    // The view is looked up once, at construction.
    this.tvEmptyView = root.findViewById(R.id.tv_empty_view);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBaseEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBaseEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so the layout root itself is returned; when
    // attachToParent is true it is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_base_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBaseEmptyBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return new ItemBaseEmptyBinding((android.widget.FrameLayout) rootView);
  }
}
