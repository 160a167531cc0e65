package com.tencent.qcloud.meet_tim.uikit.base;

import android.view.View;

/**
 * A screen's title bar: a back button on the left and titles by position.
 */
public interface ITitleBarLayout {
    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);

    void setOnLeftClickListener(View.OnClickListener listener);
}
