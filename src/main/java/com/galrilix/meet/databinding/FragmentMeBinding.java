/*
 * Gives typed access to 33 views of the fragment_me layout below its NestedScrollView root. Either
 * inflate overload inflates the layout and hands the root to bind, which also serves a view
 * inflated elsewhere. bind looks the views up one by one in a fixed order and stops at the first
 * that is absent, throwing a NullPointerException that names its resource; only when all are
 * present does it build the binding. The instance holds nothing but these final references, so a
 * new view tree needs a new binding.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrilix.meet.mvvm.view.main.fragment.me.MeItemView;
import com.garsaren.citymet.R;

/** Holds the views of fragment_me (as the view-binding build step generates it). */
public final class FragmentMeBinding implements ViewBinding {
  /**
   * Typed as the NestedScrollView that bind casts rootView to; getRoot returns it with that type,
   * so callers need no cast for scroll methods.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each field matches the id bind looks it up by (cActive for c_active, and so on), and each
   * declared type is the type bind checks for that id.
   */
  @NonNull
  public final TextView cActive;

  @NonNull
  public final LinearLayout cFriend;

  @NonNull
  public final LinearLayout cService;

  @NonNull
  public final TextView cSetting;

  @NonNull
  public final TextView clBai;

  @NonNull
  public final TextView clMeInvitation;

  /**
   * Typed as MeItemView, so the view under cl_me_task must be that class or a subclass; any other
   * type makes bind throw ClassCastException.
   */
  @NonNull
  public final MeItemView clMeTask;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final ConstraintLayout clSalableCard;

  @NonNull
  public final LinearLayout iMember;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBr;

  @NonNull
  public final LinearLayout llTv;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBuddyCount;

  @NonNull
  public final TextView tvCsName;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvIntegralTomoney;

  @NonNull
  public final TextView tvMeCoin;

  @NonNull
  public final TextView tvProfileId;

  @NonNull
  public final TextView tvProfileName;

  @NonNull
  public final TextView tvTest;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipOpen;

  @NonNull
  public final TextView tvVipTime;

  /**
   * vProfile and vToolBar are plain View, so any view type under their ids is accepted.
   */
  @NonNull
  public final View vProfile;

  @NonNull
  public final View vToolBar;

