package popup;

import android.view.View;

/**
 * A bottom or centre dialog built on a content view, as its click callbacks see it (the
 * DialogPlus-style dialogs of DialogUtils; e5.a is one): they read its views and close it.
 */
public interface PopupDialog {

    /** The dialog's content view. */
    View getContentView();

    void dismiss();
}
