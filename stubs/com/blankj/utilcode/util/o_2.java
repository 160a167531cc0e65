// Stand-in for com.blankj.utilcode.util.ImageUtils under its obfuscated name `o_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

import android.graphics.Bitmap;

import java.io.File;

public final class o_2 {

    private o_2() {
    }

    /** save2Album(Bitmap, CompressFormat) */
    public static File n(Bitmap src, Bitmap.CompressFormat format) {
        return ImageUtils.save2Album(src, format);
    }
}
