package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationActivity;
import com.galrilix.meet.mvvm.view.login.ImprovePersonalInformationSexActivity;
import com.galrilix.meet.mvvm.view.login.LoginActivity;
import com.galrilix.meet.mvvm.view.main.MainActivity;
import com.galrilix.meet.mvvm.view.splash.SplashActivity;
import java.util.Map;

/** The "/YFFS/..." routes of the app's @Route classes (what arouter-compiler generates). */
public class ARouter$$Group$$YFFS implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/YFFS/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/yffs/splashactivity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/yffs/mainactivity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/IMPROVE_PERSONAL_INFO_SEX_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ImprovePersonalInformationSexActivity.class, "/yffs/improve_personal_info_sex_activity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/IMPROVE_PERSONAL_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ImprovePersonalInformationActivity.class, "/yffs/improve_personal_info_activity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/yffs/loginactivity", "YFFS", null, -1, -2147483648));
    }
}
