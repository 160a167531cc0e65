/*
 * Holds typed references to three views of activity_mission and checks at bind time that each one
 * is present. Both inflate overloads inflate the layout and pass the result to bind, which looks
 * the views up in order and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first id not found. The root is cast to LinearLayout, so a
 * layout with another root type fails with ClassCastException.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garsaren.citymet.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for activity_mission: the two task frames of MissionActivity inside the refresh layout.
 */
public final class ActivityMissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDailyMission;

  @NonNull
  public final FrameLayout flNewUser;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  private ActivityMissionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDailyMission,
      @NonNull FrameLayout flNewUser,
      @NonNull SmartRefreshLayout srlRefresh) {
    this.rootView = rootView;
    this.flDailyMission = flDailyMission;
    this.flNewUser = flNewUser;
    this.srlRefresh = srlRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.fl_daily_mission;
      // findChildViewById searches below rootView, not rootView itself; the FrameLayout type is
      // checked at this assignment, so a view of another type under this id throws
      // ClassCastException instead of counting as missing.
      FrameLayout flDailyMission = ViewBindings.findChildViewById(rootView, id);
      if (flDailyMission == null) {
        break missingId;
      }

      id = R.id.fl_new_user;
      FrameLayout flNewUser = ViewBindings.findChildViewById(rootView, id);
      if (flNewUser == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the rootView cast is the last step.
      return new ActivityMissionBinding((LinearLayout) rootView, flDailyMission, flNewUser, srlRefresh);
    }
    // Example: if fl_daily_mission is found but fl_new_user is not, id still holds
    // R.id.fl_new_user and the message names it in package:id/fl_new_user form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
