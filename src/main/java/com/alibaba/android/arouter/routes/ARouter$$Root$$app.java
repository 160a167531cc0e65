package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/** Route root of the app: the groups of its @Route paths (what arouter-compiler generates). */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("YFFS", ARouter$$Group$$YFFS.class);
        routes.put("YFFS_COMMON", ARouter$$Group$$YFFS_COMMON.class);
        routes.put("YFFS_IM_MODULE", ARouter$$Group$$YFFS_IM_MODULE.class);
    }
}
