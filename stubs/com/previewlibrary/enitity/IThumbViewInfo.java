// Stands in for com.previewlibrary.enitity.IThumbViewInfo (ZoomPreviewPicture, JitPack only): one
// image for GPreviewBuilder's preview, its url and the on-screen bounds of its thumbnail (the preview
// opens from there).
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {

    String getUrl();

    Rect getBounds();
}
