/*
 * Footer view for a SmartRefresh layout that inflates layout_smartrefresh_footer and changes its
 * message text as loading state changes. The noMoreData flag, set through a, controls the rest of
 * the view. While the flag is set, h and m leave the text at "No more data" and the icon stays
 * hidden.
 */
package com.galrilix.meet.widget;

import a6.c_2;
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

public class SmartRefreshLayoutFooter extends LinearLayout implements c_2 {
    /**
     * Once this flag is true, h and m make no text changes until a(false) clears it.
     */
    protected boolean noMoreData = false;
    TextView messageText;
    ImageView iconView;

    public SmartRefreshLayoutFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        // The layout is inflated with no parent, so it is added with this LinearLayout's default
        // child params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_smartrefresh_footer, null);
        messageText = view.findViewById(R.id.tv_message);
        iconView = view.findViewById(R.id.imageView);
        addView(view);
    }

    // Switches between the "no more data" and the normal load-more appearance
    @Override
    public boolean a(boolean noMoreData) {
        // Text and icon change only when the flag actually changes, so repeated calls with the
        // same value leave the current text alone; true is returned in every case.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            View view = iconView;
            if (noMoreData) {
                messageText.setText("No more data");
                // GONE hides the icon and also removes its space, so the message stays centred.
                view.setVisibility(GONE);
            } else {
                messageText.setText("Load on Scroll");
                view.setVisibility(VISIBLE);
            }
        }
        return true;
    }


    /**
     * This method and the next four are empty: the footer reacts only to state changes in h and to
     * the finish call in m.
     */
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
        if (!noMoreData) {
            // States not listed here, such as RefreshFinish, keep whatever text was shown last.
            switch (newState) {
                case None:
                    messageText.setText("Load on Scroll");
                    break;
                case PullUpToLoad:
                    messageText.setText("Load on Scroll");
                    break;
                case Loading:
                    messageText.setText("Loading...");
                    break;
                case LoadReleased:
                    messageText.setText("Loading...");
                    break;
                case Refreshing:
                    messageText.setText("Refreshing...");
                    break;
                case ReleaseToLoad:
                    messageText.setText("Release to Refresh");
                    break;
            }
        }
    }

    @Override
    @NonNull
    public b getSpinnerStyle() {
        return b.d;
    }

    @Override
    public int m(@NonNull f_2 refreshLayout, boolean success) {
        if (!noMoreData) {
            if (success) {
                messageText.setText("Loading Succeeded");
            } else {
                messageText.setText("Loading Failed");
            }
            // Returns 500 after showing the success or failure text, and 0 when noMoreData
            // suppresses the message.
            return 500;
        }
        return 0;
    }

    @Override
    public boolean c() {
        // Returns false in every case, whatever the layout state.
        return false;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * Every constructor calls initView, so messageText and iconView are set before any callback
     * can use them.
     */
    public SmartRefreshLayoutFooter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SmartRefreshLayoutFooter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
