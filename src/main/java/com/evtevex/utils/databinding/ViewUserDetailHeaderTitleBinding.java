/*
 * Stores the back, name and more views of the profile title bar, whose root is a FrameLayout.
 * inflate creates the tree and passes it to bind, which only casts the root and runs the
 * constructor.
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
 * Binding for view_user_detail_header_title: the title bar of UserInfoDetailFragment2 (built by CommonView.headerTitleBinding).
 */
public final class ViewUserDetailHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final android.widget.ImageView backLabel;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.ImageView ifvMore;

  /**
   * Three plain findViewById lookups with no checks, so an absent id leaves its field null. Its
   * tvUserName is a separate field from the header binding's tvUserName and belongs to a different
   * inflated tree, even though the id name is the same.
   */
  private ViewUserDetailHeaderTitleBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
    this.backLabel = root.findViewById(R.id.back_label);
    this.tvUserName = root.findViewById(R.id.tv_user_name);
    this.ifvMore = root.findViewById(R.id.ifv_more);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDetailHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDetailHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_detail_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDetailHeaderTitleBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given root is not a FrameLayout.
    return new ViewUserDetailHeaderTitleBinding((android.widget.FrameLayout) rootView);
  }
}
