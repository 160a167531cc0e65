package dialog;

import android.view.View;

import e5.a;
import e5.j_2;

/**
 * A click listener for DialogUtils' dialogs (e5.j_2) that receives the dialog as a
 * {@link DialogBuilder}: pages implement {@link #onClick(DialogBuilder, View)} only.
 */
public interface ViewClickListener extends j_2 {

    void onClick(DialogBuilder dialog, View view);

    @Override
    default void onClick(a dialog, View view) {
        onClick((DialogBuilder) dialog, view);
    }
}
