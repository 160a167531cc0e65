// Stands in for com.minminaya.widget.GeneralRoundLinearLayout (minminaya GeneralRoundViewImpl,
// JitPack only). The app only uses it as a LinearLayout in a layout and sets its visibility; no
// round-corner attributes are set, so it is a plain LinearLayout.
package com.minminaya.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GeneralRoundLinearLayout extends LinearLayout {

    public GeneralRoundLinearLayout(Context context) {
        super(context);
    }

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeneralRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
