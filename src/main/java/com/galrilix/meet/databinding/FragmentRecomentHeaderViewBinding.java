/*
 * Wraps fragment_recoment_header_view, whose root view is itself a
 * View_HomeFragmengRecommendHeader. The binding therefore stores that one object twice: as the
 * private root and as the public vHeader field. inflate creates the view without attaching it,
 * adds it to parent only on request, and hands it to bind, which just casts and wraps it.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garsaren.citymet.R;
import com.galrilix.meet.mvvm.view.main.fragment.View_HomeFragmengRecommendHeader;

/**
 * View binding of fragment_recoment_header_view: its root is the home list's header view itself
 * (vHeader), so the header can be added to the list without a parent.
 */
public final class FragmentRecomentHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View_HomeFragmengRecommendHeader rootView;

  @NonNull
  public final View_HomeFragmengRecommendHeader vHeader;

  private FragmentRecomentHeaderViewBinding(@NonNull View_HomeFragmengRecommendHeader rootView) {
    this.rootView = rootView;
    // vHeader and getRoot() return the same instance, so anything set up through one is seen
    // through the other.
    this.vHeader = rootView;
  }

  @Override
  @NonNull
  public View_HomeFragmengRecommendHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecomentHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecomentHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root from its layout_
    // attributes; the add happens below.
    View root = inflater.inflate(R.layout.fragment_recoment_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecomentHeaderViewBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the given root is not a
    // View_HomeFragmengRecommendHeader, for example the root of another layout.
    return new FragmentRecomentHeaderViewBinding((View_HomeFragmengRecommendHeader) rootView);
  }
}
