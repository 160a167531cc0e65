package com.galrilix.meet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtevex.utils.widget.CircularProgressView;

/**
 * Binding base of activity_voice_sign_record: the parameter order is the one
 * ActivityVoiceSignRecordBindingImpl passes the bound views in.
 */
public abstract class ActivityVoiceSignRecordBinding extends ViewDataBinding {
  protected ActivityVoiceSignRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressView ccpb, ImageView ivBack, ImageView ivBgRecord, ImageView ivStop,
      TextView soundText, TextView tvRecordTime, TextView tvScriptRecord) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
