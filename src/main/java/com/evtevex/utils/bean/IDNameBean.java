/*
 * Holds an id and name pair for dictionary items and tags, plus the tag's selection state and two
 * background colours. randomBean builds a tag with a fixed unselected colour and a selected colour
 * from ViewInitUtil. Parcelling goes through BeanParcels in both writeToParcel and CREATOR, so the
 * two must keep using the same helper.
 */
package com.evtevex.utils.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtevex.utils.util.ViewInitUtil;

/**
 * id + 名称：资料字典项（职业、薪资、情感状态……）、个人标签、兴趣、银行类型。
 * 标签还带选中状态和标签背景色（未选中/选中）。通过 Intent / ARouter 以列表传递。
 */
public class IDNameBean implements Parcelable {

    /**
     * 自定义标签没有 id（空串）
     */
    public String id;
    public String name;
    public boolean select;
    /**
     * 未选中时的背景色，如 "#F2F2F6"；为空表示还没有分配标签颜色
     */
    public String bgUnSelected;
    /**
     * 选中时的背景色
     */
    public String bgSelected;

    public IDNameBean() {
    }

    public IDNameBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public IDNameBean(String id, String name, boolean select, String bgUnSelected, String bgSelected) {
        this.id = id;
        this.name = name;
        this.select = select;
        this.bgUnSelected = bgUnSelected;
        this.bgSelected = bgSelected;
    }

    /**
     * 用户自己输入的标签（没有 id），选中色取标签随机色
     */
    public static IDNameBean randomBean(String name, boolean select) {
        // Passes an empty id, which marks the tag as entered by the user.
        return randomBean("", name, select);
    }

    /**
     * 给标签分配颜色：未选中为浅灰，选中色取标签随机色
     */
    public static IDNameBean randomBean(String id, String name, boolean select) {
        // The selected colour comes from ViewInitUtil on each call, so it is not tied to the name.
        // Two beans built for the same name can differ.
        return new IDNameBean(id, name, select, "#F2F2F6", ViewInitUtil.INSTANCE.randomTagBgColor("#C6C6C6"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        BeanParcels.write(dest, this);
    }

    public static final Creator<IDNameBean> CREATOR = BeanParcels.creator(IDNameBean.class);
}
