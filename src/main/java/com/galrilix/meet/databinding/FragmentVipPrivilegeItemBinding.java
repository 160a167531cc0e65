/*
 * Holds one fragment_vip_privilege_item view: a ConstraintLayout root with two TextViews,
 * descrbeView and descrbesView, and an ImageView, iconView. The constructor casts the root and
 * then takes each child from PayBindings.need with root and its id. inflate goes through
 * PayBindings.inflate and then bind, which only calls that constructor.
 */
package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.garsaren.citymet.R;

/** Binding for fragment_vip_privilege_item. */
public final class FragmentVipPrivilegeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView descrbeView;
    @NonNull
    public final TextView descrbesView;
    @NonNull
    public final ImageView iconView;

    private FragmentVipPrivilegeItemBinding(@NonNull View root) {
        // The cast comes before the three lookups, so a root that is not a ConstraintLayout fails
        // with ClassCastException first.
        rootView = (ConstraintLayout) root;
        descrbeView = PayBindings.need(root, R.id.descrbe_view);
        descrbesView = PayBindings.need(root, R.id.descrbes_view);
        iconView = PayBindings.need(root, R.id.icon_view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean nothing is attached, and the caller places getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVipPrivilegeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(PayBindings.inflate(inflater, R.layout.fragment_vip_privilege_item, parent, attachToParent));
    }

    @NonNull
    public static FragmentVipPrivilegeItemBinding bind(@NonNull View rootView) {
        // Any root carrying the three ids can be bound this way, since bind adds no check of its
        // own before the constructor.
        return new FragmentVipPrivilegeItemBinding(rootView);
    }
}
