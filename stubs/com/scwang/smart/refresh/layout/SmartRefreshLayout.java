// Stands in for com.scwang.smart.refresh.layout.SmartRefreshLayout (scwang90 SmartRefreshLayout 2.x).
// The app calls most of its members under obfuscated names (see a6.f / a6.f_2), which the served
// refresh-layout-kernel cannot take, so the layout is written here: a ViewGroup that hosts one content
// child plus an optional header (a6.d) and footer (a6.c_2), does pull-down-to-refresh and
// pull-up-to-load-more by touch, loads more by itself when the content is scrolled to its end, and
// reports states and callbacks to the header, the footer and the registered listeners.
package com.scwang.smart.refresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import a6.c_2;
import a6.d;
import a6.e_2;
import a6.f_2;
import c6.g;
import c6.g_2;
import c6.h;
import c6.h_2;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, f_2 {

    private static final int ANIMATION_MS = 250;
    /** With no listener, a started refresh / load-more closes by itself after these times. */
    private static final int REFRESH_TIMEOUT_MS = 3000;
    private static final int LOAD_TIMEOUT_MS = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    /** Drag distance that arms a refresh / load-more when there is no header / footer to measure. */
    private final int defaultTrigger;
    private final e_2 kernel = new e_2() {
    };

    private View content;
    private d header;
    private c_2 footer;
    private int notifiedHeaderHeight = -1;
    private int notifiedFooterHeight = -1;

    private Object refreshListener;
    private Object loadMoreListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean loadMoreSetByCaller;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;

    private RefreshState state = RefreshState.None;
    private int spinner;
    private ValueAnimator animator;

    private float downY;
    private int dragDirection;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::loadMoreAtEnd;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (header == null && child instanceof d) {
                header = (d) child;
            } else if (footer == null && child instanceof c_2) {
                footer = (c_2) child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof d) && !(child instanceof c_2)) {
            content = child;
        }
    }

    public SmartRefreshLayout setRefreshHeader(d newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        notifiedHeaderHeight = -1;
        addView(newHeader.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(c_2 newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        notifiedFooterHeight = -1;
        addView(newFooter.getView(), new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new MarginLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        return params instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (isEdgeView(child)) {
                measureChild(child, widthMeasureSpec, unspecified);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                width = Math.max(width, child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
                height = Math.max(height, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
                child.layout(left + params.leftMargin, top + params.topMargin,
                        left + params.leftMargin + w, top + params.topMargin + h);
            }
        }
        if (header != null && notifiedHeaderHeight != headerHeight()) {
            notifiedHeaderHeight = headerHeight();
            header.k(kernel, notifiedHeaderHeight, maxDrag(refreshTrigger()));
        }
        if (footer != null && notifiedFooterHeight != footerHeight()) {
            notifiedFooterHeight = footerHeight();
            footer.k(kernel, notifiedFooterHeight, maxDrag(loadTrigger()));
        }
        applySpinner();
    }

    private boolean isEdgeView(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private int headerHeight() {
        return header == null ? 0 : header.getView().getMeasuredHeight();
    }

    private int footerHeight() {
        return footer == null ? 0 : footer.getView().getMeasuredHeight();
    }

    private int refreshTrigger() {
        return headerHeight() > 0 ? headerHeight() : defaultTrigger;
    }

    private int loadTrigger() {
        return footerHeight() > 0 ? footerHeight() : defaultTrigger;
    }

    private static int maxDrag(int trigger) {
        return (int) (trigger * 2.5f);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Pulls start only from touches this layout intercepts, while the library also implements
        // nested scrolling and takes pulls from scrolling children through it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragDirection != 0 || startDrag(event.getY() - downY);
            default:
                return dragDirection != 0;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                return isEnabled() && state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0 && !startDrag(event.getY() - downY)) {
                    return true;
                }
                drag(event.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    dragDirection = 0;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the move is past the slop at an end of the content that can open. */
    private boolean startDrag(float dy) {
        if (!isEnabled() || content == null || state != RefreshState.None) {
            return false;
        }
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
            dragDirection = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canScroll(content, 1)) {
            dragDirection = -1;
            downY -= touchSlop;
        }
        return dragDirection != 0;
    }

    private void drag(float dy) {
        int max = maxDrag(dragDirection > 0 ? refreshTrigger() : loadTrigger());
        int offset = (int) (dy / 2);
        // The pull is cut off flat at the maximum, while the library damps it past the header
        // height so that it approaches the maximum drag height without stopping dead.
        offset = dragDirection > 0 ? Math.max(0, Math.min(max, offset)) : Math.min(0, Math.max(-max, offset));
        setSpinner(offset, true);
        if (offset > 0) {
            setState(offset >= refreshTrigger() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (offset < 0) {
            setState(-offset >= loadTrigger() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            if (header != null) {
                header.e(this, headerHeight(), maxDrag(refreshTrigger()));
            }
            // No RefreshReleased state is reported before Refreshing, while the library reports it
            // between the two; the load-more path here does report LoadReleased.
            animateSpinner(headerHeight(), this::startRefreshing);
        } else if (state == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            if (footer != null) {
                footer.e(this, footerHeight(), maxDrag(loadTrigger()));
            }
            animateSpinner(-footerHeight(), this::startLoading);
        } else {
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int index = 0; index < group.getChildCount(); index++) {
                if (canScroll(group.getChildAt(index), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- auto load-more when the content reaches its end ----

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        handler.removeCallbacksAndMessages(null);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private void loadMoreAtEnd() {
        if (enableLoadMore && enableAutoLoadMore && !noMoreData && loadMoreListener != null
                && state == RefreshState.None && content != null
                && canScroll(content, -1) && !canScroll(content, 1)) {
            setState(RefreshState.LoadReleased);
            animateSpinner(-footerHeight(), this::startLoading);
        }
    }

    // ---- spinner and state ----

    private void setSpinner(int value, boolean isDragging) {
        spinner = value;
        applySpinner();
        if (value >= 0 && header != null) {
            int trigger = refreshTrigger();
            header.o(isDragging, value / (float) trigger, value, headerHeight(), maxDrag(trigger));
        }
        if (value <= 0 && footer != null) {
            int trigger = loadTrigger();
            footer.o(isDragging, -value / (float) trigger, -value, footerHeight(), maxDrag(trigger));
        }
    }

    private void applySpinner() {
        for (int index = 0; index < getChildCount(); index++) {
            // Every child moves by the same offset, and the header's or footer's spinner style
            // (translate, fixed behind, scale and the like) is never read, while the library
            // places each one by that style.
            getChildAt(index).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int target, Runnable then) {
        if (animator != null) {
            animator.cancel();
        }
        if (spinner == target) {
            then.run();
            return;
        }
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(a -> setSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    then.run();
                }
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.h(this, oldState, newState);
        }
        if (footer != null) {
            footer.h(this, oldState, newState);
        }
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        refreshStarted();
    }

    private void refreshStarted() {
        if (header != null) {
            header.n(this, headerHeight(), maxDrag(refreshTrigger()));
        }
        Object listener = refreshListener;
        if (listener instanceof OnRefreshListener) {
            ((OnRefreshListener) listener).onRefresh(this);
        } else if (listener instanceof g) {
            ((g) listener).e(this);
        } else if (listener instanceof g_2) {
            ((g_2) listener).e(this);
        } else {
            finishRefresh(REFRESH_TIMEOUT_MS, true);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.n(this, footerHeight(), maxDrag(loadTrigger()));
        }
        Object listener = loadMoreListener;
        if (listener instanceof OnRefreshLoadMoreListener) {
            ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
        } else if (listener instanceof h) {
            ((h) listener).s(this);
        } else if (listener instanceof c6.e_2) {
            ((c6.e_2) listener).s(this);
        } else {
            finishLoadMore(LOAD_TIMEOUT_MS, true, false);
        }
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed <= 0) {
            action.run();
        } else {
            handler.postDelayed(action, delayed);
        }
    }

    /** autoRefresh(delayed): opens the header and calls the refresh listener. */
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        // The state becomes Refreshing before the delay, so isRefreshing() is already true while
        // waiting, while the library keeps its state None until the delayed pull starts.
        setState(RefreshState.Refreshing);
        handler.postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                // The header jumps fully open in one step, while the library's autoRefresh
                // animates the pull-down and goes through the pull states first.
                setSpinner(headerHeight(), false);
                refreshStarted();
            }
        }, delayed);
        return true;
    }

    public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
        runAfter(delayed, () -> {
            if (state != RefreshState.Refreshing) {
                return;
            }
            setNoMoreData(false);
            int wait = header != null ? header.m(this, success) : 0;
            setState(RefreshState.RefreshFinish);
            runAfter(wait, () -> animateSpinner(0, () -> setState(RefreshState.None)));
        });
        return this;
    }

    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
        runAfter(delayed, () -> {
            if (state != RefreshState.Loading) {
                if (noMore) {
                    setNoMoreData(true);
                }
                return;
            }
            int wait = footer != null ? footer.m(this, success) : 0;
            setState(RefreshState.LoadFinish);
            runAfter(wait, () -> {
                if (noMore) {
                    setNoMoreData(true);
                }
                animateSpinner(0, () -> setState(RefreshState.None));
            });
        });
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean value) {
        noMoreData = value;
        if (footer != null) {
            footer.a(value);
        }
        return this;
    }

    private SmartRefreshLayout setLoadMoreListener(Object listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByCaller) {
            enableLoadMore = true;
        }
        return this;
    }

    // ---- RefreshLayout (real names) ----

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        return setLoadMoreListener(listener);
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByCaller = true;
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    // ---- a6.f / a6.f_2 (obfuscated names) ----

    /** isRefreshing */
    @Override
    public boolean c() {
        return isRefreshing();
    }

    /** autoRefresh */
    @Override
    public boolean e() {
        return autoRefresh();
    }

    /** autoRefresh(delayed) */
    @Override
    public boolean v(int delayed) {
        return autoRefresh(delayed);
    }

    /** finishRefresh */
    @Override
    public SmartRefreshLayout B() {
        return finishRefresh();
    }

    /** finishLoadMore */
    @Override
    public SmartRefreshLayout x() {
        return finishLoadMore();
    }

    /** finishLoadMoreWithNoMoreData */
    @Override
    public SmartRefreshLayout d() {
        return finishLoadMoreWithNoMoreData();
    }

    /** resetNoMoreData */
    @Override
    public SmartRefreshLayout t() {
        return setNoMoreData(false);
    }

    /** setEnableLoadMore */
    @Override
    public SmartRefreshLayout M(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /** setEnableRefresh */
    @Override
    public SmartRefreshLayout N(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableAutoLoadMore */
    @Override
    public SmartRefreshLayout h(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** setOnRefreshListener */
    @Override
    public SmartRefreshLayout i(g listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshListener */
    @Override
    public SmartRefreshLayout i(g_2 listener) {
        refreshListener = listener;
        return this;
    }

    /** setOnRefreshListener */
    public SmartRefreshLayout i(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    /** setOnRefreshLoadMoreListener */
    @Override
    public SmartRefreshLayout Q(h listener) {
        refreshListener = listener;
        return setLoadMoreListener(listener);
    }

    /** setOnRefreshLoadMoreListener */
    @Override
    public SmartRefreshLayout Q(h_2 listener) {
        refreshListener = listener;
        return setLoadMoreListener(listener);
    }

    /** setOnLoadMoreListener */
    @Override
    public SmartRefreshLayout P(c6.e_2 listener) {
        return setLoadMoreListener(listener);
    }
}
