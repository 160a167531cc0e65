/*
 * Fills ARouter's route table for the YFFS_COMMON group with two activity routes, neither with
 * declared extras, both with the default priority and extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.tencent.qcloud.meet_tim.chat.ChatActivity;
import java.util.Map;

/** The "/YFFS_COMMON/..." routes of the app's @Route classes (what arouter-compiler generates). */
public class ARouter$$Group$$YFFS_COMMON implements IRouteGroup {
    /**
     * ARouter calls this when a YFFS_COMMON path is first looked up.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Opens the chat page from the IM chat package.
        atlas.put("/YFFS_COMMON/ChatActivity", RouteMeta.build(RouteType.ACTIVITY, ChatActivity.class, "/yffs_common/chatactivity", "YFFS_COMMON", null, -1, -2147483648));
        // Opens EditMultiActivity from the shared utils package.
        atlas.put("/YFFS_COMMON/EditMultiActivity", RouteMeta.build(RouteType.ACTIVITY, com.evtevex.utils.ui.EditMultiActivity.class, "/yffs_common/editmultiactivity", "YFFS_COMMON", null, -1, -2147483648));
    }
}
