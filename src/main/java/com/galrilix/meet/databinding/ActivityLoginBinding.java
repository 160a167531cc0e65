/*
 * Declares the typed view fields and the vm variable of the activity_login data binding, and
 * leaves the binding work to a subclass. The constructor receives the 17 views the subclass has
 * already found and stores each one once. setVm is abstract, so the subclass decides how a new
 * view model marks the binding dirty, while getVm only reads mVm. The static inflate and bind
 * methods pass R.layout.activity_login to DataBindingUtil, which creates the concrete binding
 * class mapped to that layout.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilix.meet.mvvm.vm.LoginViewModel;
import com.garsaren.citymet.R;

/**
 * Binding for activity_login, whose variable vm is the LoginViewModel. Parameter order must match
 * the order in which ActivityLoginBindingImpl passes the bound views.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView imgClear;

  @NonNull
  public final ImageView imgLoginHeart;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView ivOneKey;

  @NonNull
  public final TextView ivWechat;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvOtherWay;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvSkipBind;

  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Protected so the subclass can read it while binding; it stays null until setVm is first
   * called, and getVm then returns that null.
   */
  @Bindable
  protected LoginViewModel mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve;
   * ActivityLoginBindingImpl passes 2, one for each LiveData it watches.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhone, EditText etCode, EditText etPhone, TextView imgClear,
      ImageView imgLoginHeart, ImageView ivAgreement, ImageView ivBack, TextView ivOneKey,
      TextView ivWechat, TextView tv1, TextView tvAgreement, TextView tvCode, TextView tvOtherWay,
      TextView tvServer, TextView tvSkipBind, View vLine1, View vLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhone = clPhone;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.imgClear = imgClear;
    this.imgLoginHeart = imgLoginHeart;
    this.ivAgreement = ivAgreement;
    this.ivBack = ivBack;
    this.ivOneKey = ivOneKey;
    this.ivWechat = ivWechat;
    this.tv1 = tv1;
    this.tvAgreement = tvAgreement;
    this.tvCode = tvCode;
    this.tvOtherWay = tvOtherWay;
    this.tvServer = tvServer;
    this.tvSkipBind = tvSkipBind;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  public abstract void setVm(@Nullable LoginViewModel vm);

  @Nullable
  public LoginViewModel getVm() {
    return mVm;
  }

  /**
   * DataBindingUtil attaches the inflated view only when root is non-null and attachToRoot is
   * true; either way the returned value is the binding, not the parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, root, attachToRoot);
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root of the XML are not applied
   * until the view is added to a parent.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_login, null, false);
  }

  /**
   * Returns a binding already attached to the view if there is one, instead of building a second.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
