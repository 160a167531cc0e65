/*
 * View binding for activity_intimacy_info, which holds a root FrameLayout and the LifecycleWebView
 * with the id web_view. The inflate overloads both end in bind, which looks up the web view and
 * fails at once if it is missing. The binding keeps references only and adds no behaviour of its
 * own.
 */
package com.tencent.qcloud.meet_tim.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.chat.LifecycleWebView;

/**
 * Binding for activity_intimacy_info: the intimacy explanation page's web view.
 */
public final class ActivityIntimacyInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LifecycleWebView webView;

  private ActivityIntimacyInfoBinding(@NonNull FrameLayout rootView, @NonNull LifecycleWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntimacyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntimacyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_intimacy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntimacyInfoBinding bind(@NonNull View rootView) {
    int id = R.id.web_view;
    LifecycleWebView webView = ViewBindings.findChildViewById(rootView, id);
    // A layout without web_view throws a NullPointerException whose message ends with the missing
    // resource's full name.
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so the layout's root view must be one.
    return new ActivityIntimacyInfoBinding((FrameLayout) rootView, webView);
  }
}
