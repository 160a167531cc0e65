/*
 * Binds fragment_user_base_info, whose root is a FrameLayout, and keeps two children looked up by
 * id: b from rv_list as a RecyclerView, and c from srl_refresh as a SmartRefreshLayout. Calls run
 * from inflate to bind to the constructor. The static c(inflater) forwards to the one-argument
 * inflate, so it too returns an unattached root.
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
 * Binding for fragment_user_base_info (UserBaseInfoFragment), under its obfuscated names: b = the list, c = its refresh layout, c(inflater) = inflate.
 */
public final class FragmentUserBaseInfoBinding implements ViewBinding {
  @NonNull
  private final android.widget.FrameLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView b;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout c;

  private FragmentUserBaseInfoBinding(@NonNull android.widget.FrameLayout root) {
    this.rootView = root;
    // Each findViewById call returns the first match in root's subtree, and its generic return
    // type lets the result be assigned directly to the declared field type.
    this.b = root.findViewById(R.id.rv_list);
    this.c = root.findViewById(R.id.srl_refresh);
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserBaseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view with a FrameLayout root can be passed to bind, so this path and an external bind
    // give the same kind of object.
    return bind(root);
  }

  @NonNull
  public static FragmentUserBaseInfoBinding bind(@NonNull View rootView) {
    return new FragmentUserBaseInfoBinding((android.widget.FrameLayout) rootView);
  }

  /**
   * Gives the same result as inflate(inflater): there is no parent and no attach, so the caller
   * adds getRoot() to a container.
   */
  @NonNull
  public static FragmentUserBaseInfoBinding c(@NonNull LayoutInflater inflater) {
    return inflate(inflater);
  }
}
