/*
 * Gift broadcast payload: sender and receiver names and uids, and the gift's id, name, price,
 * image path and count. type "99" marks the default content cached on the device.
 */
package com.evtevex.utils.bean;

/**
 * 礼物 TV 推送（socket）；也作为默认的 TV 内容缓存在本地
 */
public class SocketBeanTv {

    public String from_name;
    public String to_name;
    public String liwu_id;
    public String liwu_name;
    public String liwu_price;
    public String liwu_path;
    public String svgn_url;
    public String liwu_num;
    public String from_uid;
    public String to_uid;
    public String type; // "99" 为默认内容
    public String types; // 亲密度不足弹窗类型
    public String suoping;
    public String notic;
}