  private FragmentMeBinding(@NonNull NestedScrollView rootView, @NonNull TextView cActive, @NonNull LinearLayout cFriend, @NonNull LinearLayout cService, @NonNull TextView cSetting, @NonNull TextView clBai, @NonNull TextView clMeInvitation, @NonNull MeItemView clMeTask, @NonNull ConstraintLayout clRecharge, @NonNull ConstraintLayout clSalableCard, @NonNull LinearLayout iMember, @NonNull ImageView ivCopy, @NonNull ImageView ivMessage, @NonNull ImageView ivProfile, @NonNull ImageView ivVip, @NonNull ImageView ivVipBr, @NonNull LinearLayout llTv, @NonNull LinearLayout llWallet, @NonNull TextView tvBalance, @NonNull TextView tvBuddyCount, @NonNull TextView tvCsName, @NonNull TextView tvFansCount, @NonNull TextView tvFollowCount, @NonNull TextView tvFriendCount, @NonNull TextView tvIntegralTomoney, @NonNull TextView tvMeCoin, @NonNull TextView tvProfileId, @NonNull TextView tvProfileName, @NonNull TextView tvTest, @NonNull TextView tvVipDate, @NonNull TextView tvVipOpen, @NonNull TextView tvVipTime, @NonNull View vProfile, @NonNull View vToolBar) {
    this.rootView = rootView;
    this.cActive = cActive;
    this.cFriend = cFriend;
    this.cService = cService;
    this.cSetting = cSetting;
    this.clBai = clBai;
    this.clMeInvitation = clMeInvitation;
    this.clMeTask = clMeTask;
    this.clRecharge = clRecharge;
    this.clSalableCard = clSalableCard;
    this.iMember = iMember;
    this.ivCopy = ivCopy;
    this.ivMessage = ivMessage;
    this.ivProfile = ivProfile;
    this.ivVip = ivVip;
    this.ivVipBr = ivVipBr;
    this.llTv = llTv;
    this.llWallet = llWallet;
    this.tvBalance = tvBalance;
    this.tvBuddyCount = tvBuddyCount;
    this.tvCsName = tvCsName;
    this.tvFansCount = tvFansCount;
    this.tvFollowCount = tvFollowCount;
    this.tvFriendCount = tvFriendCount;
    this.tvIntegralTomoney = tvIntegralTomoney;
    this.tvMeCoin = tvMeCoin;
    this.tvProfileId = tvProfileId;
    this.tvProfileName = tvProfileName;
    this.tvTest = tvTest;
    this.tvVipDate = tvVipDate;
    this.tvVipOpen = tvVipOpen;
    this.tvVipTime = tvVipTime;
    this.vProfile = vProfile;
    this.vToolBar = vToolBar;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to NestedScrollView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, so the root's layout_ attributes are not
   * applied until it is added to one.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the layout's own root; with attachToRoot true,
    // LayoutInflater would return the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id of the first view not
    // found, which the message at the end reports.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, and the return inside it is
    // the only normal exit.
    missingId: {
      id = R.id.c_active;
      // findChildViewById searches the descendants of rootView, not rootView itself; the TextView
      // type is checked when the result is assigned, so a different view under c_active throws
      // ClassCastException rather than being treated as missing.
      TextView cActive = ViewBindings.findChildViewById(rootView, id);
      if (cActive == null) {
        break missingId;
      }

      id = R.id.c_friend;
      LinearLayout cFriend = ViewBindings.findChildViewById(rootView, id);
      if (cFriend == null) {
        break missingId;
      }

      id = R.id.c_service;
      LinearLayout cService = ViewBindings.findChildViewById(rootView, id);
      if (cService == null) {
        break missingId;
      }

      id = R.id.c_setting;
      TextView cSetting = ViewBindings.findChildViewById(rootView, id);
      if (cSetting == null) {
        break missingId;
      }

      id = R.id.cl_bai;
      TextView clBai = ViewBindings.findChildViewById(rootView, id);
      if (clBai == null) {
        break missingId;
      }

      id = R.id.cl_me_invitation;
      TextView clMeInvitation = ViewBindings.findChildViewById(rootView, id);
      if (clMeInvitation == null) {
        break missingId;
      }

      id = R.id.cl_me_task;
      MeItemView clMeTask = ViewBindings.findChildViewById(rootView, id);
      if (clMeTask == null) {
        break missingId;
      }

      id = R.id.cl_recharge;
      ConstraintLayout clRecharge = ViewBindings.findChildViewById(rootView, id);
      if (clRecharge == null) {
        break missingId;
      }

      id = R.id.cl_salable_card;
      ConstraintLayout clSalableCard = ViewBindings.findChildViewById(rootView, id);
      if (clSalableCard == null) {
        break missingId;
      }

      id = R.id.i_member;
      LinearLayout iMember = ViewBindings.findChildViewById(rootView, id);
      if (iMember == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_br;
      ImageView ivVipBr = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBr == null) {
        break missingId;
      }

      id = R.id.ll_tv;
      LinearLayout llTv = ViewBindings.findChildViewById(rootView, id);
      if (llTv == null) {
        break missingId;
      }

      id = R.id.ll_wallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_buddy_count;
      TextView tvBuddyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyCount == null) {
        break missingId;
      }

      id = R.id.tv_cs_name;
      TextView tvCsName = ViewBindings.findChildViewById(rootView, id);
      if (tvCsName == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_follow_count;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tv_friend_count;
      TextView tvFriendCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendCount == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so when several views are missing only the earliest is
      // reported; if tv_integral_tomoney and tv_vip_time are both absent, the message names
      // tv_integral_tomoney.
      id = R.id.tv_integral_tomoney;
      TextView tvIntegralTomoney = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTomoney == null) {
        break missingId;
      }

      id = R.id.tv_me_coin;
      TextView tvMeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMeCoin == null) {
        break missingId;
      }

      id = R.id.tv_profile_id;
      TextView tvProfileId = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileId == null) {
        break missingId;
      }

      id = R.id.tv_profile_name;
      TextView tvProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileName == null) {
        break missingId;
      }

      id = R.id.tv_test;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      id = R.id.tv_vip_date;
      TextView tvVipDate = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDate == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvVipOpen == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.v_profile;
      View vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      // Last lookup; getting past it means all 33 views were found.
      id = R.id.v_tool_bar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root that is not a NestedScrollView
      // throws ClassCastException only once every child id has been found.
      return new FragmentMeBinding((NestedScrollView) rootView, cActive, cFriend, cService, cSetting, clBai, clMeInvitation, clMeTask, clRecharge, clSalableCard, iMember, ivCopy, ivMessage, ivProfile, ivVip, ivVipBr, llTv, llWallet, tvBalance, tvBuddyCount, tvCsName, tvFansCount, tvFollowCount, tvFriendCount, tvIntegralTomoney, tvMeCoin, tvProfileId, tvProfileName, tvTest, tvVipDate, tvVipOpen, tvVipTime, vProfile, vToolBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads for example package:id/tv_vip_time instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when a lookup found nothing; no partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
