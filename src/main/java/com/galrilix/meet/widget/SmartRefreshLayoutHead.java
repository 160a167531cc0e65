/*
 * Header view for a SmartRefresh layout that inflates layout_smartrefresh_head and shows a message
 * that follows the pull-to-refresh state. Unlike the footer it has no no-more-data mode. Its text
 * changes only in h and m, and the other callbacks are empty.
 */
package com.galrilix.meet.widget;

import a6.d;
import a6.e_2;
import a6.f_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import b6.b;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.garsaren.citymet.R;

public class SmartRefreshLayoutHead extends LinearLayout implements d {
    /**
     * The only view kept after initView, and it is updated by h and m.
     */
    TextView messageText;

    public SmartRefreshLayoutHead(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_smartrefresh_head, null);
        messageText = view.findViewById(R.id.tv_message);
        ImageView iconView = view.findViewById(R.id.imageView);
        addView(view);
    }


    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void k(@NonNull e_2 refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void b(float percent, int offset, int height) {

    }

    @Override
    public void e(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void n(@NonNull f_2 refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void o(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void h(@NonNull f_2 refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here, such as RefreshFinish, keep the text set by the last matching
        // state or by m.
        switch (newState) {
            case None:
                messageText.setText("Refresh on Scroll");
                break;
            case PullDownToRefresh:
                messageText.setText("Refresh on Scroll");
                break;
            case Refreshing:
                messageText.setText("Loading...");
                break;
            case ReleaseToRefresh:
                messageText.setText("Release to Refresh");
                break;
        }
    }

    @Override
    public @NonNull
    b getSpinnerStyle() {
        return b.d;
    }

    /**
     * With no noMoreData check, this always shows the completion text and returns 500, whatever
     * the success value.
     */
    @Override
    public int m(@NonNull f_2 refreshLayout, boolean success) {
        if (success) {
            messageText.setText("Refresh Completed");
        } else {
            messageText.setText("Refresh Failed");
        }
        return 500;
    }

    @Override
    public boolean c() {
        // Returns false in every case.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * All three constructors run initView, so messageText is set before any callback runs.
     */
    public SmartRefreshLayoutHead(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshLayoutHead(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
