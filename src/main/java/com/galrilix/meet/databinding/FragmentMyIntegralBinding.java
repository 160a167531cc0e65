/*
 * Binds fragment_my_integral's root ConstraintLayout and its seven TextViews into one holder.
 * inflate turns the layout into views and hands the root to bind. bind looks up each child by id
 * in a fixed order and stops at the first id that finds nothing. It then throws a
 * NullPointerException naming that id's resource, so a binding that is returned has every field
 * set. getRoot gives back the same ConstraintLayout that bind received.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.garsaren.citymet.R;

/**
 * Binding for fragment_my_integral: the point and earning figures of MyIntegralFragment.
 */
public final class FragmentMyIntegralBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAvailableNums;

  @NonNull
  public final TextView tvChatUpTotals;

  @NonNull
  public final TextView tvGiftProfit;

  @NonNull
  public final TextView tvGiftProfitTotals;

  @NonNull
  public final TextView tvIntegralTotals;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVoiceVideoTotal;

  /**
   * Takes views that bind has already found and checked, so it does no lookups and only stores the
   * references.
   */
  private FragmentMyIntegralBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAvailableNums,
      @NonNull TextView tvChatUpTotals,
      @NonNull TextView tvGiftProfit,
      @NonNull TextView tvGiftProfitTotals,
      @NonNull TextView tvIntegralTotals,
      @NonNull TextView tvVip,
      @NonNull TextView tvVoiceVideoTotal) {
    this.rootView = rootView;
    this.tvAvailableNums = tvAvailableNums;
    this.tvChatUpTotals = tvChatUpTotals;
    this.tvGiftProfit = tvGiftProfit;
    this.tvGiftProfitTotals = tvGiftProfitTotals;
    this.tvIntegralTotals = tvIntegralTotals;
    this.tvVip = tvVip;
    this.tvVoiceVideoTotal = tvVoiceVideoTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater has no container to build layout params for
    // the root, so its layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_my_integral, parent, false);
    // When attachToParent is true the root is added as parent's last child; when it is false the
    // caller must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs the same way for a root inflated here or one built elsewhere, as long as it
    // carries all seven ids.
    return bind(root);
  }

  @NonNull
  public static FragmentMyIntegralBinding bind(@NonNull View rootView) {
    // id holds the id looked up last, so after a break it names the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the return straight to the error code,
    // so one throw covers all seven views.
    missingId: {
      id = R.id.tv_available_nums;
      TextView tvAvailableNums = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableNums == null) {
        break missingId;
      }

      id = R.id.tv_chat_up_totals;
      TextView tvChatUpTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvChatUpTotals == null) {
        break missingId;
      }

      id = R.id.tv_gift_profit;
      TextView tvGiftProfit = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProfit == null) {
        break missingId;
      }

      id = R.id.tv_gift_profit_totals;
      TextView tvGiftProfitTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProfitTotals == null) {
        break missingId;
      }

      id = R.id.tv_integral_totals;
      TextView tvIntegralTotals = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTotals == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_voice_video_total;
      TextView tvVoiceVideoTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceVideoTotal == null) {
        break missingId;
      }

      // This is reached only when all seven lookups found a view. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentMyIntegralBinding((ConstraintLayout) rootView, tvAvailableNums, tvChatUpTotals, tvGiftProfit, tvGiftProfitTotals, tvIntegralTotals, tvVip, tvVoiceVideoTotal);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so a missing tv_vip
    // gives a message ending in id/tv_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
