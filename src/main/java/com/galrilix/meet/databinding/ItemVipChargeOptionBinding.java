/*
 * Holds item_vip_charge_option's FrameLayout root and four children: a LinearLayout, two TextViews
 * and a plain View named vCheckLabel. The constructor casts the root and then fills each field
 * through PayBindings.need with root and its id. inflate goes through PayBindings.inflate and then
 * bind, which only calls the constructor.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/** Binding for item_vip_charge_option. */
public final class ItemVipChargeOptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvMemberName;
    @NonNull
    public final TextView tvPrice;
    /**
     * vCheckLabel is kept as a plain View, so a caller can show or hide it but has no
     * widget-specific methods without a cast.
     */
    @NonNull
    public final View vCheckLabel;

    private ItemVipChargeOptionBinding(@NonNull View root) {
        // The root is cast before any lookup, so a root that is not a FrameLayout fails with
        // ClassCastException first.
        rootView = (FrameLayout) root;
        layoutItem = PayBindings.need(root, R.id.layout_item);
        tvMemberName = PayBindings.need(root, R.id.tv_member_name);
        tvPrice = PayBindings.need(root, R.id.tv_price);
        vCheckLabel = PayBindings.need(root, R.id.v_check_label);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipChargeOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root is never attached here.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipChargeOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(PayBindings.inflate(inflater, R.layout.item_vip_charge_option, parent, attachToParent));
    }

    @NonNull
    public static ItemVipChargeOptionBinding bind(@NonNull View rootView) {
        // Every binding of this layout, whether it comes from inflate or from an outside root, is
        // built by this one constructor call.
        return new ItemVipChargeOptionBinding(rootView);
    }
}
