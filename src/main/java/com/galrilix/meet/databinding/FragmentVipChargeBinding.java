/*
 * Holds fragment_vip_charge's ConstraintLayout root and eleven child views. Among them are two
 * ViewPagers, a PagerIndicatorView, a RecyclerView, an ImageView and several TextViews for the VIP
 * types, payment and protocol. The constructor fills each field by calling PayBindings.need on
 * root with one id, in declaration order. inflate passes its work to PayBindings.inflate and then
 * goes through bind to that constructor. The fields are final and set once, so a binding stays
 * tied to the root it was built from.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.galrilix.meet.widget.PagerIndicatorView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/** Binding for fragment_vip_charge. */
public final class FragmentVipChargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView btnVipType;
    @NonNull
    public final TextView btnSvipType;
    @NonNull
    public final ViewPager vpVipPrivilegeList;
    @NonNull
    public final ViewPager svpMemberAction;
    @NonNull
    public final PagerIndicatorView indicatorView;
    @NonNull
    public final RecyclerView rvOptionsList;
    @NonNull
    public final TextView tvPayAli;
    @NonNull
    public final TextView tvPayWechat;
    @NonNull
    public final TextView tvVipProtocol;

    private FragmentVipChargeBinding(@NonNull View root) {
        // The root is cast first, so a root of the wrong type fails with ClassCastException before
        // any call to need.
        rootView = (ConstraintLayout) root;
        clContent = PayBindings.need(root, R.id.cl_content);
        ivBack = PayBindings.need(root, R.id.iv_back);
        btnVipType = PayBindings.need(root, R.id.btn_vip_type);
        btnSvipType = PayBindings.need(root, R.id.btn_svip_type);
        vpVipPrivilegeList = PayBindings.need(root, R.id.vp_vip_privilege_list);
        // svpMemberAction is a second ViewPager beside vpVipPrivilegeList, and nothing in this
        // class links indicatorView to either pager.
        svpMemberAction = PayBindings.need(root, R.id.svp_member_action);
        indicatorView = PayBindings.need(root, R.id.indicator_view);
        rvOptionsList = PayBindings.need(root, R.id.rv_options_list);
        tvPayAli = PayBindings.need(root, R.id.tv_pay_ali);
        tvPayWechat = PayBindings.need(root, R.id.tv_pay_wechat);
        tvVipProtocol = PayBindings.need(root, R.id.tv_vip_protocol);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the one-argument form never attaches the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root goes straight into bind, so both the inflate path and an outside bind
        // build the binding through the same constructor.
        return bind(PayBindings.inflate(inflater, R.layout.fragment_vip_charge, parent, attachToParent));
    }

    @NonNull
    public static FragmentVipChargeBinding bind(@NonNull View rootView) {
        return new FragmentVipChargeBinding(rootView);
    }
}
