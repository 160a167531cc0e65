/*
 * Holds the screen's three ImageView and three TextView references as public final fields, set
 * once by the constructor from views that ActivityVoiceSignHomeBindingImpl has already resolved.
 */
package com.galrilix.meet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVoiceSignHomeBinding extends ViewDataBinding {
  public final ImageView ivBack;

  public final ImageView ivBg;

  public final ImageView ivRecord;

  public final TextView soundText;

  public final TextView tvScripRandom;

  public final TextView tvScript;

  /**
   * The local field count goes straight to ViewDataBinding; the Impl passes 0 because it observes
   * no fields.
   */
  protected ActivityVoiceSignHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBg, ImageView ivRecord, TextView soundText,
      TextView tvScripRandom, TextView tvScript) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivRecord = ivRecord;
    this.soundText = soundText;
    this.tvScripRandom = tvScripRandom;
    this.tvScript = tvScript;
  }
}
