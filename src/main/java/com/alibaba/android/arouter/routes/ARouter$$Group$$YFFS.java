/*
 * Fills ARouter's route table for the YFFS group, where each key is a path callers navigate to and
 * each value says which activity it opens. The app's route root maps the group name "YFFS" to this
 * class, and ARouter calls loadInto when a path of the group is first looked up. Each RouteMeta
 * holds the route type, the target class, the path in lowercase, the group name, an optional map
 * from extra name to value kind, priority -1 and extras Integer.MIN_VALUE, which are the @Route
 * defaults. The kinds follow ARouter's TypeKind order: 0 boolean, 3 int, 8 String, 10 Parcelable.
 */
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
    /**
     * Receives the shared route map. put replaces an entry with the same key, so a path listed
     * twice would keep the later class; the 44 keys below are all distinct.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The splash page; it declares no extras, so its params map is null.
        atlas.put("/YFFS/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/yffs/splashactivity", "YFFS", null, -1, -2147483648));
        // The main page, also without declared extras.
        atlas.put("/YFFS/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/yffs/mainactivity", "YFFS", null, -1, -2147483648));
        // Keys are matched by exact case in the map, so callers must pass this upper-case path
        // exactly, not the lowercase stored path.
        atlas.put("/YFFS/IMPROVE_PERSONAL_INFO_SEX_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ImprovePersonalInformationSexActivity.class, "/yffs/improve_personal_info_sex_activity", "YFFS", null, -1, -2147483648));
        // Stored path here is "/yffs/improve_personal_info_activity", the key in lowercase.
        atlas.put("/YFFS/IMPROVE_PERSONAL_INFO_ACTIVITY", RouteMeta.build(RouteType.ACTIVITY, ImprovePersonalInformationActivity.class, "/yffs/improve_personal_info_activity", "YFFS", null, -1, -2147483648));
        // LoginActivity declares no extras.
        atlas.put("/YFFS/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/yffs/loginactivity", "YFFS", null, -1, -2147483648));
        // Four String extras (kind 8): url, referer, title and payType, so payType is passed as
        // text, not as a number.
        atlas.put("/YFFS/WebH5TransparentActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.WebH5TransparentActivity.class, "/yffs/webh5transparentactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("url", 8); put("referer", 8); put("title", 8); put("payType", 8); }}, -1, -2147483648));
        // ivRes and mResultCode are ints (kind 3); tv1Content, tv2Content and resultContent are
        // Strings (kind 8).
        atlas.put("/YFFS/HintActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.HintActivity.class, "/yffs/hintactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("ivRes", 3); put("tv1Content", 8); put("tv2Content", 8); put("mResultCode", 3); put("resultContent", 8); }}, -1, -2147483648));
        // showToast is kind 0, a boolean.
        atlas.put("/YFFS/PerAuthenticateActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateActivity.class, "/yffs/perauthenticateactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("showToast", 0); }}, -1, -2147483648));
        // First step of name authentication; no extras are declared.
        atlas.put("/YFFS/PerAuthenticateName1Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticateName1Activity.class, "/yffs/perauthenticatename1activity", "YFFS", null, -1, -2147483648));
        // No extras are declared for this authentication step.
        atlas.put("/YFFS/PerAuthenticatePeople1Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.authenticate.PerAuthenticatePeople1Activity.class, "/yffs/perauthenticatepeople1activity", "YFFS", null, -1, -2147483648));
        // result_code is an int extra (kind 3).
        atlas.put("/YFFS/MomentSendActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.MomentSendActivity.class, "/yffs/momentsendactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("result_code", 3); }}, -1, -2147483648));
        // moments is kind 10, a Parcelable object, and result_code is an int.
        atlas.put("/YFFS/PiazzaDynamicDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.PiazzaDynamicDetailActivity.class, "/yffs/piazzadynamicdetailactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("moments", 10); put("result_code", 3); }}, -1, -2147483648));
        // The moments notification page takes no declared extras.
        atlas.put("/YFFS/MomentsNotifyActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.moments.MomentsNotifyActivity.class, "/yffs/momentsnotifyactivity", "YFFS", null, -1, -2147483648));
        // The key says VoiceSignHome but the class is VoiceSignActivity; lookups go by the key, so
        // callers use this exact string.
        atlas.put("/YFFS/VoiceSignHomeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignActivity.class, "/yffs/voicesignhomeactivity", "YFFS", null, -1, -2147483648));
        // The voice-sign recording page, without declared extras.
        atlas.put("/YFFS/VoiceSignRecordActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordActivity.class, "/yffs/voicesignrecordactivity", "YFFS", null, -1, -2147483648));
        // The recording result page, without declared extras.
        atlas.put("/YFFS/VoiceSignRecordResultActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.voicesign.VoiceSignRecordResultActivity.class, "/yffs/voicesignrecordresultactivity", "YFFS", null, -1, -2147483648));
        // Key PersonalActivity2 opens UserInfoDetailActivity; userInfoBean is a Parcelable (10)
        // and userId a String (8), so the id travels as text.
        atlas.put("/YFFS/PersonalActivity2", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.user_detail.UserInfoDetailActivity.class, "/yffs/personalactivity2", "YFFS", new java.util.HashMap<String, Integer>(){{put("userInfoBean", 10); put("userId", 8); }}, -1, -2147483648));
        // userInfoBean is a Parcelable; uid and fromType are both Strings here.
        atlas.put("/YFFS/UserMomentActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.user_detail.UserMomentActivity.class, "/yffs/usermomentactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("userInfoBean", 10); put("uid", 8); put("fromType", 8); }}, -1, -2147483648));
        // The profile edit page declares no extras.
        atlas.put("/YFFS/PersonalDetailEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.user_detail.edit.PersonalDetailEditActivity.class, "/yffs/personaldetaileditactivity", "YFFS", null, -1, -2147483648));
        // The tag page declares no extras.
        atlas.put("/YFFS/TagActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.user_detail.edit.TagActivity.class, "/yffs/tagactivity", "YFFS", null, -1, -2147483648));
        // fromType is an int here (kind 3), while UserMomentActivity takes a String fromType, so
        // the same name needs a different type on each route.
        atlas.put("/YFFS/InvitationCodeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.InvitationCodeActivity.class, "/yffs/invitationcodeactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("fromType", 3); }}, -1, -2147483648));
        // No extras are declared for the feedback and help centre.
        atlas.put("/YFFS/FeedbackAndHelpCenterActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.FeedbackAndHelpCenterActivity.class, "/yffs/feedbackandhelpcenteractivity", "YFFS", null, -1, -2147483648));
        // Bank-card binding for earnings; no extras are declared.
        atlas.put("/YFFS/EarningBindCardActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.EarningBindCardActivity.class, "/yffs/earningbindcardactivity", "YFFS", null, -1, -2147483648));
        // Company-account binding for earnings; no extras are declared.
        atlas.put("/YFFS/EarningBindCompanyAccountActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.EarningBindCompanyAccountActivity.class, "/yffs/earningbindcompanyaccountactivity", "YFFS", null, -1, -2147483648));
        // did, uid and type are Strings (8); result_code is an int (3).
        atlas.put("/YFFS/FeedBackActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.FeedBackActivity.class, "/yffs/feedbackactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("did", 8); put("uid", 8); put("type", 8); put("result_code", 3); }}, -1, -2147483648));
        // No extras are declared for the services page.
        atlas.put("/YFFS/ServicesActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.ServicesActivity.class, "/yffs/servicesactivity", "YFFS", null, -1, -2147483648));
        // setResultOnBind and isEditMode are both booleans (kind 0).
        atlas.put("/YFFS/SettingWechatBindActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.SettingWechatBindActivity.class, "/yffs/settingwechatbindactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("setResultOnBind", 0); put("isEditMode", 0); }}, -1, -2147483648));
        // word is a single String extra.
        atlas.put("/YFFS/AddHiVoiceActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.AddHiVoiceActivity.class, "/yffs/addhivoiceactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("word", 8); }}, -1, -2147483648));
        // An upper-case key; type is an int here, while FeedBackActivity takes type as a String.
        atlas.put("/YFFS/CHAT_SYSTEM_MSG", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.chat.ChatSystemMsgActivity.class, "/yffs/chat_system_msg", "YFFS", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, -2147483648));
        // The group list declares no extras.
        atlas.put("/YFFS/ImGroupListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.im.ImGroupListActivity.class, "/yffs/imgrouplistactivity", "YFFS", null, -1, -2147483648));
        // data is a Parcelable (10) and userType an int (3).
        atlas.put("/YFFS/ImGroupDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.im.ImGroupDetailActivity.class, "/yffs/imgroupdetailactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("data", 10); put("userType", 3); }}, -1, -2147483648));
        // id is a String and type an int.
        atlas.put("/YFFS/ImGroupApplyListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.im.ImGroupApplyListActivity.class, "/yffs/imgroupapplylistactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("id", 8); put("type", 3); }}, -1, -2147483648));
        // data is the only extra, a Parcelable.
        atlas.put("/YFFS/ImGroupCreateActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.im.ImGroupCreateActivity.class, "/yffs/imgroupcreateactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("data", 10); }}, -1, -2147483648));
        // No extras are declared for LikeMeActivity.
        atlas.put("/YFFS/LikeMeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.LikeMeActivity.class, "/yffs/likemeactivity", "YFFS", null, -1, -2147483648));
        // isUnlocked is a boolean extra.
        atlas.put("/YFFS/VisitorActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.VisitorActivity.class, "/yffs/visitoractivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("isUnlocked", 0); }}, -1, -2147483648));
        // No extras are declared for InviteDetailActivity.
        atlas.put("/YFFS/InviteDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.InviteDetailActivity.class, "/yffs/invitedetailactivity", "YFFS", null, -1, -2147483648));
        // speedType is an int, headPortrait a String and isSmallWindow a boolean.
        atlas.put("/YFFS/QuickMating10Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.quickmating.QuickMating10Activity.class, "/yffs/quickmating10activity", "YFFS", new java.util.HashMap<String, Integer>(){{put("speedType", 3); put("headPortrait", 8); put("isSmallWindow", 0); }}, -1, -2147483648));
        // The largest map, 15 names: six booleans (forceRelease, mIsFullScreen,
        // mNavigationDarkIcon, isHideStatusBar, mStatusBarDarkFont, mHasTitle), five ints
        // (openMode, requestType, mBgColor, mStatusBarColor, mNavigationColor) and four Strings
        // (title, okText, url, type).
        atlas.put("/YFFS/WebH5Activity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.common.WebH5Activity.class, "/yffs/webh5activity", "YFFS", new java.util.HashMap<String, Integer>(){{put("openMode", 3); put("requestType", 3); put("forceRelease", 0); put("mIsFullScreen", 0); put("mNavigationDarkIcon", 0); put("isHideStatusBar", 0); put("title", 8); put("okText", 8); put("url", 8); put("type", 8); put("mBgColor", 3); put("mStatusBarColor", 3); put("mNavigationColor", 3); put("mStatusBarDarkFont", 0); put("mHasTitle", 0); }}, -1, -2147483648));
        // result_code and pageType are both ints.
        atlas.put("/YFFS/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.pay.RechargeActivity.class, "/yffs/rechargeactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("result_code", 3); put("pageType", 3); }}, -1, -2147483648));
        // No extras are declared for SalableCardActivity.
        atlas.put("/YFFS/SalableCardActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.vip.SalableCardActivity.class, "/yffs/salablecardactivity", "YFFS", null, -1, -2147483648));
        // Key VipActivity opens VipChargeActivity; tabIndex is an int.
        atlas.put("/YFFS/VipActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.vip.VipChargeActivity.class, "/yffs/vipactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("tabIndex", 3); }}, -1, -2147483648));
        // No extras are declared for VipIntegerActivity.
        atlas.put("/YFFS/VipIntegerActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.vip.VipIntegerActivity.class, "/yffs/vipintegeractivity", "YFFS", null, -1, -2147483648));
        // select is an int extra.
        atlas.put("/YFFS/InventoryActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.InventoryActivity.class, "/yffs/inventoryactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("select", 3); }}, -1, -2147483648));
        // result_code is an int; user and chargeList are Parcelables (kind 10).
        atlas.put("/YFFS/SettingChargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galrilix.meet.mvvm.view.main.per.setting.SettingChargeActivity.class, "/yffs/settingchargeactivity", "YFFS", new java.util.HashMap<String, Integer>(){{put("result_code", 3); put("user", 10); put("chargeList", 10); }}, -1, -2147483648));
    }
}
