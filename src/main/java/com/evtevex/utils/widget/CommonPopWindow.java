/*
 * Shows a layout in a focusable, wrap-content PopupWindow placed above an anchor. The builder
 * holds a layout id and a listener; build inflates the layout, sets up the window, then passes
 * window, view and id to the listener to wire child views before wrapping the window.
 */
package com.evtevex.utils.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup built from a layout: the builder's listener wires the layout's views, showAsUp shows it
 * just above its anchor.
 */
public class CommonPopWindow {

    /** Wires the views of the popup's layout. */
    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId);
    }

    private final PopupWindow popupWindow;

    private CommonPopWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Shows the popup above anchor, its left edges aligned. */
    public CommonPopWindow showAsUp(View anchor) {
        View content = popupWindow.getContentView();
        // The popup is not laid out before showing, so its content is measured unconstrained to
        // learn its height.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup below the anchor; moving it up by anchor height plus popup
        // height puts its bottom at the anchor's top, e.g. 48 + 120 gives -168.
        popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public static class Builder {
        private int layoutResId;
        private ViewClickListener listener;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            // With no parent, the root's layout_ attributes are ignored.
            View view = LayoutInflater.from(context).inflate(layoutResId, null);
            PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setOutsideTouchable(true);
            // Colour 0 is a fully transparent background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            if (listener != null) listener.getChildView(window, view, layoutResId);
            return new CommonPopWindow(window);
        }
    }
}
