/*
 * Holds the views of fragment_sweetheart: a ConstraintLayout root, and a SmartRefreshLayout, a
 * RecyclerView and a LoadingDataView found under it by id. The only entry points are the two
 * inflate methods. Each inflates the layout, casts the new root and runs the three lookups through
 * the constructor.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView;
import com.garsaren.citymet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for fragment_sweetheart (SweetheartFragment). */
public final class FragmentSweetheartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final LoadingDataView loadingView;

  private FragmentSweetheartBinding(@NonNull ConstraintLayout root) {
    this.rootView = root;
    // findViewById searches root and all of its descendants, so each of the three views may sit at
    // any depth of the layout.
    this.srlRefresh = root.findViewById(R.id.srl_refresh);
    this.rvList = root.findViewById(R.id.rv_list);
    this.loadingView = root.findViewById(R.id.loading_view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSweetheartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSweetheartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sweetheart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is cast straight into the constructor, so a layout whose root is not a
    // ConstraintLayout fails here with ClassCastException.
    return new FragmentSweetheartBinding((ConstraintLayout) root);
  }
}
