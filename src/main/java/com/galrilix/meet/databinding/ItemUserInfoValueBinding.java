/*
 * Binds item_user_info_value: a LinearLayout root with ivIcon, tvTitle and tvValue, found under it
 * by id when the binding is built. inflate creates the root without attaching it and adds it to
 * parent only when asked. bind casts the root and runs the three lookups in the constructor.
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
 * Binding for item_user_info_value: one base-info cell (icon, title, value) of UserInfoValueAdapter.
 */
public final class ItemUserInfoValueBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvValue;

  private ItemUserInfoValueBinding(@NonNull android.widget.LinearLayout root) {
    this.rootView = root;
    // findViewById searches root's whole subtree and its generic return fits each field's type.
    // The three lookups are independent of one another.
    this.ivIcon = root.findViewById(R.id.iv_icon);
    this.tvTitle = root.findViewById(R.id.tv_title);
    this.tvValue = root.findViewById(R.id.tv_value);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserInfoValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserInfoValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // In a list adapter, pass the list as parent with false: the list adds rows itself, and adding
    // here as well would make that later add throw IllegalStateException, since the child would
    // already have a parent.
    View root = inflater.inflate(R.layout.item_user_info_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserInfoValueBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException when the root is not a LinearLayout.
    return new ItemUserInfoValueBinding((android.widget.LinearLayout) rootView);
  }
}
