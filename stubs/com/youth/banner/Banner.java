// Stands in for com.youth.banner.Banner of the youth5201314 Banner library (2.1-era API; the
// served 2.2.3 has generics the app's code cannot compile against). A FrameLayout hosting an
// androidx ViewPager2 that loops through a BannerAdapter's pages.
package com.youth.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import android.widget.FrameLayout;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a {@link BannerAdapter}. While started (and auto loop is on) it moves to the
 * next page every loop time, each move taking the scroll time; with looping on the last page is
 * followed by the first. {@code BA} is the adapter type the caller keeps ({@link #getAdapter()}).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class Banner<T, BA> extends FrameLayout {
    public static final int HORIZONTAL = ViewPager2.ORIENTATION_HORIZONTAL;

    private final ViewPager2 viewPager;
    private BannerAdapter adapter;
    private BaseIndicator indicator;
    private OnBannerListener bannerListener;
    private final List<OnPageChangeListener> pageListeners = new ArrayList<>();
    private long loopTime = 3000;
    private int scrollTime = 800;
    private boolean autoLoop = true;
    private boolean looping;
    private boolean pausedByTouch;
    private int startPosition = 1;
    private int lastRealPosition = -1;
    private ValueAnimator scrollAnimator;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            if (!looping) {
                return;
            }
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (adapter != null && adapter.getRealCount() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= count) {
                    next = adapter.isInfiniteLoop() ? startPosition : 0;
                }
                scrollTo(next);
            }
            postDelayed(this, loopTime);
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onDataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onDataChanged();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getRealCount() == 0) {
                    return;
                }
                int real = adapter.getRealPosition(position);
                // Jumping from a repeated end item to its real twin is not a new page.
                if (real == lastRealPosition) {
                    return;
                }
                lastRealPosition = real;
                if (indicator != null) {
                    indicator.onPageSelected(real);
                }
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    wrapAround();
                }
                for (OnPageChangeListener l : pageListeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /** On a repeated end item, jumps without animation to the real page it repeats. */
    private void wrapAround() {
        if (adapter == null || !adapter.isInfiniteLoop() || adapter.getRealCount() <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        if (current == 0) {
            viewPager.setCurrentItem(adapter.getRealCount(), false);
        } else if (current == adapter.getItemCount() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void onDataChanged() {
        int real = adapter.getRealCount();
        if (adapter.isInfiniteLoop() && real > 1) {
            int current = viewPager.getCurrentItem();
            if (current < 1 || current > real) {
                viewPager.setCurrentItem(startPosition, false);
            }
        }
        lastRealPosition = real == 0 ? -1 : adapter.getRealPosition(viewPager.getCurrentItem());
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null) {
            return;
        }
        int real = adapter == null ? 0 : adapter.getRealCount();
        int current = real == 0 ? 0 : adapter.getRealPosition(viewPager.getCurrentItem());
        indicator.onPageChanged(real, current);
    }

    /** Moves to pager item {@code target}, the move taking the scroll time. */
    private void scrollTo(int target) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        boolean horizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
        int pageSize = horizontal
                ? pages.getWidth() - pages.getPaddingLeft() - pages.getPaddingRight()
                : pages.getHeight() - pages.getPaddingTop() - pages.getPaddingBottom();
        int distance = (target - viewPager.getCurrentItem()) * pageSize;
        if (pageSize <= 0 || distance == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(target, false);
            wrapAround();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(scrollTime);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        final int[] dragged = {0};
        animator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            if (viewPager.isFakeDragging()) {
                viewPager.fakeDragBy(-(value - dragged[0]));
            }
            dragged[0] = value;
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        scrollAnimator = animator;
        animator.start();
    }

    public BA getAdapter() {
        return (BA) adapter;
    }

    /** Sets the pages with looping on. */
    public Banner<T, BA> setAdapter(BA adapter) {
        return setAdapter((BannerAdapter) adapter, true);
    }

    /** Sets the pages; with {@code infiniteLoop} the last page is followed by the first. */
    public Banner<T, BA> setAdapter(BannerAdapter adapter, boolean infiniteLoop) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setInfiniteLoop(infiniteLoop);
            adapter.setOnBannerListener(bannerListener);
            adapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager.setAdapter(adapter);
        int real = adapter == null ? 0 : adapter.getRealCount();
        viewPager.setCurrentItem(infiniteLoop && real > 1 ? startPosition : 0, false);
        lastRealPosition = real == 0 ? -1 : adapter.getRealPosition(viewPager.getCurrentItem());
        updateIndicator();
        return this;
    }

    /** The pager item shown first after the adapter is set (1 = first real page when looping). */
    public Banner<T, BA> setStartPosition(int startPosition) {
        this.startPosition = startPosition;
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public Banner<T, BA> setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        return this;
    }

    /** Time between two automatic page moves, in ms. */
    public Banner<T, BA> setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    /** Duration of one automatic page move, in ms. */
    public Banner<T, BA> setScrollTime(int scrollTime) {
        this.scrollTime = scrollTime;
        return this;
    }

    public Banner<T, BA> isAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        if (!autoLoop) {
            stop();
        }
        return this;
    }

    /** Starts the automatic page moves (when auto loop is on). */
    public Banner<T, BA> start() {
        if (autoLoop) {
            removeCallbacks(loopTask);
            looping = true;
            postDelayed(loopTask, loopTime);
        }
        return this;
    }

    public Banner<T, BA> stop() {
        looping = false;
        removeCallbacks(loopTask);
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        return this;
    }

    public Banner<T, BA> setUserInputEnabled(boolean enabled) {
        viewPager.setUserInputEnabled(enabled);
        return this;
    }

    public Banner<T, BA> setOrientation(int orientation) {
        viewPager.setOrientation(orientation);
        return this;
    }

    /**
     * Shows a strip of the neighbour pages: {@code itemWidth} dp of each neighbour is visible,
     * {@code pageMargin} dp apart, and pages away from the centre shrink to {@code scale}.
     */
    public Banner<T, BA> setBannerGalleryEffect(int itemWidth, int pageMargin, final float scale) {
        float density = getResources().getDisplayMetrics().density;
        int margin = (int) (pageMargin * density + 0.5f);
        int inset = (int) (itemWidth * density + 0.5f) + margin;
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
            pages.setPadding(inset, 0, inset, 0);
        } else {
            pages.setPadding(0, inset, 0, inset);
        }
        pages.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(1);
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(margin));
        transformer.addTransformer((page, position) -> {
            float away = Math.min(1f, Math.abs(position));
            float s = 1f - (1f - scale) * away;
            boolean horizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
            if (horizontal) {
                page.setPivotX(position < 0 ? page.getWidth() : 0);
                page.setPivotY(page.getHeight() / 2f);
            } else {
                page.setPivotX(page.getWidth() / 2f);
                page.setPivotY(position < 0 ? page.getHeight() : 0);
            }
            page.setScaleX(s);
            page.setScaleY(s);
        });
        viewPager.setPageTransformer(transformer);
        return this;
    }

    /** Shows {@code indicator} at the bottom centre, replacing an earlier one. */
    public Banner<T, BA> setIndicator(BaseIndicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator);
        }
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) (10 * getResources().getDisplayMetrics().density + 0.5f);
        addView(indicator, params);
        updateIndicator();
        return this;
    }

    /** Told when a page is tapped, with its data and real position. */
    public Banner<T, BA> setOnBannerListener(OnBannerListener listener) {
        bannerListener = listener;
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner<T, BA> addOnPageChangeListener(OnPageChangeListener listener) {
        pageListeners.add(listener);
        return this;
    }

    /** Loops while {@code owner} is started; stops when it stops or is destroyed. */
    public Banner<T, BA> addBannerLifecycleObserver(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
        return this;
    }

    /** A touch pauses the automatic moves until the finger lifts. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoLoop && viewPager.isUserInputEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && looping) {
                stop();
                pausedByTouch = true;
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) && pausedByTouch) {
                pausedByTouch = false;
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
