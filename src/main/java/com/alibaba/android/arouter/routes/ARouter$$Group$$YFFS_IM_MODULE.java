/*
 * Fills ARouter's route table for the YFFS_IM_MODULE group with a single activity route.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/** The "/YFFS_IM_MODULE/..." routes of the app's @Route classes (what arouter-compiler generates). */
public class ARouter$$Group$$YFFS_IM_MODULE implements IRouteGroup {
    /**
     * Receives the shared route map; the one put adds or replaces this path.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // No extras are declared; the stored path is the key in lowercase.
        atlas.put("/YFFS_IM_MODULE/PrivatePhotoBigActivity", RouteMeta.build(RouteType.ACTIVITY, com.tencent.qcloud.meet_tim.chat.PrivatePhotoBigActivity.class, "/yffs_im_module/privatephotobigactivity", "YFFS_IM_MODULE", null, -1, -2147483648));
    }
}
