/*
 * One city option for address picking, with its code, its name and a flag for whether it is
 * selected.
 */
package com.evtevex.utils.bean;

/**
 * 地址选择：城市编码和名称
 */
public class AddressCityEntity {

    public String cityCode;
    public String cityName;
    public boolean isSelect;

    public AddressCityEntity() {
    }

    public AddressCityEntity(String cityCode, String cityName, boolean isSelect) {
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.isSelect = isSelect;
    }
}
