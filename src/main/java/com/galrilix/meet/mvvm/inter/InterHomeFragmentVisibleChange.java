/*
 * Callbacks for a home fragment being shown, hidden or refreshed.
 */
package com.galrilix.meet.mvvm.inter;

public interface InterHomeFragmentVisibleChange {
    void onShow();

    void onHide();

    void onRefresh();
}
