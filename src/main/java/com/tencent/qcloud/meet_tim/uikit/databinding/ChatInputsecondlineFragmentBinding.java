/*
 * Binds the children of the second-line chat input resource, whose root is a ConstraintLayout, to
 * typed fields. inflate builds the view tree and delegates to bind. bind checks seven child ids in
 * order and either returns a fully populated instance or throws an exception that names the first
 * missing id.
 */
package com.tencent.qcloud.meet_tim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qcloud.meet_tim.uikit.R;

public final class ChatInputsecondlineFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout ivAudio;

  @NonNull
  public final LinearLayout ivGift;

  @NonNull
  public final LinearLayout ivLive;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout ivPhoto;

  @NonNull
  public final RecyclerView tfl;

  @NonNull
  public final View vB;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private ChatInputsecondlineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout ivAudio, @NonNull LinearLayout ivGift, @NonNull LinearLayout ivLive,
      @NonNull ImageView ivMore, @NonNull LinearLayout ivPhoto, @NonNull RecyclerView tfl,
      @NonNull View vB) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.ivGift = ivGift;
    this.ivLive = ivLive;
    this.ivMore = ivMore;
    this.ivPhoto = ivPhoto;
    this.tfl = tfl;
    this.vB = vB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputsecondlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputsecondlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; when attachToParent is true, the
    // parent must be non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.chat_inputsecondline_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ChatInputsecondlineFragmentBinding.bind(root);
  }

  @NonNull
  public static ChatInputsecondlineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On the first null lookup the block breaks with id still holding that lookup's id, which the
    // code after the block turns into the error message. Lookups after it are not attempted.
    missingId: {
      id = R.id.iv_audio;
      LinearLayout ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      LinearLayout ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_live;
      LinearLayout ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      LinearLayout ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tfl;
      RecyclerView tfl = ViewBindings.findChildViewById(rootView, id);
      if (tfl == null) {
        break missingId;
      }

      id = R.id.v_b;
      View vB = ViewBindings.findChildViewById(rootView, id);
      if (vB == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all seven lookups have passed.
      return new ChatInputsecondlineFragmentBinding((ConstraintLayout) rootView, ivAudio, ivGift,
          ivLive, ivMore, ivPhoto, tfl, vB);
    }
    // An unchecked NullPointerException signals a layout that lacks a required id, so callers are
    // not forced to catch it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
