package com.evtevex.utils.bean;

/**
 * 颜值认证（女用户）接口的结果
 */
public class HomeFaceBean {
    public String url;          // 颜值动图地址，未上传时为空
    public String is_mobile;    // "2" 动图来自手机相册的视频，"1" 不是
    public String is_video;     // "2" 翻转显示，"1" 不翻转
}
