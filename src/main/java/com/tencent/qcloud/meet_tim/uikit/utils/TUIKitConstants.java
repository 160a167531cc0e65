package com.tencent.qcloud.meet_tim.uikit.utils;

import com.blankj.utilcode.util.Utils;

/**
 * Paths used by the IM kit.
 */
public class TUIKitConstants {
    /** Where received voice messages are stored (ends with a separator, a file name is appended). */
    public static final String RECORD_DOWNLOAD_DIR =
            Utils.getApp().getFilesDir().getAbsolutePath() + "/tuikit/record/download/";
}
