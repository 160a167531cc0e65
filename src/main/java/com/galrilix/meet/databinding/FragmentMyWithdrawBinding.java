/*
 * Holds the root ConstraintLayout of fragment_my_withdraw and nine child views. The constructor
 * fills them one after another by calling PayBindings.need with root and each id. inflate leaves
 * the inflating and the optional attach to PayBindings.inflate and passes the view it returns to
 * bind. bind only calls the constructor, so every lookup happens while the binding is built, and
 * the final fields keep those references afterwards.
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

/** Binding for fragment_my_withdraw. */
public final class FragmentMyWithdrawBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvScore;
    @NonNull
    public final TextView tvExpected;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final ImageView imgBank;
    @NonNull
    public final ImageView imgSurname;
    @NonNull
    public final TextView tvBankBind;
    @NonNull
    public final TextView tvSurnameBind;
    @NonNull
    public final TextView tvToast;
    @NonNull
    public final TextView btnSubmit;

    private FragmentMyWithdrawBinding(@NonNull View root) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before PayBindings.need is called.
        rootView = (ConstraintLayout) root;
        tvScore = PayBindings.need(root, R.id.tv_score);
        tvExpected = PayBindings.need(root, R.id.tv_expected);
        recycler = PayBindings.need(root, R.id.recycler);
        imgBank = PayBindings.need(root, R.id.img_bank);
        imgSurname = PayBindings.need(root, R.id.img_surname);
        tvBankBind = PayBindings.need(root, R.id.tv_bank_bind);
        tvSurnameBind = PayBindings.need(root, R.id.tv_surname_bind);
        tvToast = PayBindings.need(root, R.id.tv_toast);
        btnSubmit = PayBindings.need(root, R.id.btn_submit);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached and the caller places getRoot()
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(PayBindings.inflate(inflater, R.layout.fragment_my_withdraw, parent, attachToParent));
    }

    @NonNull
    public static FragmentMyWithdrawBinding bind(@NonNull View rootView) {
        // Any view whose tree carries the nine ids can be bound here, not only one that came from
        // inflate.
        return new FragmentMyWithdrawBinding(rootView);
    }
}
