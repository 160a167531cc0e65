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
        atlas.put("/YFFS/WebH5TransparentActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.WebH5TransparentActivity.class, "/yffs/webh5transparentactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("url", 8); put("referer", 8); put("title", 8); put("payType", 8); }}, -1, -2147483648));
        atlas.put("/YFFS/HintActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.HintActivity.class, "/yffs/hintactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("ivRes", 3); put("tv1Content", 8); put("tv2Content", 8); put("mResultCode", 3); put("resultContent", 8); }}, -1, -2147483648));
        atlas.put("/YFFS/PerAuthenticateActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity.class, "/yffs/perauthenticateactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("showToast", 0); }}, -1, -2147483648));
        atlas.put("/YFFS/PerAuthenticateName1Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateName1Activity.class, "/yffs/perauthenticatename1activity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/PerAuthenticatePeople1Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity.class, "/yffs/perauthenticatepeople1activity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/MomentSendActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.MomentSendActivity.class, "/yffs/momentsendactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("result_code", 3); }}, -1, -2147483648));
        atlas.put("/YFFS/PiazzaDynamicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.PiazzaDynamicDetailActivity.class, "/yffs/piazzadynamicdetailactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("moments", 10); put("result_code", 3); }}, -1, -2147483648));
        atlas.put("/YFFS/MomentsNotifyActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.MomentsNotifyActivity.class, "/yffs/momentsnotifyactivity", "YFFS", null, -1, -2147483648));
        atlas.put("/YFFS/WebH5Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.WebH5Activity.class, "/yffs/webh5activity", "YFFS", new java.util.HashMap<String, Integer>(){{put("openMode", 3); put("requestType", 3); put("forceRelease", 0); put("mIsFullScreen", 0); put("mNavigationDarkIcon", 0); put("isHideStatusBar", 0); put("title", 8); put("okText", 8); put("url", 8); put("type", 8); put("mBgColor", 3); put("mStatusBarColor", 3); put("mNavigationColor", 3); put("mStatusBarDarkFont", 0); put("mHasTitle", 0); }}, -1, -2147483648));
    }
}
