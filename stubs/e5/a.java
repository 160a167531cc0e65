// Stands in for e5.a, the obfuscated name of DialogPlus (com.orhanobut:dialogplus, served 1.11 on the
// class path) as the app calls it: a.r(context) = DialogPlus.newDialog(context), giving the builder
// below; on the dialog v() = show, l() = dismiss, q() = isShowing, m() = getHolderView. The work is
// handed to the served DialogPlus, which this class wraps. It is also a dialog.DialogBuilder, the
// app's own view of such a dialog (dialog.ViewClickListener passes it on as one), and a
// popup.PopupDialog (getContentView = m()).
package e5;

import android.content.Context;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;

import dialog.DialogBuilder;

public class a implements DialogBuilder, popup.PopupDialog {

    private DialogPlus dialogPlus;

    a() {
    }

    /** DialogPlus.newDialog */
    public static Builder r(Context context) {
        return new Builder(context);
    }

    /** show */
    public void v() {
        dialogPlus.show();
    }

    /** dismiss */
    public void l() {
        dialogPlus.dismiss();
    }

    @Override
    public void dismiss() {
        l();
    }

    /** isShowing */
    public boolean q() {
        return dialogPlus.isShowing();
    }

    /** getHolderView: the content view of the dialog. */
    public View m() {
        return dialogPlus.getHolderView();
    }

    @Override
    public View getContentView() {
        return m();
    }

    /** DialogPlus' OnBackPressListener, as the builder's C(...) takes it. */
    public interface OnBackPressListener {
        void onBackPressed(a dialog);
    }

    /** DialogPlusBuilder under the app's obfuscated names. */
    public static final class Builder {

        private final DialogPlusBuilder builder;
        private final a dialog = new a();

        Builder(Context context) {
            builder = DialogPlus.newDialog(context);
        }

        /** setContentHolder */
        public Builder z(p_2 holder) {
            builder.setContentHolder(holder);
            return this;
        }

        /** setContentBackgroundResource */
        public Builder H(int resource) {
            builder.setContentBackgroundResource(resource);
            return this;
        }

        /** setOverlayBackgroundResource */
        public Builder y(int resource) {
            builder.setOverlayBackgroundResource(resource);
            return this;
        }

        /** setCancelable */
        public Builder x(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** setGravity */
        public Builder A(int gravity) {
            builder.setGravity(gravity);
            return this;
        }

        /** setOnDismissListener */
        public Builder E(k_2 listener) {
            builder.setOnDismissListener(listener == null ? null : plus -> listener.onDismiss(dialog));
            return this;
        }

        /** setOnClickListener */
        public Builder D(j_2 listener) {
            builder.setOnClickListener(listener == null ? null : (plus, view) -> listener.onClick(dialog, view));
            return this;
        }

        /** setOnBackPressListener */
        public Builder C(OnBackPressListener listener) {
            builder.setOnBackPressListener(listener == null ? null : plus -> listener.onBackPressed(dialog));
            return this;
        }

        /** setOutAnimation */
        public Builder F(int animation) {
            builder.setOutAnimation(animation);
            return this;
        }

        /** setMargin */
        public Builder B(int left, int top, int right, int bottom) {
            builder.setMargin(left, top, right, bottom);
            return this;
        }

        /** setPadding */
        public Builder G(int left, int top, int right, int bottom) {
            builder.setPadding(left, top, right, bottom);
            return this;
        }

        /** create */
        public a a() {
            dialog.dialogPlus = builder.create();
            return dialog;
        }
    }
}
