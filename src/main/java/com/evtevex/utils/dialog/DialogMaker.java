/*
 * Keeps at most one dialog reference, in the static progressDialog, and the public methods reach
 * it only through runOnMain. show first tears down any current dialog, then builds the spinner box
 * in code with no layout resource, and records the new dialog before showing it. Both dismiss()
 * and the dismiss listener clear the field. The listener checks that the field still holds its own
 * dialog, so a late callback from an old dialog cannot clear a newer one.
 */
package com.evtevex.utils.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one app-wide loading dialog: a spinner with an optional message over the page.
 * showProgressDialog replaces the one showing; dismissProgressDialog closes it. Both may be
 * called from any thread (the work is done on the main thread). A context that is not (or does
 * not wrap) a live activity shows nothing.
 */
public class DialogMaker {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Static, so it outlives any activity. It holds the dialog last shown, or null.
     */
    private static Dialog progressDialog;

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "", true, null);
    }

    public static void showProgressDialog(Context context, boolean cancelable) {
        showProgressDialog(context, "", cancelable, null);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable) {
        showProgressDialog(context, message, cancelable, null);
    }

    public static void showProgressDialog(Context context, String message, boolean cancelable,
                                          DialogInterface.OnCancelListener cancelListener) {
        runOnMain(() -> show(context, message, cancelable, cancelListener));
    }

    public static void dismissProgressDialog() {
        runOnMain(DialogMaker::dismiss);
    }

    private static void show(Context context, String message, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        // Closes the previous dialog even when no new one will be shown, so an unusable context
        // still removes any spinner that is up.
        dismiss();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // Converts dp to pixels: at density 3, 20 dp gives 60 px on each side.
        int pad = Math.round(20 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB colour with alpha 0xCC, a mostly opaque black behind the spinner.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(10 * density);
        box.setBackground(bg);
        box.addView(new ProgressBar(activity));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, Math.round(10 * density), 0, 0);
            box.addView(text);
        }

        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
        dialog.setCancelable(cancelable);
        // Taps outside never close the dialog. Only back can cancel it, and only when cancelable
        // is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.setOnDismissListener(d -> {
            // Clears the field only if it still points at this dialog, so an old dialog closing
            // after a new one was shown leaves the new reference in place.
            if (progressDialog == d) progressDialog = null;
        });
        progressDialog = dialog;
        dialog.show();
    }

    private static void dismiss() {
        Dialog dialog = progressDialog;
        // Cleared before the checks, so a dialog that is not showing, or whose page is gone, is
        // dropped as well.
        progressDialog = null;
        if (dialog == null || !dialog.isShowing()) return;
        // A Dialog built on an Activity records it as owner. Walking the dialog's context covers
        // the other cases.
        Activity owner = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : findActivity(dialog.getContext());
        // A dialog whose page is already destroyed has lost its window with it.
        if (owner != null && owner.isDestroyed()) return;
        dialog.dismiss();
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once, which keeps the call order for main-thread
        // callers. Calls from other threads are posted and run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static Activity findActivity(Context context) {
        // Activity is itself a ContextWrapper, so it is tested before unwrapping. A chain that
        // ends in a context that is not a wrapper returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
