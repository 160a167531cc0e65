/*
 * Declares the view fields and the viewModel variable of the activity_setting data binding and
 * leaves the binding work to a subclass. The constructor stores the views the subclass found,
 * including line, the binding of an included layout and the only field marked @Nullable.
 * setViewModel is abstract and getViewModel reads mViewModel. The static inflate and bind methods
 * hand the layout id to DataBindingUtil, which creates the concrete binding.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtevex.utils.widget.TitleMeetView;
import com.galrilix.meet.mvvm.vm.SettingViewModel;
import com.garsaren.citymet.R;

/**
 * Binding for activity_setting, whose variable is the SettingViewModel. Parameter order must match
 * the order in which ActivitySettingBindingImpl passes the bound views.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout settingItemBottom;

  @NonNull
  public final ConstraintLayout settingItemMiddle;

  @NonNull
  public final ConstraintLayout settingItemTop;

  /**
   * Unlike the other view fields this one may be null, so callers must check it before use.
   */
  @Nullable
  public final LayoutLineBinding line;

  @NonNull
  public final TitleMeetView tmvTitle;

  @NonNull
  public final TextView tvPCode;

  @NonNull
  public final View vLine10Girl;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout settingItemBottom, ConstraintLayout settingItemMiddle,
      ConstraintLayout settingItemTop, LayoutLineBinding line, TitleMeetView tmvTitle,
      TextView tvPCode, View vLine10Girl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingItemBottom = settingItemBottom;
    this.settingItemMiddle = settingItemMiddle;
    this.settingItemTop = settingItemTop;
    this.line = line;
    this.tmvTitle = tmvTitle;
    this.tvPCode = tvPCode;
    this.vLine10Girl = vLine10Girl;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot);
  }

  /**
   * Inflated with no parent and not attached to one.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_setting, null, false);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
