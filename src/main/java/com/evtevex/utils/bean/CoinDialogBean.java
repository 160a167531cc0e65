/*
 * Content for one notification dialog, picked by dialogType. signInBeanList is static, so every
 * instance shares it and it stays set after the dialog is gone.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 通知弹窗：dialogType 决定弹窗类型，其余字段为对应弹窗的内容
 */
public class CoinDialogBean {

    public int dialogType;
    public int slideType;
    public String title;
    public String describe;
    public String otherDescribe;
    public int cardNumber;
    public String money;
    public String feco;
    public String intimacyNum;
    public SocketBeanTv socketBean;
    public MonthCardInfo cardInfo;
    public RegisterPerfectBean registerPerfectBean;

    /**
     * 最近一次签到弹窗的签到数据
     */
    public static List<SignInBean> signInBeanList;
}
