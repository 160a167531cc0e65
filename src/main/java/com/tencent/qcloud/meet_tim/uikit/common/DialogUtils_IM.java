package com.tencent.qcloud.meet_tim.uikit.common;

import com.evtevex.utils.model.ReChargeUtils;
import com.evtevex.utils.util.FProcessUtil;

/**
 * Dialogs the IM kit opens.
 */
public class DialogUtils_IM {

    /** Not enough coins for a call to uid: the recharge (lack of money) dialog. */
    public static void showNotSufficient(String uid, int speedType) {
        ReChargeUtils.INSTANCE.hikeDialog(FProcessUtil.INSTANCE.getTopActivity(), true, false, o -> {
        });
    }
}
