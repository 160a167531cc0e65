/*
 * Exposes a RelativeLayout through the ViewBinding contract; getRoot returns whatever the rootView
 * field holds.
 */
package com.galrilix.meet.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ChatFragmentBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
