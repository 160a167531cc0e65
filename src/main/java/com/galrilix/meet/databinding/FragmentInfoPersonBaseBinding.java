/*
 * Wraps the root of fragment_info_person_base and looks up no child views. Both inflate overloads
 * inflate the layout unattached, add it to the parent only when asked, and pass it to bind. bind
 * only casts that root to LinearLayout.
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
 * Binding for fragment_info_person_base: the base-info rows of PersonBaseFragment (ASJY flavour).
 */
public final class FragmentInfoPersonBaseBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  private FragmentInfoPersonBaseBinding(@NonNull android.widget.LinearLayout root) {
    this.rootView = root;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoPersonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoPersonBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_info_person_base, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoPersonBaseBinding bind(@NonNull View rootView) {
    // No ids are checked, so any LinearLayout root is accepted; a root of another type throws
    // ClassCastException.
    return new FragmentInfoPersonBaseBinding((android.widget.LinearLayout) rootView);
  }
}
