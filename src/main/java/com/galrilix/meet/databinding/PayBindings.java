package com.galrilix.meet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** What the view bindings of the paid-feature layouts share: inflating and finding required views. */
final class PayBindings {
    private PayBindings() {}

    static View inflate(LayoutInflater inflater, int layout, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layout, parent, false);
        if (attachToParent) parent.addView(root);
        return root;
    }

    /** The view with this id (root itself or below it); a missing one is a layout error. */
    static <T extends View> T need(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
