package com.galrilix.meet.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Looking up shown text in a view tree (dialogs are added to the activity's decor view). */
final class MainTestViews {
    private MainTestViews() {}

    /**
     * The app's click throttle keeps the last click time in a static field, against a clock that
     * restarts with each test: a fresh process starts without it.
     */
    static void resetClickThrottle() {
        try {
            java.lang.reflect.Field f = com.evtevex.utils.ui.ClickListenerWrapper.class.getDeclaredField("lastClick");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static TextView findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
