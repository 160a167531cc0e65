/*
 * A title bar view built from title_bar_layout, holding a back icon and three titles (left,
 * middle, right). setTitle picks the text view by position, and only the icon takes the back-click
 * listener.
 */
package com.tencent.qcloud.meet_tim.uikit.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.base.ITitleBarLayout;

/**
 * Title bar of the chat screen: back icon, and a title in the middle (left and right titles sit
 * beside it).
 */
public class TitleBarLayout extends LinearLayout implements ITitleBarLayout {
    private final ImageView leftIcon;
    private final TextView leftTitle;
    private final TextView middleTitle;
    private final TextView rightTitle;

    public TitleBarLayout(Context context) {
        this(context, null);
    }

    public TitleBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflates the layout into this view itself, so the ids below are found among its
        // children.
        inflate(context, R.layout.title_bar_layout, this);
        leftIcon = findViewById(R.id.page_title_left_icon);
        leftTitle = findViewById(R.id.page_title_left_text);
        middleTitle = findViewById(R.id.page_title);
        rightTitle = findViewById(R.id.page_title_right_text);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    @Override
    public void setOnLeftClickListener(View.OnClickListener listener) {
        // Only the icon takes clicks; the left title text is not wired to the listener.
        leftIcon.setOnClickListener(listener);
    }

    @Override
    public void setTitle(String title, POSITION position) {
        switch (position) {
            case LEFT:
                leftTitle.setText(title);
                break;
            case RIGHT:
                rightTitle.setText(title);
                break;
            // MIDDLE lands here, as does any position not named above.
            default:
                middleTitle.setText(title);
        }
    }

    /**
     * Gives callers the middle title view directly, for changes setTitle does not cover, such as
     * styling.
     */
    public TextView getMiddleTitle() {
        return middleTitle;
    }
}
