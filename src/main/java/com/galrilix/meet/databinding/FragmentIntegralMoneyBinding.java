/*
 * Gives typed access to six views of fragment_integral_money under its ConstraintLayout root.
 * Unlike the other view bindings here, it does its lookups in the constructor, each through
 * PayBindings.need with the view's id. Inflation goes through PayBindings.inflate, and bind then
 * wraps the view it returns.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/** Binding for fragment_integral_money. */
public final class FragmentIntegralMoneyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView imgBank;
    @NonNull
    public final ImageView imgSurname;
    @NonNull
    public final TextView tvBankBind;
    @NonNull
    public final TextView tvSurnameBind;
    @NonNull
    public final TextView btnWithdraw;

    private FragmentIntegralMoneyBinding(@NonNull View root) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException ahead of every id lookup.
        rootView = (ConstraintLayout) root;
        recyclerView = PayBindings.need(root, R.id.recycler_view);
        imgBank = PayBindings.need(root, R.id.img_bank);
        imgSurname = PayBindings.need(root, R.id.img_surname);
        tvBankBind = PayBindings.need(root, R.id.tv_bank_bind);
        tvSurnameBind = PayBindings.need(root, R.id.tv_surname_bind);
        btnWithdraw = PayBindings.need(root, R.id.btn_withdraw);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentIntegralMoneyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentIntegralMoneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent and attachToParent go to PayBindings.inflate unchanged, and the view it returns
        // becomes the root that bind wraps.
        return bind(PayBindings.inflate(inflater, R.layout.fragment_integral_money, parent, attachToParent));
    }

    @NonNull
    public static FragmentIntegralMoneyBinding bind(@NonNull View rootView) {
        // Each call builds a new binding around the given view; all the id lookups happen inside
        // this constructor call.
        return new FragmentIntegralMoneyBinding(rootView);
    }
}
