// Stands in for com.contrarywind.view.WheelView (PickerView's wheelview by contrarywind, not served):
// a vertical wheel that shows the items of a v0.a adapter (the obfuscated WheelAdapter), lets the
// user drag and fling it, settles on the item nearest the centre line and reports that item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.listener.OnItemSelectedListener;

import v0.a;

public class WheelView extends View {

    /**
     * The wheel is always five rows high in this stub, with no way to change it, while the
     * library's WheelView lets the count of visible rows be set.
     */
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final int itemHeight;
    private final OverScroller scroller;
    private final GestureDetector gestures;

    private a<?> adapter;
    private boolean cyclic = true;
    private int currentItem;
    /** Scroll position in px: item n is on the centre line when scrollPosition == n * itemHeight. */
    private int scrollPosition;
    private boolean settling;
    private boolean flinging;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text size and colours are fixed here and the rows are drawn flat, while the library's
        // WheelView has setters for its text size and colours and draws the rows on a curved
        // wheel.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        itemHeight = (int) (textSize * 2.4f);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.9f);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                settling = false;
                flinging = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollPosition = clampPosition(scrollPosition + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, (count() - 1) * itemHeight);
                flinging = true;
                scroller.fling(0, scrollPosition, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(a<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public a<?> getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the item at index (kept inside the adapter's range) on the centre line. */
    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        settling = false;
        flinging = false;
        currentItem = Math.max(0, Math.min(index, count() - 1));
        scrollPosition = currentItem * itemHeight;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clampPosition(int position) {
        return cyclic ? position : Math.max(0, Math.min(position, Math.max(0, (count() - 1) * itemHeight)));
    }

    /** Index of the adapter item for wheel slot n (wrapping when cyclic), or -1 when there is none. */
    private int itemIndex(int slot) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((slot % count) + count) % count;
        }
        return slot >= 0 && slot < count ? slot : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollPosition = clampPosition(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else if (settling) {
            settling = false;
            select();
        } else if (flinging) {
            flinging = false;
            settle();
        }
    }

    /** Scrolls to the nearest item; select() runs when that has finished. */
    private void settle() {
        int target = Math.round(scrollPosition / (float) itemHeight) * itemHeight;
        target = clampPosition(target);
        settling = true;
        scroller.startScroll(0, scrollPosition, 0, target - scrollPosition, 200);
        postInvalidateOnAnimation();
    }

    private void select() {
        int index = itemIndex(Math.round(scrollPosition / (float) itemHeight));
        if (index < 0) {
            return;
        }
        if (cyclic) {
            scrollPosition = index * itemHeight;
        }
        // In this stub the listener hears of a stop only when the index has changed, and at once;
        // the library posts the call shortly after every stop, even onto the same item.
        if (index != currentItem) {
            currentItem = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        if (count() == 0) {
            return;
        }
        int firstSlot = (int) Math.floor((scrollPosition - centerY) / itemHeight) - 1;
        int lastSlot = (int) Math.ceil((scrollPosition + centerY) / itemHeight) + 1;
        int centerSlot = Math.round(scrollPosition / (float) itemHeight);
        for (int slot = firstSlot; slot <= lastSlot; slot++) {
            int index = itemIndex(slot);
            if (index < 0) {
                continue;
            }
            Object item = adapter.getItem(index);
            String text = item == null ? "" : item.toString();
            float y = centerY + slot * itemHeight - scrollPosition;
            Paint paint = slot == centerSlot ? centerPaint : outerPaint;
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
        }
    }
}
