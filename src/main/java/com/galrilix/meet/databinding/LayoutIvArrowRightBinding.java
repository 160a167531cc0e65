package com.galrilix.meet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Holds the root view of an included layout_iv_arrow_right row part (no child views are looked up). */
public final class LayoutIvArrowRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutIvArrowRightBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIvArrowRightBinding bind(@NonNull View rootView) {
    return new LayoutIvArrowRightBinding(rootView);
  }
}
