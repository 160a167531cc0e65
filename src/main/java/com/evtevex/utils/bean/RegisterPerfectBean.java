/*
 * Profile completion data passed as a Parcelable. It holds the current location, birthday, job and
 * signature, plus option lists for love types and occupations. Parcelling goes through
 * BeanParcels.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * 完善资料弹窗的数据
 */
public class RegisterPerfectBean implements Parcelable {

    public String province;
    public String city;
    public String area;
    public String birthday;
    public String jobId;
    public String personal_signature;
    public List<LovetypeDTO> lovetype; // 可选的恋爱类型标签
    public List<OccupationInfoDTO> Occupation_info; // 可选的职业

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<RegisterPerfectBean> CREATOR = BeanParcels.creator(RegisterPerfectBean.class);

    public static class LovetypeDTO {

        /**
         * A numeric id, unlike the String jobId of the outer bean.
         */
        public int id;
        public String attributes;
    }

    public static class OccupationInfoDTO {

        public int id;
        public String name;
    }
}
