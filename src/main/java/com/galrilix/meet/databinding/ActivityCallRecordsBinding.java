/*
 * View binding for the call-records screen: the root FrameLayout is inflated from
 * activity_call_records, and its refresh layout, list and loading view are looked up once by id in
 * the private constructor, so callers reach them as fields.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.evtevex.utils.widget.bitmaptransformation.LoadingDataView;
import com.garsaren.citymet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding for activity_call_records (CallRecordsActivity). */
public final class ActivityCallRecordsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadingDataView loadingView;

  private ActivityCallRecordsBinding(@NonNull FrameLayout root) {
    this.rootView = root;
    this.refreshLayout = root.findViewById(R.id.refresh_layout);
    this.recyclerView = root.findViewById(R.id.recycler_view);
    this.loadingView = root.findViewById(R.id.loading_view);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallRecordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false and added by hand afterwards, so bind always receives the
    // layout's own root rather than the parent; passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_call_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallRecordsBinding bind(@NonNull View rootView) {
    // The cast requires the root of activity_call_records to be a FrameLayout.
    return new ActivityCallRecordsBinding((FrameLayout) rootView);
  }
}
