/*
 * Describes one image to the preview library through IThumbViewInfo: getUrl() gives the picture
 * address and getBounds() gives the thumbnail rectangle the preview opens from; both stay null
 * until a constructor or setter sets them.
 */
package com.evtevex.utils.bean;

import android.graphics.Rect;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 大图预览的一张图片：地址和缩略图在屏幕上的位置（预览从这里展开）
 */
public class UserViewInfo implements IThumbViewInfo {

    private String url;
    private Rect mBounds;

    public UserViewInfo() {
    }

    public UserViewInfo(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public void setBounds(Rect bounds) {
        mBounds = bounds;
    }
}
