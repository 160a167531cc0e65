/*
 * Binds fragment_user_detail_copy to a FrameLayout root and nine views found under it by id. These
 * are an AppBarLayout, a TabLayout, a ViewPager, two FrameLayouts, three plain Views and a
 * UserInfoDetailBottomBtnView. inflate builds the tree unattached, adds it to parent only on
 * request, and passes it to bind. bind casts the root and lets the constructor run every lookup in
 * one pass.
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
 * Binding for fragment_user_detail_copy: the profile page of UserInfoDetailFragment2.
 */
public final class FragmentUserDetailCopyBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarLayout;

  @NonNull
  public final android.widget.FrameLayout flHeader;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  @NonNull
  public final android.widget.FrameLayout flTitle;

  /**
   * clMore, editInfo and postDyc are typed as plain View, so callers can set clicks or visibility
   * on them but need a cast to use anything specific to the widget the layout declares.
   */
  @NonNull
  public final android.view.View clMore;

  @NonNull
  public final android.view.View editInfo;

  @NonNull
  public final android.view.View postDyc;

  @NonNull
  public final com.galrilix.meet.mvvm.view.main.user_detail.info.UserInfoDetailBottomBtnView uidCusBottom;

  private FragmentUserDetailCopyBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
    // Every lookup starts from root, so their order does not matter. Each field gets the view that
    // carries its id, typed by the field it is assigned to.
    this.appBarLayout = root.findViewById(R.id.app_bar_layout);
    this.flHeader = root.findViewById(R.id.fl_header);
    this.tabLayout = root.findViewById(R.id.tab_layout);
    this.viewPager = root.findViewById(R.id.view_pager);
    this.flTitle = root.findViewById(R.id.fl_title);
    this.clMore = root.findViewById(R.id.cl_more);
    this.editInfo = root.findViewById(R.id.edit_info);
    this.postDyc = root.findViewById(R.id.post_dyc);
    this.uidCusBottom = root.findViewById(R.id.uid_cus_bottom);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDetailCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDetailCopyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_detail_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserDetailCopyBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the root is not a FrameLayout, and this happens before
    // any of the nine lookups runs.
    return new FragmentUserDetailCopyBinding((android.widget.FrameLayout) rootView);
  }
}
