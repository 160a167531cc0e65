package com.galrilix.meet.pay;

import static com.galrilix.meet.AppTestSupport.waitUntil;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** Taps the pay tests share: views in the page and its dialogs (DialogPlus shows inside the page's window). */
final class PayTests {
    private PayTests() {}

    static View inWindow(Activity activity, int id) {
        waitUntil("view " + activity.getResources().getResourceEntryName(id),
                () -> activity.getWindow().getDecorView().findViewById(id) != null);
        return activity.getWindow().getDecorView().findViewById(id);
    }

    static void tap(Activity activity, int id) {
        inWindow(activity, id).performClick();
    }

    /** The view of the page's fragment of this class, once the pager has made it. */
    static View fragmentView(androidx.fragment.app.FragmentActivity page, Class<?> type) {
        waitUntil(type.getSimpleName(), () -> page.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return page.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().requireView();
    }

    /** Taps row [position] of the list once it has that many rows laid out. */
    static void tapRow(RecyclerView list, int position) {
        waitUntil("row " + position, () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
