/*
 * One carousel item: its image in caroimg and its address in carourl.
 */
package com.evtevex.utils.bean;

/**
 * 轮播图
 */
public class BannerBean {

    public String caroimg;
    public String carourl;
}
