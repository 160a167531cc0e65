/*
 * Holds the views of the personal-information form and the bound view model for
 * activity_improve_personal_information. The abstract setVm and the actual view-to-model wiring
 * come from a subclass, while the static inflate and bind methods let DataBindingUtil choose that
 * subclass from the layout id.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrilix.meet.mvvm.vm.ImprovePersonalInformationViewModel;
import com.garsaren.citymet.R;

/**
 * Binding for activity_improve_personal_information, whose variable vm is the
 * ImprovePersonalInformationViewModel. Parameter order must match the order in which
 * ActivityImprovePersonalInformationBindingImpl passes the bound views.
 */
public abstract class ActivityImprovePersonalInformationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInvitationCode;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llArea;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvImageTip;

  @NonNull
  public final TextView tvRandom;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected ImprovePersonalInformationViewModel mVm;

  protected ActivityImprovePersonalInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInvitationCode, EditText etNick, ImageView ivImage,
      LinearLayout llArea, LinearLayout llBirthday, TextView tvArea, TextView tvBirthday,
      TextView tvBtn, TextView tvImageTip, TextView tvRandom, TextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields (here the LiveData slots)
    // the subclass registers; the views are stored as passed, without any lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.etInvitationCode = etInvitationCode;
    this.etNick = etNick;
    this.ivImage = ivImage;
    this.llArea = llArea;
    this.llBirthday = llBirthday;
    this.tvArea = tvArea;
    this.tvBirthday = tvBirthday;
    this.tvBtn = tvBtn;
    this.tvImageTip = tvImageTip;
    this.tvRandom = tvRandom;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable ImprovePersonalInformationViewModel vm);

  @Nullable
  public ImprovePersonalInformationViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityImprovePersonalInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result is whatever binding DataBindingUtil creates for this layout id, cast to this type
    // through the generic return.
    return DataBindingUtil.inflate(inflater, R.layout.activity_improve_personal_information, root,
        attachToRoot);
  }

  @NonNull
  public static ActivityImprovePersonalInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_improve_personal_information, null,
        false);
  }

  /**
   * The view must be the root of this layout; the result is whatever binding DataBindingUtil finds
   * or creates for it, and it is not annotated non-null.
   */
  public static ActivityImprovePersonalInformationBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
