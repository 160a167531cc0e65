/*
 * Stores the views of the profile header layout so the fragment code can reach them as fields.
 * Both inflate overloads end in bind. bind only casts the root and runs the constructor, which
 * looks up each of the twenty-two children in turn. Nothing is verified: there is no list of
 * required ids, so a layout without one of these views yields a binding whose field for it is
 * null, not an exception. The layout and the ids both come from the imported com.garsaren.citymet
 * R class.
 */
package com.evtevex.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/**
 * Binding for view_user_detail_header: the profile header of UserInfoDetailFragment2 (built by CommonView.userHeaderViewBinding).
 */
public final class ViewUserDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.viewpager.widget.ViewPager ifvCoverVp;

  @NonNull
  public final android.widget.TextView ltAddDot;

  @NonNull
  public final android.widget.ImageView ifvHeader;

  @NonNull
  public final android.widget.TextView tvUserName;

  @NonNull
  public final android.widget.ImageView ivVipLabel;

  @NonNull
  public final android.widget.TextView tvVerifyMan;

  @NonNull
  public final android.widget.TextView tvAge;

  @NonNull
  public final android.widget.TextView tvTuhao;

  @NonNull
  public final android.widget.TextView tvId;

  /**
   * Typed as plain View, so a widget of any kind with this id fits. Callers that need
   * widget-specific methods must cast it. The same holds for inAvatar, layerVoice and
   * layerChatFreely.
   */
  @NonNull
  public final android.view.View tvOnlineState;

  @NonNull
  public final android.widget.TextView tvOnlineDes;

  @NonNull
  public final android.widget.TextView tvLoc;

  @NonNull
  public final android.widget.TextView tvSameCity;

  @NonNull
  public final android.widget.TextView tvRealIdcard;

  @NonNull
  public final android.view.View inAvatar;

  @NonNull
  public final android.widget.ImageView ivGuard1;

  @NonNull
  public final android.widget.ImageView ifvFollow;

  @NonNull
  public final android.view.View layerVoice;

  @NonNull
  public final android.widget.ImageView viewVoicePlay;

  @NonNull
  public final android.widget.ImageView ifvPlayIcon;

  @NonNull
  public final android.view.View layerChatFreely;

  @NonNull
  public final android.widget.TextView tvFreelyChat;

  /**
   * findViewById also matches the root itself if it carries the id. When an id repeats, it returns
   * the first match found while walking down through the children in order.
   */
  private ViewUserDetailHeaderBinding(@NonNull android.widget.LinearLayout root) {
    this.rootView = root;
    this.ifvCoverVp = root.findViewById(R.id.ifv_cover_vp);
    this.ltAddDot = root.findViewById(R.id.lt_add_dot);
    this.ifvHeader = root.findViewById(R.id.ifv_header);
    this.tvUserName = root.findViewById(R.id.tv_user_name);
    this.ivVipLabel = root.findViewById(R.id.iv_vip_label);
    this.tvVerifyMan = root.findViewById(R.id.tv_verify_man);
    this.tvAge = root.findViewById(R.id.tv_age);
    this.tvTuhao = root.findViewById(R.id.tv_tuhao);
    this.tvId = root.findViewById(R.id.tv_id);
    this.tvOnlineState = root.findViewById(R.id.tv_online_state);
    this.tvOnlineDes = root.findViewById(R.id.tv_online_des);
    this.tvLoc = root.findViewById(R.id.tv_loc);
    this.tvSameCity = root.findViewById(R.id.tv_same_city);
    this.tvRealIdcard = root.findViewById(R.id.tv_real_idcard);
    this.inAvatar = root.findViewById(R.id.in_avatar);
    this.ivGuard1 = root.findViewById(R.id.iv_guard_1);
    this.ifvFollow = root.findViewById(R.id.ifv_follow);
    this.layerVoice = root.findViewById(R.id.layer_voice);
    this.viewVoicePlay = root.findViewById(R.id.view_voice_play);
    this.ifvPlayIcon = root.findViewById(R.id.ifv_play_icon);
    this.layerChatFreely = root.findViewById(R.id.layer_chat_freely);
    this.tvFreelyChat = root.findViewById(R.id.tv_freely_chat);
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserDetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams of the parent's type from the XML, even
    // though attaching happens in the next step.
    View root = inflater.inflate(R.layout.view_user_detail_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserDetailHeaderBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not a LinearLayout.
    return new ViewUserDetailHeaderBinding((android.widget.LinearLayout) rootView);
  }
}
