// Stands in for com.tencent.rtmp.ui.TXCloudVideoView of Tencent's LiteAV player SDK (not served;
// native): a plain FrameLayout that the players put their picture into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
