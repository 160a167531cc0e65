/*
 * Declares the base type of the activity_voice_sign_record_result data binding, with no fields or
 * variables of its own. Its only member is a protected constructor, which passes the binding
 * component, root view and local field count on to ViewDataBinding, so instances come only from a
 * subclass.
 */
package com.galrilix.meet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evtevex.utils.widget.bitmaptransformation.CircleImageView;

/**
 * Binding base of activity_voice_sign_record_result: the parameter order is the one
 * ActivityVoiceSignRecordResultBindingImpl passes the bound views in.
 */
public abstract class ActivityVoiceSignRecordResultBinding extends ViewDataBinding {
  protected ActivityVoiceSignRecordResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView civAvatar, ImageView ivBack, ImageView ivBgResult, ImageView ivUpload,
      TextView soundText, TextView tvAgeSex, TextView tvCity, TextView tvConstellation,
      TextView tvNickname, TextView tvRecordRestart) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
