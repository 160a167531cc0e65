/*
 * Defines the fixed set of chat input buttons. Each constant carries a label, a background
 * drawable, an icon, and a text color for both the enabled and the disabled state, plus a weight.
 * Callers pick the enabled or disabled fields depending on the InputBtnBean.enable flag they hold.
 */
package com.evtevex.utils.bean;

import com.evtevex.utils.R;

public enum InputBtnEnum {

    BTN_WECHAT("微信", R.drawable.shape_ring_100_8ad987, R.drawable.shape_ring_100_999999, R.mipmap.img_im_wechat, R.mipmap.img_im_wechat_999, "#8ad987", "#999999", 3),
    BTN_PRIVATE_PHOTO("私照", R.drawable.shape_chat_bottom_db8cfd, R.drawable.shape_ring_100_999999, R.mipmap.img_pri_photo, R.mipmap.img_pri_photo_999, "#db8cfd", "#999999", 1),
    BTN_ASK_GIFT("求礼物", R.drawable.shape_ring_100_fabb45, R.drawable.shape_ring_100_999999, R.mipmap.img_private_photo, R.mipmap.img_private_photo_999, "#FABB45", "#999999", 2),
    /**
     * Unlike the other three buttons, the guard button uses the same background, icon and color in
     * both states, so it looks the same whether it is enabled or not.
     */
    BTN_GUARD("守护", R.drawable.shape_chat_bottom_fc4a78, R.drawable.shape_chat_bottom_fc4a78, R.mipmap.icon_im_guard, R.mipmap.icon_im_guard, "#FC4A78", "#FC4A78", 4);

    public String colorEnable, colorDisable;
    /**
     * The weight values are distinct across the four constants: 3, 1, 2 and 4, in declaration
     * order.
     */
    public int resEnableBg, resDisableBg, resEnable, resDisable, weight;
    public String content;

    InputBtnEnum(String content, int resEnableBg, int resDisableBg, int resEnable, int resDisable, String colorEnable, String colorDisable, int weight) {
        this.content = content;
        this.resEnableBg = resEnableBg;
        this.resDisableBg = resDisableBg;
        this.resEnable = resEnable;
        this.resDisable = resDisable;
        this.colorEnable = colorEnable;
        this.colorDisable = colorDisable;
        this.weight = weight;
    }
}
