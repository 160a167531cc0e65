package dialog;

/**
 * A dialog on screen as its click callbacks see it (the DialogPlus-style dialogs that DialogUtils
 * builds; e5.a is such a dialog). The callbacks close it with {@link #dismiss()}.
 */
public interface DialogBuilder {
    void dismiss();
}
