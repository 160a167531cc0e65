// Stands in for a6.c_2, the obfuscated name of SmartRefreshLayout's RefreshFooter, with the methods the
// app's implementation (com.galrilix.meet.widget.SmartRefreshLayoutFooter) overrides:
// k = onInitialized, b = onHorizontalDrag, e = onReleased, n = onStartAnimator, o = onMoving,
// h = onStateChanged, m = onFinish (returns the ms to wait before closing), c = isSupportHorizontalDrag.
package a6;

import android.view.View;

import androidx.annotation.NonNull;

import b6.b;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface c_2 {

    @NonNull
    View getView();

    @NonNull
    b getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void k(@NonNull e_2 kernel, int height, int maxDragHeight);

    void b(float percentX, int offsetX, int offsetMax);

    void e(@NonNull f_2 refreshLayout, int height, int maxDragHeight);

    void n(@NonNull f_2 refreshLayout, int height, int maxDragHeight);

    void o(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void h(@NonNull f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    int m(@NonNull f_2 refreshLayout, boolean success);

    boolean c();

    /** setNoMoreData: shows the no-more-data look; returns whether the footer supports it. */
    boolean a(boolean noMoreData);
}
