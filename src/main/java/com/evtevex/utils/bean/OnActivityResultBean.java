/*
 * Packs the three onActivityResult arguments into one object so they can be handed to a child
 * Fragment. data may be null, as Android allows.
 */
package com.evtevex.utils.bean;

import android.content.Intent;

/**
 * 转发给子 Fragment 的 onActivityResult 参数
 */
public class OnActivityResultBean {

    public int requestCode;
    public int resultCode;
    public Intent data;

    public OnActivityResultBean() {
    }

    public OnActivityResultBean(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
