/*
 * Greeting template, passed as a Parcelable and saved as JSON by LocalSpBean. typer tells text
 * from voice, and is_pass "2" marks an approved template.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 打招呼话术模板
 */
public class TemplateBean implements Parcelable {

    public String id;
    public String content; // 文字内容
    public String voice; // 语音地址（typer 为 "2" 时）
    public String typer; // "1" 文字，"2" 语音
    public String is_pass; // 审核状态，"2" 为已通过

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<TemplateBean> CREATOR = BeanParcels.creator(TemplateBean.class);
}
