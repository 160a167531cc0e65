package com.tencent.qcloud.meet_tim;

import com.evtevex.utils.bean.UserInfoBean;
import com.evtevex.utils.gift.bean.GiftCategoryEntity;
import com.evtevex.utils.inter.IUIKitCallBack;

/**
 * Static IM entry points that other modules reach by reflection (ExitLogin, ApiURL, IMManager).
 */
public class TIMHelperJava {

    /** Signs out of IM and forgets the signed-in IM user. */
    public static void logout() {
        TIMHelper.INSTANCE.logout();
    }

    /** Opens the one-to-one chat with the user. */
    public static void openChat(UserInfoBean bean) {
        TIMHelper.INSTANCE.toChatC2C(bean, null);
    }

    /** Sends the gift (id and count) to the user. */
    public static void sendGift(String toId, GiftCategoryEntity.GiftEntity gift, IUIKitCallBack callBack) {
        TIMHelper.INSTANCE.sendGiftMessage(toId, callBack, gift.getId(), gift.getNum());
    }
}
