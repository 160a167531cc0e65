// Stands in for com.youth.banner.listener.OnBannerListener of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.listener;

/** Told when a banner page is tapped, with that page's data and its real (0-based) position. */
public interface OnBannerListener<T> {
    void OnBannerClick(T data, int position);
}
