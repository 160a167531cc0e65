// Stands in for com.youth.banner.listener.OnPageChangeListener of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.listener;

/** Page events of a Banner; positions are real data positions, not the looped pager items. */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
