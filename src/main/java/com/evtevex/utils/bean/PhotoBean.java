/*
 * One album photo. img holds the stored path, and imgUrl turns it into a full address through
 * InitBean.imgAddPrefix. Parcelling goes through BeanParcels.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.evtevex.utils.bean.InitBean;

/**
 * 相册照片
 */
public class PhotoBean implements Parcelable {

    public String id;
    public String img;

    public PhotoBean() {
    }

    /**
     * For a photo known only by its path; id stays null.
     */
    public PhotoBean(String img) {
        this.img = img;
    }

    /**
     * 照片全路径
     */
    public String imgUrl() {
    return InitBean.imgAddPrefix(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<PhotoBean> CREATOR = BeanParcels.creator(PhotoBean.class);
}
